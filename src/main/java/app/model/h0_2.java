package app.model;

import c9.j_2;

/** A vCard property: its group (or null) and its parameters. */
public abstract class h0_2 {
    public String a;
    public j_2 b = new j_2();
}
