package app.messaging

/** A channel that messages are forwarded on. */
interface EngineChannel
