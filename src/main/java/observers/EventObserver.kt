package observers

import app.contacts.MediaInfo
import trackevents.TrackEvent

/** Told of a playback signal with the media it concerns. */
interface EventObserver {
    fun onSignal(signal: TrackEvent?, info: MediaInfo?)
}
