package app.filelist;

public interface PopupHost {
   void dismiss();

   void onOptionSelected(int itemType, FileItem item);

   void show();

   /** A custom date range was picked. */
   default void onSelect(int index, TimedItem item) {
   }
}
