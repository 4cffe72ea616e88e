package app.filelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.l0_2;

public final class FileViewHolder extends l0_2 {
   public final ImageView iconView;
   public final TextView titleView;

   public FileViewHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(2131363565);
      this.iconView = (ImageView) view.findViewById(2131362628);
   }
}
