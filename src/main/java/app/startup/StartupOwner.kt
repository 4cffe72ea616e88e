package app.startup

// A page or component that hands itself to a start-up task
interface StartupOwner
