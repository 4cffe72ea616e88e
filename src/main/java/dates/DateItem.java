package dates;

/** The date header of a list of files: the day it stands for and its text. */
public class DateItem {
    public static final int DATE_TYPE = 1;

    public long timestamp;
    public String text;
    public int type;
}
