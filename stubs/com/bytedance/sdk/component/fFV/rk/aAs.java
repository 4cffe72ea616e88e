// Stand-in for Pangle SDK: aAs, a network call callback.
package com.bytedance.sdk.component.fFV.rk;

import java.io.IOException;

public interface aAs {
    void rk(fFV_2 call, IOException error);

    void rk(fFV_2 call, Pa response) throws IOException;
}
