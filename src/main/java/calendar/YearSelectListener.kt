package calendar

class YearSelectListener private constructor() {
    @JvmField
    var listener: Any? = null

    companion object {
        private val shared by lazy { YearSelectListener() }

        @JvmStatic
        fun getInstance(): YearSelectListener = shared
    }
}
