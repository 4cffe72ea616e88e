/*
 * Caches the title text view and the icon image view of one inflated row, so FileAdapter can bind
 * the row without repeating the findViewById lookups.
 */
package app.filelist;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public final class FileViewHolder extends RecyclerView.ViewHolder {
   public final ImageView iconView;
   public final TextView titleView;

   public FileViewHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(R.id.item_title_text);
      this.iconView = (ImageView) view.findViewById(R.id.item_file_icon_view);
   }
}
