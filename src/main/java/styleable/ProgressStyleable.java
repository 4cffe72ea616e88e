package styleable;

import melbenex.photosrecovery.allrecovery.R;

/** The attrs AnimatedProgressBar reads: duration, bidirectional, colour (in that index order). */
public final class ProgressStyleable {
    public static final int[] attrs = R.styleable.AnimatedProgressBar;

    private ProgressStyleable() {}
}
