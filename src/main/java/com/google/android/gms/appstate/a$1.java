package com.google.android.gms.appstate;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.internal.gy;
import com.google.android.gms.internal.hb;

final class a$1 implements h<hb, d> {

    @Override
    public int a() {
        // Same value as Integer.MAX_VALUE.
        return 2147483647;
    }

    @Override
    public hb a(Context c, Looper looper, gy clientSettings, d options, m callbacks, n failures) {
        // toArray with an empty array returns a new String array sized to the collection from
        // clientSettings.c().
        return new hb(c, looper, callbacks, failures, clientSettings.a(), clientSettings.c().toArray(new String[0]));
    }
}
