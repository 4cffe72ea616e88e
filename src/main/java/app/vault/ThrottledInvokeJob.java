package app.vault;

import Za.n_2;

import app.cleaner.CacheTaskAction;
import ads2.AppHelper;

import eb.c_2;

import app.view.anim.F0_2;

import app.continuation.a_2;

import gb.h_2;

import util.function.p_2;

import zb.u;
import zb.w_2;

/** Coroutine that waits until at least 100 ms have passed since the start time, then passes the value to the callback. */
public final class ThrottledInvokeJob extends h_2 implements p_2 {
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

public ThrottledInvokeJob(long startTime, CacheTaskAction callback, int value, c_2 continuation) {
	super(2, continuation);
	android$startTime = startTime;
	android$callback = callback;
	this.value = value;
}


@Override
public final c_2 create(Object obj, c_2 continuation) {
	return new ThrottledInvokeJob(android$startTime, android$callback, value, continuation);
}
@Override
public final Object invoke(Object obj, Object obj2) {
	return ((ThrottledInvokeJob) create((u) obj, (c_2) obj2)).invokeSuspend(n_2.a);
}

@Override
public final Object invokeSuspend(Object obj) {
	Object coroutine_suspended = a_2.COROUTINE_SUSPENDED;
	int i = android$state;
	if (i != 0) {
		if (i != 1) {
			throw new IllegalStateException(AppHelper.decodeText("",""));
		}
		F0_2.D(obj);
	} else {
		F0_2.D(obj);
		long now = System.currentTimeMillis() - android$startTime;
		long rem = F0_2.e(100 - now, 0L);
		if (rem > 0) {
			android$state = 1;
			if (w_2.i(rem, this) == coroutine_suspended) {
				return coroutine_suspended;
			}
		}
	}
	Integer boxed = new Integer(value);
	android$callback.invoke(boxed);
	return n_2.a;
}
}
