package profile

/** The user's profile AppHelper keeps a slot for. */
class UserProfile
