package app.wheel

/** How a wheel draws the lines around its selected row: STANDARD spans the full width. */
enum class DividerStyle {
    STANDARD
}
