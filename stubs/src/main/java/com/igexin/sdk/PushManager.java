// Stand-in for the push SDK's manager (com.igexin.sdk.PushManager): no push service here; whether push is on is
// kept as a flag.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean turnedOn;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public boolean isPushTurnedOn(Context context) {
        return turnedOn;
    }

    public void turnOnPush(Context context) {
        turnedOn = true;
    }

    public void stopService(Context context) {
        turnedOn = false;
    }
}
