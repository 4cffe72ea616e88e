package components

import app.tasks.ComponentSource

/** Makes a component's instance from the container of its dependencies. */
interface InstanceFactory {
    fun create(container: ComponentSource?): Any
}
