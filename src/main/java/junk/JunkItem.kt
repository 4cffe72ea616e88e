package junk

/** A cleanup category still holding data: its type (4 similar, 5 junk, 6 big videos, 7 screenshots), size, icon and title. */
class JunkItem(val type: Int, val size: Long, val iconRes: Int, val title: String?)
