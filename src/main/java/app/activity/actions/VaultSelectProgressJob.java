/*
 * Advances the vault screen's circular progress bar one step at a time, from its current value up
 * to 10. Each step waits 100 ms while progress is below 3, 200 ms below 6, and 300 ms from 6 on.
 * The loop stops when the coroutine's Job is no longer active, when contentLayout is null or not
 * visible, or when progress reaches 10. Before each delay the method saves progress, the limit and
 * the scope in I$0, I$1 and L$0 and sets label; the resume branch of invokeSuspend restores them
 * and continues the same loop.
 */
package app.activity.actions;

import kotlin.coroutines.Continuation;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;
import melbenex.photosrecovery.allrecovery.view.CircleProgressBar;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import text.StringDecoder;
import kotlin.Unit;

public final class VaultSelectProgressJob extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Progress value kept across a suspension.
     */
    public int I$0;
    /**
     * The limit kept across a suspension; it is always 10 here.
     */
    public int I$1;
    /**
     * Holds the CoroutineScope given to create; the Job for the cancellation check is read from
     * its context.
     */
    public Object L$0;
    /**
     * 0 marks the first entry; 1, 2 and 3 mark re-entry after the 100, 200 or 300 ms delay, and
     * the resume branch treats all three alike.
     */
    public int label;
    public final VaultSelectActivity this$0;

    public VaultSelectProgressJob(VaultSelectActivity activity,
                                  Continuation continuation) {

        super(2, continuation);

        this.this$0 = activity;
    }

    @Override
    public final Continuation create(
            Object scope,
            Continuation continuation) {
        VaultSelectProgressJob job = new VaultSelectProgressJob(this.this$0, continuation);
        // Storing the scope is what lets invokeSuspend reach the Job.
        job.L$0 = scope;
        return job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VaultSelectProgressJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        // Worked timing from 0: steps to 1, 2 and 3 wait 100 ms each, steps to 4, 5 and 6 wait 200
        // ms each, and steps to 7 through 10 wait 300 ms each, so 300 + 600 + 1200 = 2100 ms in
        // all.
        int maxProgress = 10;
        VaultSelectActivity activity = this.this$0;
        int progress = 0;
        if (state == 0) {
            ResultKt.throwOnFailure(result);
            CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
            CircleProgressBar circleProgressBar = activity.progressBar;
            // A null bar makes the start 0; a bar already at 10 or more means no step runs.
            if (circleProgressBar != null) {
                progress = circleProgressBar.getProgress();
            }
            while (true) {
                Job velocityTracker = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
                // A null Job counts as active. Visibility 0 is View.VISIBLE, so making
                // contentLayout INVISIBLE or GONE ends the loop at the next check.
                if (!((velocityTracker != null ? velocityTracker.isActive() : true)) || activity.contentLayout == null || activity.contentLayout.getVisibility() != 0 || progress >= maxProgress) {
                    break;
                }
                if (progress < 3) {
                    // The live values are saved before each delay because the locals are lost when
                    // the method returns COROUTINE_SUSPENDED.
                    this.L$0 = coroutineScope;
                    this.I$0 = progress;
                    this.I$1 = maxProgress;
                    this.label = 1;
                    if (DelayKt.delay(100L, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else if (progress < 6) {
                    this.L$0 = coroutineScope;
                    this.I$0 = progress;
                    this.I$1 = maxProgress;
                    this.label = 2;
                    if (DelayKt.delay(200L, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                } else {
                    this.L$0 = coroutineScope;
                    this.I$0 = progress;
                    this.I$1 = maxProgress;
                    this.label = 3;
                    if (DelayKt.delay(300L, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
                // The bar is set only after the wait, so from a start below 3 the first visible
                // change comes 100 ms later.
                int nextProgress = progress + 1;
                CircleProgressBar circleProgressBar2 = activity.progressBar;
                if (circleProgressBar2 != null) {
                    circleProgressBar2.setProgress(nextProgress);
                }
                progress = nextProgress;
            }
        } else if (state != 1 && state != 2 && state != 3) {
            throw new IllegalStateException(StringDecoder.decodeText("", ""));
        } else {
            // On re-entry the saved values are restored, and the step that was pending is finished
            // by incrementing progress and pushing it to the bar before the loop continues.
            maxProgress = this.I$1;
            progress = this.I$0;
            CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
            // If the job was cancelled during the delay, this throws before progress changes.
            ResultKt.throwOnFailure(result);
            progress++;
            CircleProgressBar circleProgressBar3 = activity.progressBar;
            if (circleProgressBar3 != null) {
                circleProgressBar3.setProgress(progress);
            }
            while (true) {
                Job velocityTracker2 = (Job) coroutineScope2.getCoroutineContext().get(Job.Key);
                // The stop checks match the first loop: an inactive Job returns at once, while the
                // layout or limit conditions break to the final return; both paths end with Unit.
                if (velocityTracker2 != null ? velocityTracker2.isActive() : true) {
                    if (activity.contentLayout == null || activity.contentLayout.getVisibility() != 0 || progress >= maxProgress) {
                        break;
                    } else if (progress < 3) {
                        this.L$0 = coroutineScope2;
                        this.I$0 = progress;
                        this.I$1 = maxProgress;
                        this.label = 1;
                        if (DelayKt.delay(100L, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    } else if (progress < 6) {
                        this.L$0 = coroutineScope2;
                        this.I$0 = progress;
                        this.I$1 = maxProgress;
                        this.label = 2;
                        if (DelayKt.delay(200L, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    } else {
                        this.L$0 = coroutineScope2;
                        this.I$0 = progress;
                        this.I$1 = maxProgress;
                        this.label = 3;
                        if (DelayKt.delay(300L, this) == coroutineSingletons) {
                            return coroutineSingletons;
                        }
                    }
                    progress++;
                    CircleProgressBar circleProgressBar4 = activity.progressBar;
                    if (circleProgressBar4 != null) {
                        circleProgressBar4.setProgress(progress);
                    }
                } else {
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
