package Y8;

/** Data types of a property value, written as the VALUE parameter. */
public final class f_2 {
    public static final f_2 e = new f_2("text");
    public static final f_2 f = new f_2("date");
    public static final f_2 g = new f_2("date-time");
    public static final f_2 h = new f_2("time");
    public static final f_2 i = new f_2("date-and-or-time");
    public static final f_2 j = new f_2("uri");

    public final String a;

    public f_2(String name) {
        a = name;
    }
}
