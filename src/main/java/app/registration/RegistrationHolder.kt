package app.registration

/** The state of one registration; 0 is idle. */
class RegistrationHolder {
    @Volatile
    var state = 0
        private set

    fun setState(value: Int) {
        state = value
    }
}
