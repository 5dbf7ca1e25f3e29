// Stand-in for the chat cloud SDK's entry point (com.easemob.chat.EMChat): hands the application context to the
// chat manager when the process starts.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void init(Context context) {
        EMChatManager.getInstance().init(context.getApplicationContext());
    }

    public void setAppInited() {
    }
}
