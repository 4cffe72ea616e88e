// Stands in for a Material internal (renamed in this tree): a calendar and its day/year selector mode.
package com.google.android.material.datepicker;

public class k_2 {
    public int d0 = 1;

    public void g0(int mode) {
        d0 = mode;
    }
}
