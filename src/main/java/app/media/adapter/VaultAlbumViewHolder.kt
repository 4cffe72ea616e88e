/*
 * Holds one vault audio row's views and the player tied to it. setSelectedItem records the item's
 * path and calls bindSelection. If the existing player's data source equals the item path,
 * bindSelection keeps it and shows its playing state and position. Otherwise it resets the play
 * button and progress and either makes a new player for the path or drops the old one.
 */
package app.media.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.storage.ScanResultItem
import app.ui.ItemViewHolder
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer

// A vault audio row: name, length, size, play button and the position of its own player.
class VaultAlbumViewHolder(view: View) : ItemViewHolder(view) {
    @JvmField
    val titleText: TextView = view.findViewById<TextView>(R.id.tv_title)!!

    @JvmField
    val durationText: TextView = view.findViewById<TextView>(R.id.duration)!!

    @JvmField
    val sizeText: TextView = view.findViewById<TextView>(R.id.tv_size)!!

    @JvmField
    val progressBar: SeekBar = view.findViewById<SeekBar>(R.id.progressbar)!!

    @JvmField
    val actionView: ImageView = view.findViewById<ImageView>(R.id.iv_play)!!

    @JvmField
    var path: String? = null

    @JvmField
    var audioPlayer: VoicePlayer? = null

    /**
     * Returns the row's cbCollectionItem view, or null when the layout has none.
     */
    override fun findClickTarget(root: View): View? = root.findViewById(R.id.cbCollectionItem)

    // Shows the row as playing or not; with create, gives it a player for its file.
    fun bindSelection(activity: Activity?, item: ScanResultItem, create: Boolean) {
        val player = audioPlayer
        // With a player on /a.mp3 and the row bound again to /a.mp3, its state carries over;
        // binding /b.mp3 instead resets the progress to 0.
        if (player != null && player.dataSource == item.path) {
            actionView.isSelected = player.isPlaying
            progressBar.progress = player.currentPosition
        } else {
            actionView.isSelected = false
            progressBar.progress = 0
            // When create is false the field becomes null, so a later bind to the same path again
            // shows a stopped row.
            audioPlayer = if (create) VoicePlayer().also { it.dataSource = item.path } else null
        }
    }

    fun setSelectedItem(activity: Activity?, item: ScanResultItem, create: Boolean) {
        path = item.path
        bindSelection(activity, item, create)
    }
}
