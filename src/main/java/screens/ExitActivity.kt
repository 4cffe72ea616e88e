package screens

import androidx.appcompat.app.AppCompatActivity

/** A page that asks before the user leaves; [source] tells where it was opened from. */
open class ExitActivity : AppCompatActivity() {
    @JvmField
    var source = 0
}
