package Y8;

import G4.a_2;

/** vCard versions: the VERSION value and the syntax each is written in. */
public enum g_2 {
    V2_1("2.1", a_2.OLD),
    V3_0("3.0", a_2.NEW),
    V4_0("4.0", a_2.NEW);

    public final String a;
    public final a_2 b;

    g_2(String version, a_2 syntax) {
        a = version;
        b = syntax;
    }
}
