package common

import modules.AppModule

/** Binds a module under a kind. */
class ModuleBinding(@JvmField val module: AppModule, @JvmField val kind: Int)
