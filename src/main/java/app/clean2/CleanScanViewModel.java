/*
 * A view model that holds scan state shared between coroutines. pendingPaths and scanning are
 * volatile, so a write on one thread is seen by readers on other threads. The LiveData fields
 * publish progress, a count that starts at 0, and a result. delayBySize picks the length of the
 * pause between batches from the size of a set.
 */
package app.clean2;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.DelayKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import viewmodel.BaseViewModel;

public final class CleanScanViewModel extends BaseViewModel {
    public volatile LinkedHashSet pendingPaths = new LinkedHashSet();
    public volatile boolean scanning;
    public final MutableLiveData progressLive = new MutableLiveData();
    public final MutableLiveData countLive = new MutableLiveData(0L);
    /**
     * countData is the same object as countLive, not a copy, so observers of either one see the
     * same values.
     */
    public final MutableLiveData countData = countLive;
    public final MutableLiveData resultLive = new MutableLiveData();

    // Waits between batches; the more entries the set holds, the shorter the pause.
    public static final Object delayBySize(CleanScanViewModel viewModel, Set set, ScanDelayContinuation continuation) {
        int size = set.size();
        Object unit = Unit.INSTANCE;
        Object result;
        // Thresholds: 0 or 1 entries wait 2000 ms, 2 to 9 wait 300 ms, 10 to 19 wait 200 ms, and
        // 20 or more wait 50 ms; for example, 15 paths gives 200 ms.
        if (size < 2) {
            result = DelayKt.delay(2000L, continuation);
            // If delay finished without suspending, Unit is returned; otherwise the
            // COROUTINE_SUSPENDED marker is returned so the caller suspends too.
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return unit;
            }
        } else if (set.size() < 10) {
            result = DelayKt.delay(300L, continuation);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return unit;
            }
        } else if (set.size() < 20) {
            result = DelayKt.delay(200L, continuation);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return unit;
            }
        } else {
            result = DelayKt.delay(50L, continuation);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                return unit;
            }
        }
        return result;
    }
}
