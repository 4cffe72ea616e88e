package app.filelist;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public final class FileViewHolder extends RecyclerView.ViewHolder {
   public final ImageView iconView;
   public final TextView titleView;

   public FileViewHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(2131363565);
      this.iconView = (ImageView) view.findViewById(2131362628);
   }
}
