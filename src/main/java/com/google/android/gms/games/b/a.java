package com.google.android.gms.games.b;

import android.content.Intent;

import com.google.android.gms.common.api.k;

public interface a {
    public abstract Intent a(k apiClient);

    public abstract Intent a(k apiClient, String id);

    /**
     * The score is a long, so int values passed in are widened.
     */
    public abstract void a(k apiClient, String lbid, long score);
}
