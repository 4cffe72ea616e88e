package listeners;

/** A result page inside a pager: told when it is shown and when it is hidden. */
public interface ScanResultListener {
    void onFragmentVisible();

    void onFragmentHidden();
}
