/*
 * Binds a list of FileItem rows into a RecyclerView, inflating one row layout for each holder. For
 * each row it paints the title, the leading icon, the selection state and a click handler. The
 * optional text color and icon tint resources are applied only when they are non-zero. Clicks go
 * to an ActionClickListener built from the adapter, the holder and the item.
 */
package app.filelist;

import melbenex.photosrecovery.allrecovery.R;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ads2.AppHelper;
import app.ads.callbacks.ActionClickListener;

import java.util.ArrayList;

public final class FileAdapter extends RecyclerView.Adapter {
   public Context context;
   public Dispatcher dispatcher;
   public int iconTintRes;
   public ArrayList items;
   public int textColorRes;

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FileViewHolder holder = (FileViewHolder) viewHolder;
      FileItem item = (FileItem) this.items.get(position);
      // Null entries are skipped, which leaves a recycled holder showing whatever it displayed
      // last.
      if (item != null) {
         if (this.textColorRes != 0) {
            holder.titleView.setTextColor(this.context.getResources().getColorStateList(this.textColorRes));
         }

         if (this.iconTintRes != 0) {
            holder.iconView.setColorFilter(this.context.getResources().getColor(this.iconTintRes));
         }

         if (item.iconRes != 0) {
            Drawable icon = this.context.getResources().getDrawable(item.iconRes);
            // setCompoundDrawablesRelative uses the drawable's existing bounds, so without this
            // step the icon would draw at zero size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            if (this.textColorRes != 0) {
               icon.setTintList(this.context.getResources().getColorStateList(this.textColorRes));
            }
            holder.titleView.setCompoundDrawablesRelative(icon, null, null, null);
         } else {
            // Holders are recycled, so the drawable is cleared here to avoid keeping the previous
            // row's icon.
            holder.titleView.setCompoundDrawablesRelative(null, null, null, null);
         }

         holder.titleView.setText(item.label);
         boolean selected = item.selected;
         holder.titleView.setSelected(selected);
         int visibility;
         // 0 and 4 are View.VISIBLE and View.INVISIBLE: the icon shows only on the selected row,
         // but it keeps its space on the other rows.
         if (selected) {
            visibility = 0;
         } else {
            visibility = 4;
         }

         holder.iconView.setVisibility(visibility);
         AppHelper.applyFontToTextView(holder.titleView, selected);
         holder.itemView.setOnClickListener(new ActionClickListener(this, holder, item, 1));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false so that RecyclerView adds the view itself, while the parent still
      // supplies the layout params.
      return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_file_entry, parent, false));
   }
}
