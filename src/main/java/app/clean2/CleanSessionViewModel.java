package app.clean2;

import androidx.lifecycle.I_2;

import app.clean.CleanScanner;
import viewmodel.BaseViewModel;

public final class CleanSessionViewModel extends BaseViewModel {
    public boolean finished;
    public final CleanScanner scanner = new CleanScanner();
    public final I_2 statusLive = new I_2(this.scanner.getCategories());
    public final I_2 resultLive = new I_2();
    public final I_2 errorLive = new I_2();
    public final I_2 countLive;
    public final I_2 countData;
    public final I_2 progressLive;

    public CleanSessionViewModel() {
        Long zero;
        countLive = new I_2(zero = Long.valueOf(0L));
        countData = countLive;
        progressLive = new I_2(zero);
    }

}
