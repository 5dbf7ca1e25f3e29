/*
 * The event MDownTimer posts on each tick with the remaining milliseconds; 0 marks the end.
 */
package com.meltebex.utils.event;

/**
 * 倒计时事件，剩余毫秒数，<=0 表示结束
 */
public class TimerEvent {
    private long millisUntilFinished;

    public TimerEvent(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }
}
