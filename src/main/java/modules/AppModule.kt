package modules

/** The module the app's bindings come from. */
open class AppModule
