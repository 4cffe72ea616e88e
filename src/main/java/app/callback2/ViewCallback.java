package app.callback2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;

/**
 * Cancellation handler of a waiting coroutine; kind 1 cancels the HTTP call it holds.
 */
public final class ViewCallback implements Function1<Throwable, Unit> {
    public final Object target;
    public final int kind;

    public ViewCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (kind == 1) {
            ((Call) target).cancel();
        }
        return Unit.INSTANCE;
    }
}
