package app.provider

/** Makes the instance it provides. */
interface InstanceProvider {
    fun get(): Any
}
