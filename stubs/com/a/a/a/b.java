// Stand-in for Google Play's IInAppBillingService.Stub (obfuscated name b); the service runs in this process.
package com.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class b extends Binder implements a {
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public b() {
        attachInterface(this, DESCRIPTOR);
    }

    // asInterface: only an in-process service is served here
    public static a a(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof a) return (a) local;
        // A remote binder throws here; AIDL-generated stubs would return a proxy.
        throw new UnsupportedOperationException("remote billing service");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
