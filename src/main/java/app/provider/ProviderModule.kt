package app.provider

import app.source.DataSource

/** Holds the data source that repositories are built on. */
class ProviderModule(@JvmField val source: DataSource)
