package app.main

// The main page, refreshed once a permission it asked for comes back.
interface MainPage {
    fun refresh()
}
