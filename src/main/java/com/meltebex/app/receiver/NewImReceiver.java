package com.meltebex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltebex.utils.event.MsgEvent;

import de.greenrobot.event.EventBus;

/**
 * A chat message arrived while the main page is open: the unread badge and the message list count
 * again. The broadcast goes on to the open chat screen.
 */
public class NewImReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new MsgEvent());
    }
}
