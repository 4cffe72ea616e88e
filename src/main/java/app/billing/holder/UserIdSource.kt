package app.billing.holder

/** Marks an ad loader that also serves as the user id provider (see [UserIdRegistry]). */
interface UserIdSource
