/*
 * Delays a callback until at least 100 ms have elapsed since a start timestamp, written as a
 * resumable coroutine state machine. The first pass measures the elapsed time and either suspends
 * in delay or falls straight through. The second pass, entered from state 1, only checks the delay
 * result before the callback gets the value.
 */
package app.vault;

import kotlin.Unit;

import app.cleaner.CacheTaskAction;
import ads2.AppHelper;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlin.ranges.RangesKt;

/** Coroutine that waits until at least 100 ms have passed since the start time, then passes the value to the callback. */
public final class ThrottledInvokeTask extends SuspendLambda implements Function2<Object, Object, Object> {
/**
 * Callback that receives the value.
 */
public final CacheTaskAction android$callback;
/**
 * Time in milliseconds the wait is measured from.
 */
public final long android$startTime;

public int android$state;
/**
 * Value passed to the callback.
 */
public final int value;

public ThrottledInvokeTask(long startTime, CacheTaskAction callback, int value, Continuation continuation) {
	super(2, continuation);
	android$startTime = startTime;
	android$callback = callback;
	this.value = value;
}


@Override
public final Continuation create(Object obj, Continuation continuation) {
	return new ThrottledInvokeTask(android$startTime, android$callback, value, continuation);
}
@Override
public final Object invoke(Object obj, Object obj2) {
	return ((ThrottledInvokeTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
}

@Override
public final Object invokeSuspend(Object obj) {
	Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	int i = android$state;
	if (i != 0) {
		if (i != 1) {
			throw new IllegalStateException(AppHelper.decodeText("",""));
		}
		// Rethrows a failure delivered on resumption, such as cancellation during the delay, so
		// the callback is skipped.
		ResultKt.throwOnFailure(obj);
	} else {
		ResultKt.throwOnFailure(obj);
		long now = System.currentTimeMillis() - android$startTime;
		// If startTime lies in the future, elapsed time is negative and the wait grows beyond 100
		// ms.
		long rem = RangesKt.coerceAtLeast(100 - now, 0L);
		if (rem > 0) {
			// State must be set before calling delay so that the resumed call takes the state-1
			// branch instead of measuring again.
			android$state = 1;
			if (DelayKt.delay(rem, this) == coroutine_suspended) {
				return coroutine_suspended;
			}
		}
	}
	Integer boxed = new Integer(value);
	android$callback.invoke(boxed);
	return Unit.INSTANCE;
}
}
