// Stand-in for an inner Play services API-client class (obfuscated name): holds the context it works in.
package com.google.android.gms.common.api.internal;

import android.content.Context;

public class zaaw {
    public Context c;
}
