package com.google.android.gms.appstate;

import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.t;
import com.google.android.gms.internal.hb;

public final class a {
    public static final com.google.android.gms.common.api.a<d> c;
    static final i<hb> a;
    public static final t b;
    private static final h<hb, d> d;

    static {
        // Static fields are set in textual order, so a and d must exist before c is built from
        // them.
        a = new i<>();
        d = new a$1();
        // OAuth scope string for the app state API.
        b = new t("https://www.googleapis.com/auth/appstate");
        c = new com.google.android.gms.common.api.a<>(d, a, b);
    }
}
