// Stand-in for Pangle SDK: fFV_2.
package com.bytedance.sdk.component.fFV.rk;

public class fFV_2 {
}
