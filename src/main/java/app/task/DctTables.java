/*
 * Builds one shared DispatchListener at class load, whose data array holds sixteen factors:
 * 1/sqrt(2), about 0.7071, at index 0 and 1.0 everywhere else.
 */
package app.task;

import app.work.DispatchListener;

public abstract class DctTables {
    public static final DispatchListener DCT_MATRIX;

    static {
        DispatchListener dispatchListener = new DispatchListener(23, false);
        double[] dArr = new double[16];
        dispatchListener.data = dArr;
        int i = 1;
        while (true) {
            // The loop fills indices 1 to 15; index 0 is set only once the loop ends.
            if (i >= 16) {
                // the first coefficient is scaled by 1/sqrt(2)
                dArr[0] = 1.0d / Math.sqrt(2.0d);
                DCT_MATRIX = dispatchListener;
                break;
            }
            dArr[i] = 1.0d;
            i++;
        }
    }
}
