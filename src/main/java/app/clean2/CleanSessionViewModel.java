/*
 * A view model that owns one CleanScanner for a cleaning session. statusLive starts with the
 * scanner's categories and the count and progress values start at 0; finished, once true, makes
 * ScanTimeoutLambda do nothing.
 */
package app.clean2;

import androidx.lifecycle.MutableLiveData;

import app.clean.CleanScanner;
import viewmodel.BaseViewModel;

public final class CleanSessionViewModel extends BaseViewModel {
    public boolean finished;
    public final CleanScanner scanner = new CleanScanner();
    public final MutableLiveData statusLive = new MutableLiveData(this.scanner.getCategories());
    public final MutableLiveData resultLive = new MutableLiveData();
    public final MutableLiveData errorLive = new MutableLiveData();
    public final MutableLiveData countLive;
    public final MutableLiveData countData;
    public final MutableLiveData progressLive;

    public CleanSessionViewModel() {
        Long zero;
        // countLive and progressLive start from the same boxed Long 0, and countData is an alias
        // of countLive.
        countLive = new MutableLiveData(zero = Long.valueOf(0L));
        countData = countLive;
        progressLive = new MutableLiveData(zero);
    }

}
