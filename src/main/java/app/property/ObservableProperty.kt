/*
 * Property delegate that stores a value and lets subclasses veto or react to writes. On each
 * assignment beforeChange sees the old and new values. If it returns false the value stays and
 * afterChange is skipped.
 */
package app.property

import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) {
    private var value: T = initialValue

    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean = true

    open operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
