package app.scan;

import Lb.ScanHolder;

public abstract class SharedScanState {
    public static final ScanHolder state = new ScanHolder(1);
}
