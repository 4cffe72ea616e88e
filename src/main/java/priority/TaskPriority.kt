package priority

/** How urgently a queued upload goes out. */
enum class TaskPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
