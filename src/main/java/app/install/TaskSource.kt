package app.install

import com.google.android.gms.tasks.Task

/** Gives the two tasks a fetch waits on: the installation id and its token. */
interface TaskSource {
    fun primaryTask(): Task<*>
    fun secondaryTask(): Task<*>
}
