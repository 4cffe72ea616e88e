package com.lanvedor.libmessagerecovery;

import androidx.lifecycle.f_2;
import androidx.lifecycle.v_2;

import events.EventManager;

class Event$1 implements f_2 {
    Event$1() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
        EventManager.get(null).unregister(null);
    }

    @Override
    public final void f() {
    }

    @Override
    public final void g() {
    }

    @Override
    public final void a(v_2 owner) {
        EventManager.get(null).register(null, null);
    }
}
