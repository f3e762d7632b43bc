// Stand-in for Google Play's IInAppBillingService AIDL interface (obfuscated name a).
package com.a.a.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a extends IInterface {
    // isBillingSupported
    int a(int apiVersion, String packageName, String type) throws RemoteException;

    // getSkuDetails
    Bundle a(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    // getBuyIntent
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    // getPurchases
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    // consumePurchase
    int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
