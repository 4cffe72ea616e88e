/*
 * Runs on the main dispatcher to publish one stage's sorted files into the shared vault list. It
 * applies them only while the job registered for that stage in VaultLoadState.stageStates is
 * active. It then sets the matching stage flag and logs the end of loading.
 */
package app.vault;

import kotlin.Unit;

import ads2.AppHelper;

import ads2.Logger2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

/** Adds the loaded files to the vault list and marks the stage as done while the stage's job is still active. */
public final class VaultLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
/**
 * Sorted files loaded for the stage.
 */
public final ArrayList newVaults;
/**
 * List that receives the loaded files.
 */
public final List vaultList;

/**
 * Stage the files were loaded for.
 */
public final int stage;


public VaultLoadContinuation(int stage, List list, ArrayList newVaults, Continuation completion) {
	super(2,completion);
	this.stage = stage;
	vaultList = list;
	this.newVaults = newVaults;
}


@Override
public final Continuation create(Object value, Continuation completion) {
	return new VaultLoadContinuation(stage,vaultList,newVaults,completion);
}

@Override
public final Object invoke(Object scope, Object completion) {
	VaultLoadContinuation continuation = (VaultLoadContinuation) create((CoroutineScope)scope,(Continuation)completion);
	Unit unit = Unit.INSTANCE;
	// invokeSuspend makes no suspending call here, so its result is ignored and Unit is returned
	// directly.
	continuation.invokeSuspend(unit);
	return unit;
}

@Override
public final Object invokeSuspend(Object obj) {
	CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
	ResultKt.throwOnFailure(obj);
	
	Job stageJob = (Job)VaultLoadState.stageStates.get(new Integer(stage));
	// A missing or inactive job, for example one cancelled while the files were listed, drops the
	// new files and leaves the stage flag unset.
	if (stageJob != null && stageJob.isActive()) {
		// Files are appended after any existing entries; the list is not cleared first.
		vaultList.addAll(newVaults);
		
		// Only stages 1, 2, 3 and 8 have flags; any other stage still adds its files but sets
		// none.
		switch (stage) {
            case 1: VaultLoadState.stage1Done = true; break;
            case 2: VaultLoadState.stage2Done = true; break;
            case 3: VaultLoadState.stage3Done = true; break;
            case 8: VaultLoadState.stage8Done = true; break;
        }
		
		Logger2.log(
			AppHelper.decodeText("","")
			,VaultLoadState.stageName(stage).concat(" -> end load vault list")
		);
	}
	
	return Unit.INSTANCE;
}
}
