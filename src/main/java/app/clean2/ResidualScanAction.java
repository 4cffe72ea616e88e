/*
 * A three-argument suspend lambda, bound to a CleanScanner, that logs how a residual scan ended.
 * invoke builds a new instance with phase 0 (or phase 1 for any other phase), copies the cause
 * argument into its error field, runs invokeSuspend once and returns Unit. In phase 0 it logs
 * completion when error is null and a timeout otherwise. In the other phase it logs the timeout
 * only when error is set and stays silent otherwise.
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

public final class ResidualScanAction
        extends SuspendLambda
        implements Function3 {
    public ResidualScanAction(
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

    /**
     * Set by invoke from the cause argument before invokeSuspend runs; null means that no failure
     * was passed in.
     */
    public Throwable error;

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(
            Object flow,
            Object cause,
            Object continuation
    ) {
        switch (phase) {

            default:

                ResidualScanAction step = (new ResidualScanAction(

                        owner,

                        (Continuation) continuation,

                        1
                ));


                // cause is cast to Throwable, so an argument of any other type throws
                // ClassCastException here.
                step.error = (Throwable) cause;


                step.invokeSuspend(
                        Unit.INSTANCE
                );


                return Unit.INSTANCE;


            case 0:

                step = (new ResidualScanAction(

                        owner,

                        (Continuation) continuation,

                        0
                ));


                step.error = (Throwable) cause;


                step.invokeSuspend(
                        Unit.INSTANCE
                );


                return Unit.INSTANCE;

        }
    }

    @Override
    public final Object invokeSuspend(
            Object paramObject
    ) {
        Unit localObject1 =
                Unit.INSTANCE;


        switch (phase) {

            default:

                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


                ResultKt.throwOnFailure(paramObject);


                // In this branch a null error produces no log line at all.
                if (error != null) {

                    DebugLog.i(
                            "dev_clean",
                            "Residual scanner time out", true
                    );

                }


                // The break skips the phase 0 branch and reaches the shared Unit return.
                break;


            case 0:

                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


                ResultKt.throwOnFailure(paramObject);


                // Phase 0 always logs exactly one line, choosing the message by whether error is
                // null.
                if (error == null) {

                    DebugLog.i(
                            "dev_clean",
                            "Residual scanner complete", true
                    );

                } else {

                    DebugLog.i(
                            "dev_clean",
                            "Residual scanner time out", true
                    );

                }

        }


        return localObject1;
    }
}
