/*
 * Error handler whose constructor configures d with MainGame.debug and the application context,
 * and whose handle passes every throwable to d.a.
 */
package com.pelsatix.android.integrations.crash;

import com.b.a.d;
import com.pelsatix.engine.errors.ErrorHandler;
import com.pelsatix.core.MainGame;
import com.pelsatix.core.host.ListeningActivity;

public class CrashReporter implements ErrorHandler {
    public CrashReporter(ListeningActivity activity) {
        d.a().a(MainGame.debug);
        d.a(activity.getApplicationContext());
    }

    @Override
    public void handle(Throwable t) {
        d.a(t);
    }
}
