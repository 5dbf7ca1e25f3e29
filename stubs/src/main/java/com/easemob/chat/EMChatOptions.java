// Stand-in for the chat cloud SDK's options (com.easemob.chat.EMChatOptions): the notification switches. This
// stand-in never shows a notification, so there is nothing to switch.
package com.easemob.chat;

public class EMChatOptions {
    public void setShowNotificationInBackgroud(boolean show) {
    }

    public void setNotifyBySoundAndVibrate(boolean notify) {
    }
}
