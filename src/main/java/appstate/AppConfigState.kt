package appstate

/** App-wide state AppHelper keeps a slot for. */
class AppConfigState
