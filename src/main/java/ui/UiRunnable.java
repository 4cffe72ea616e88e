package ui;

import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.DuplicateScanningActivity;

/** Main-thread step picked by kind: 1 shows the duplicate size found so far. */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final long value;
    public final int kind;

    public UiRunnable(Object target, long value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((DuplicateScanningActivity) target).showDuplicateSize(value);
        }
    }
}
