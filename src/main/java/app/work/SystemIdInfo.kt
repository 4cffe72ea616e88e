/*
 * Holds a work spec's id and generation together with a system id, and compares, hashes and prints
 * all three fields.
 */
package app.work

data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemIdInfo) return false

        val info = other
        return workSpecId == info.workSpecId &&
                generation == info.generation &&
                systemId == info.systemId
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, so a hash of 1, generation 2 and systemId 3 give
        // (1*31+2)*31+3 = 1026.
        return (workSpecId.hashCode() * 31 + generation) * 31 + systemId
    }

    override fun toString(): String {
        return "SystemIdInfo(workSpecId=$workSpecId, generation=$generation, systemId=$systemId)"
    }
}
