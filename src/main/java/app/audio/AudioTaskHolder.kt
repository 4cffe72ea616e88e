package app.audio

/** Marks an object that may run the audio tasks of a page. */
interface AudioTaskHolder
