package app.session

import androidx.work.impl.model.WorkSpec

/** The id of the job spec a session runs. */
object WorkSpecs {
    class WorkSpecInfo(@JvmField val id: String)

    @JvmStatic
    fun toWorkSpecInfo(workSpec: Any?): WorkSpecInfo = when (workSpec) {
        is WorkSpec -> WorkSpecInfo(workSpec.id)
        is ListenerEvent -> WorkSpecInfo(workSpec.id)
        else -> WorkSpecInfo(workSpec.toString())
    }
}
