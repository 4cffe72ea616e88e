package flow

/** The collection a [ChannelCollectContinuation] belongs to. */
class CollectorState
