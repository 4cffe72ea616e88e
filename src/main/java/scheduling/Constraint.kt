package scheduling

/** What the device must be doing before a scheduled job runs. */
enum class Constraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING,
}
