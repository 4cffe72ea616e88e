/*
 * Coroutine body that drives RecoveryProgressDialog's progress by calling its runStep with a
 * rising step count. ProgressRunner runs it on the IO dispatcher. The shared CompletableJob
 * decides the phase. While the job is active, the step climbs with delays that grow every ten
 * steps. Once the job completes, or step reaches 99 and the job has been joined, each further step
 * follows a fixed 100 ms delay until step reaches the owner's maxSteps. Across suspensions, the
 * step is saved in index and the resume point in state.
 */
package app.dialog;

import ads2.AppHelper;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;

public final class ProgressTicker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the current step, written before each suspension and read back on resumption.
     */
    public int index;
    /**
     * Marks the resume point. Labels 3 and 4 are in the paced loop and 5 follows the join. Labels
     * 1 and 2 belong to the tail entered when the job completed early, and 6 and 7 to the tail
     * after the join.
     */
    public int state;
    public final CompletableJob channel;
    public final RecoveryProgressDialog owner;

    public ProgressTicker(CompletableJob channel, RecoveryProgressDialog owner, Continuation continuation) {
        super(2, continuation);
        this.channel = channel;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressTicker(channel, owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressTicker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Advances the progress with growing delays until 99 or until the job is done,
    // then steps on to the owner's maximum every 100 ms.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.state;
        Unit unit = Unit.INSTANCE;
        RecoveryProgressDialog enhanceTaskState = this.owner;
        int step;
        finishing: {
            pacing: {
                checking: {
                    // Each case restores step and continues where it left off. Label 0 starts the
                    // paced loop at step 0, 1 and 2 go back into the early tail, 3 and 4 into the
                    // paced loop, and 5, 6 and 7 into the post-join tail.
                    switch (label) {
                        case 0:
                            ResultKt.throwOnFailure(obj);
                            step = 0;
                            break;
                        case 1:
                            step = this.index;
                            ResultKt.throwOnFailure(obj);
                            break pacing;
                        case 2:
                            step = this.index;
                            ResultKt.throwOnFailure(obj);
                            break checking;
                        case 3: {
                            int previous = this.index;
                            ResultKt.throwOnFailure(obj);
                            step = previous + 1;
                            this.index = step;
                            this.state = 4;
                            if (RecoveryProgressDialog.runStep(enhanceTaskState, step, this) == coroutineSingletons) {
                                return coroutineSingletons;
                            }
                            break;
                        }
                        case 4:
                            step = this.index;
                            ResultKt.throwOnFailure(obj);
                            break;
                        case 5:
                        case 7:
                            step = this.index;
                            ResultKt.throwOnFailure(obj);
                            break finishing;
                        case 6: {
                            int previous = this.index;
                            ResultKt.throwOnFailure(obj);
                            step = previous + 1;
                            this.index = step;
                            this.state = 7;
                            if (RecoveryProgressDialog.runStep(enhanceTaskState, step, this) == coroutineSingletons) {
                                return coroutineSingletons;
                            }
                            break finishing;
                        }
                        default:
                            throw new IllegalStateException(AppHelper.decodeText("", ""));
                    }
                    while (true) {
                        CompletableJob job = this.channel;
                        // At step 99 the ticker stops advancing and waits for the job, so the
                        // progress holds there until the job completes.
                        if (step >= 99) {
                            this.index = step;
                            this.state = 5;
                            if (job.join(this) == coroutineSingletons) {
                                return coroutineSingletons;
                            }
                            break finishing;
                        }
                        // If the job completed before step 99, the code leaves the paced loop and
                        // jumps to the 100 ms tail.
                        if (job.isCompleted()) {
                            break;
                        }
                        // The delay depends on the step before it is incremented; for example,
                        // step 45 waits 320 ms. Reaching 99 with the job still active takes ten
                        // delays at each level from 150 to 620 ms plus nine at 1000 ms, 40,200 ms
                        // in all.
                        long delay = step < 10 ? 150L
                                : step < 20 ? 180L
                                : step < 30 ? 220L
                                : step < 40 ? 270L
                                : step < 50 ? 320L
                                : step < 60 ? 380L
                                : step < 70 ? 450L
                                : step < 80 ? 530L
                                : step < 90 ? 620L : 1000L;
                        this.index = step;
                        this.state = 3;
                        if (DelayKt.delay(delay, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                        step++;
                        this.index = step;
                        this.state = 4;
                        if (RecoveryProgressDialog.runStep(enhanceTaskState, step, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                }
                // If maxSteps is not above the current step, the early tail returns without
                // another step.
                if (step >= enhanceTaskState.maxSteps) {
                    return unit;
                }
                this.index = step;
                this.state = 1;
                if (DelayKt.delay(100L, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
            do {
                step++;
                this.index = step;
                this.state = 2;
                if (RecoveryProgressDialog.runStep(enhanceTaskState, step, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                if (step >= enhanceTaskState.maxSteps) {
                    return unit;
                }
                this.index = step;
                this.state = 1;
            } while (DelayKt.delay(100L, this) != coroutineSingletons);
            return coroutineSingletons;
        }
        do {
            // Checked before each delay, so the post-join tail also ends at once if step already
            // equals or exceeds maxSteps.
            if (step >= enhanceTaskState.maxSteps) {
                return unit;
            }
            this.index = step;
            this.state = 6;
            if (DelayKt.delay(100L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
            step++;
            this.index = step;
            this.state = 7;
        } while (RecoveryProgressDialog.runStep(enhanceTaskState, step, this) != coroutineSingletons);
        return coroutineSingletons;
    }
}
