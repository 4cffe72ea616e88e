/*
 * A copy of a FileItem that adds a start time and an end time. It copies only type, label and
 * selected, so iconRes stays 0.
 */
package app.filelist;

public final class TimedItem extends FileItem {
   public final long endTime;
   public final long startTime;

   public TimedItem(FileItem item, long startTime, long endTime) {
      super();
      this.type = item.type;
      this.label = item.label;
      this.selected = item.selected;
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
