package app.repository

import app.source.DataSource

/** Reads through one data source. */
class DataRepository(@JvmField val source: DataSource)
