/*
 * Pair of sign-in outcome callbacks, implemented by SignInManager.
 */
package com.pelsatix.gpgs.result;

public interface SignInCallback {
    void onSignInSucceeded();

    void onSignInFailed();
}
