/*
 * A countdown that posts a TimerEvent with the remaining milliseconds to the default EventBus
 * about once a second, then one carrying 0 at the end. Nothing is posted until start() is called.
 */
package com.meltebex.utils.comment;

import android.os.CountDownTimer;

import com.meltebex.utils.event.TimerEvent;

import de.greenrobot.event.EventBus;

/**
 * 验证码倒计时，每秒发送一次 TimerEvent，结束时发送 0
 */
public class MDownTimer extends CountDownTimer {

    public MDownTimer() {
        // The default length is 60 seconds.
        this(60 * 1000);
    }

    public MDownTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        EventBus.getDefault().post(new TimerEvent(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().post(new TimerEvent(0));
    }
}
