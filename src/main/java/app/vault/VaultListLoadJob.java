package app.vault;

import Eb.o_2;

import Za.n_2;

import app.collections.k_2;

import ads2.AppHelper;
import app.util.SortComparator;

import eb.c_2;

import app.view.anim.F0_2;

import app.continuation.a_2;

import gb.h_2;

import java.util.ArrayList;
import java.util.List;

import util.function.p_2;

import zb.F_2;
import zb.u;
import zb.w_2;

/** Coroutine that lists and sorts the vault files of a load type, then hands them to {@link VaultLoadContinuation} on the main dispatcher. */
public final class VaultListLoadJob extends h_2 implements p_2 {

	public int stage;
	/** List that receives the loaded files. */
	public final List items;
	/** Load type whose files are listed. */
	public final int loadType;


public VaultListLoadJob(int loadType, List list, c_2 completion) {
	super(2,completion);
	this.loadType = loadType;
	items = list;
}


@Override
public final c_2 create(Object value, c_2 completion) {
	return new VaultListLoadJob(loadType, items, completion);
}

@Override
public final Object invoke(Object scope,Object completion) {
	return ((VaultListLoadJob) create((u)scope,(c_2)completion)).invokeSuspend(n_2.a);
}

@Override
public final Object invokeSuspend(Object result) {
	a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
	switch (stage) {
		case 0: {
			F0_2.D(result);
			ArrayList sortedVaults = k_2.Y(
				k_2.T(
					VaultFileManager.INSTANCE.listMediaFiles(this.loadType),
					new SortComparator(6)
				)
			);
			Gb.e_2 coroutineDispatcher = F_2.a;
			Ab.e_2 mainContext = o_2.a;
			VaultLoadContinuation vaultLoadContinuation = new VaultLoadContinuation(
				loadType,
				items,
				sortedVaults,
				null
			);
			stage = 1;
			
			Object contextResult = w_2.C(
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
			F0_2.D(result);
			break;
		}
		default: throw new IllegalStateException(AppHelper.decodeText("",""));
	}
	
	return n_2.a;
}
}
