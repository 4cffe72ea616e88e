/*
 * A three-argument suspend lambda bound to a CleanScanner, with its behaviour fixed by a phase
 * number. Calling invoke builds a fresh instance from the caller's continuation, runs that
 * instance's invokeSuspend once and returns Unit; the flow and cause arguments are not passed on.
 * In phase 0 it logs that the app cache scan is complete under the dev_clean tag. Phase 1 only
 * checks the incoming result, and the remaining phase checks the result and then reads the clock.
 */
package app.clean2;

import app.clean.CleanScanner;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import util.function.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.utils.DebugLog;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AppCacheScanAction
        extends SuspendLambda
        implements Function3 {
    /**
     * The arity 3 passed to SuspendLambda matches Function3, and phase picks the branch that both
     * invoke and invokeSuspend take.
     */
    public AppCacheScanAction(
            CleanScanner cleanScanner,
            Continuation continuation,
            int phase
    ) {
        super(
                3, continuation
        );

        this.phase =
                phase;

        owner =
                cleanScanner;
    }

    public final CleanScanner owner;


    public final int phase;

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(
            Object flow,
            Object cause,
            Object continuation
    ) {
        Unit unit =
                Unit.INSTANCE;

        // Each branch builds a new instance rather than running this one, and any phase other than
        // 0 or 1 is mapped to 2.
        switch (phase) {

            default:
                ((AppCacheScanAction) (
                        new AppCacheScanAction(
                                owner,

                                (Continuation) continuation,

                                2
                        )
                )
                ).invokeSuspend(
                        unit
                );

                return unit;


            case 1:

                ((AppCacheScanAction) (
                        new AppCacheScanAction(
                                owner,

                                (Continuation) continuation,

                                1
                        )
                )
                ).invokeSuspend(
                        unit
                );

                return unit;


            case 0:

                ((AppCacheScanAction) (
                        new AppCacheScanAction(
                                owner,

                                (Continuation) continuation,

                                0
                        )
                )
                ).invokeSuspend(
                        unit
                );

                return unit;

        }
    }

    @Override
    public final Object invokeSuspend(
            Object paramObject
    ) {
        Unit unit =
                Unit.INSTANCE;


        switch (phase) {

            default:

                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


                // throwOnFailure rethrows when the resume value is a failed Result, so a failure
                // stops the step before any other work.
                ResultKt.throwOnFailure(paramObject);


                System.currentTimeMillis();


                return unit;


            case 1:

                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


                ResultKt.throwOnFailure(paramObject);


                return unit;


            case 0:

                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


                ResultKt.throwOnFailure(paramObject);


                // Only phase 0 writes a log line, and true is always passed as the final argument.
                DebugLog.i(
                        "dev_clean",
                        "App cache scanner complete", true
                );


                return unit;

        }
    }
}
