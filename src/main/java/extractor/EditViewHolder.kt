package extractor

/** The state a failed edit hands back. */
class EditViewHolder(@JvmField val reason: String?)
