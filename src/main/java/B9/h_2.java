package B9;

import Y8.g_2;

/** What a scribe needs to know while writing: the version and whether it is 4.0. */
public final class h_2 {
    public boolean a;
    public g_2 b;
}
