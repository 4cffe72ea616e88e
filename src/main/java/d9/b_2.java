package d9;

import app.model.h0_2;

/** A property whose LABEL parameter is also written as a LABEL property in vCard 2.1 and 3.0. */
public abstract class b_2 extends h0_2 {
}
