package app.filelist;

public interface PopupHost {
   void dismiss();

   void onOptionSelected(int itemType, FileItem item);

   void show();
}
