package app.source

/** Where a repository reads its data from. */
interface DataSource
