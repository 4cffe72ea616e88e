/*
 * A selectable row entry with a type code, an optional icon, a label and a selected flag. The
 * selected flag is fixed at construction by comparing the item's type with the currently selected
 * type.
 */
package app.filelist;

import melbenex.photosrecovery.allrecovery.R;
import app.ui.AppContextHolder;

public class FileItem {
   public int iconRes;
   public String label;
   public boolean selected;
   public int type;

   public final String getTitle() {
      // Types 200, 100 and 1 map to the info_date, info_duration and info_size strings. Every
      // other type returns its own label.
      if (this.type == 200) {
         return AppContextHolder.getAppContext().getString(R.string.info_date);
      } else {
         return this.type == 100 ? AppContextHolder.getAppContext().getString(R.string.info_duration) : (this.type == 1 ? AppContextHolder.getAppContext().getString(R.string.info_size) : this.label);
      }
   }

   public FileItem(int type, int iconRes, int selectedType, String label) {
      this.type = type;
      this.label = label;
      this.iconRes = iconRes;
      this.selected = selectedType == type;
   }

   public FileItem(int type, String label, int selectedType) {
      this.type = type;
      this.label = label;
      this.selected = selectedType == type;
   }

   /**
    * Leaves every field at its default so that TimedItem can fill them in.
    */
   public FileItem() {
   }
}
