/*
 * A callback given one value of any type, which may be null.
 */
package app.channel

interface TriggerListener {
    fun onTrigger(value: Any?)
}
