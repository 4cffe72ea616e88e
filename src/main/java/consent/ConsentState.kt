package consent

class ConsentState private constructor() {
    // timestamp -1: no consent answer yet; count: answers given
    class State(@JvmField var timestamp: Long = -1L, @JvmField var count: Int = 0)

    private val state = State()

    fun getState(): State = state

    companion object {
        private val shared by lazy { ConsentState() }

        @JvmStatic
        fun getInstance(): ConsentState = shared
    }
}
