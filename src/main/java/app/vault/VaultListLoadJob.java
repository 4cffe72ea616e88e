/*
 * Loads the vault files for one load type and sorts them. It then switches to the main dispatcher
 * to hand the sorted copy to VaultLoadContinuation, which appends it to the shared list. Stage 0
 * does the listing and starts withContext; stage 1 is the resumption after the main-thread part
 * completes.
 */
package app.vault;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;


import ads2.AppHelper;
import app.util.SortComparator;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** Coroutine that lists and sorts the vault files of a load type, then hands them to {@link VaultLoadContinuation} on the main dispatcher. */
public final class VaultListLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {

	public int stage;
	/** List that receives the loaded files. */
	public final List items;
	/** Load type whose files are listed. */
	public final int loadType;


public VaultListLoadJob(int loadType, List list, Continuation completion) {
	super(2,completion);
	this.loadType = loadType;
	items = list;
}


@Override
public final Continuation create(Object value, Continuation completion) {
	return new VaultListLoadJob(loadType, items, completion);
}

@Override
public final Object invoke(Object scope,Object completion) {
	return ((VaultListLoadJob) create((CoroutineScope)scope,(Continuation)completion)).invokeSuspend(Unit.INSTANCE);
}

@Override
public final Object invokeSuspend(Object result) {
	CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	switch (stage) {
		case 0: {
			ResultKt.throwOnFailure(result);
			// The sorted result is copied into an ArrayList because VaultLoadContinuation takes
			// that type.
			ArrayList sortedVaults = new ArrayList(
				kotlin.collections.CollectionsKt.sortedWith(
					VaultFileManager.INSTANCE.listMediaFiles(this.loadType),
					new SortComparator(6)
				)
			);
			CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
			MainCoroutineDispatcher mainContext = Dispatchers.getMain();
			// loadType is passed as the stage number, which the continuation uses as the key into
			// VaultLoadState.stageStates.
			VaultLoadContinuation vaultLoadContinuation = new VaultLoadContinuation(
				loadType,
				items,
				sortedVaults,
				null
			);
			// Set before withContext so that, if it suspends, the resumed call lands in case 1
			// rather than loading again.
			stage = 1;
			
			Object contextResult = BuildersKt.withContext(
				 mainContext,
					 vaultLoadContinuation,
					 this
			 );
			
			if(contextResult == coroutineSuspended) {
				return coroutineSuspended;
			}
			
			break;
		}
		case 1: {
			// A failure or cancellation from the main-thread block surfaces here.
			ResultKt.throwOnFailure(result);
			break;
		}
		default: throw new IllegalStateException(AppHelper.decodeText("",""));
	}
	
	return Unit.INSTANCE;
}
}
