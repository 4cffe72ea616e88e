package app.vault;

import Za.n_2;

import ads2.AppHelper;

import ads2.Logger2;

import eb.c_2;

import app.view.anim.F0_2;

import app.continuation.a_2;

import gb.h_2;

import java.util.ArrayList;
import java.util.List;

import util.function.p_2;

import zb.Y_2;
import zb.u;

/** Adds the loaded files to the vault list and marks the stage as done while the stage's job is still active. */
public final class VaultLoadContinuation extends h_2 implements p_2 {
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


public VaultLoadContinuation(int stage, List list, ArrayList newVaults, c_2 completion) {
	super(2,completion);
	this.stage = stage;
	vaultList = list;
	this.newVaults = newVaults;
}


@Override
public final c_2 create(Object value, c_2 completion) {
	return new VaultLoadContinuation(stage,vaultList,newVaults,completion);
}

@Override
public final Object invoke(Object scope, Object completion) {
	VaultLoadContinuation continuation = (VaultLoadContinuation) create((u)scope,(c_2)completion);
	n_2 unit = n_2.a;
	continuation.invokeSuspend(unit);
	return unit;
}

@Override
public final Object invokeSuspend(Object obj) {
	a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
	F0_2.D(obj);
	
	Y_2 stageJob = (Y_2)VaultLoadState.stageStates.get(new Integer(stage));
	if (stageJob != null && stageJob.a()) {
		vaultList.addAll(newVaults);
		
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
	
	return n_2.a;
}
}
