/*
 * Countdown that subclasses complete with onTick and onFinish. start fixes an absolute stop time
 * and posts a message that CountDownHandler keeps rescheduling until that time passes; cancel sets
 * a flag the handler checks and drops pending messages. Both methods and the handler lock this
 * instance.
 */
package com.veldavia.cocok.widgets;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CustomCountDownTimer {
    private static final String TAG = "CountDownTimer2";

    private static final int MSG = 1;

    private final long millisInFuture;


    final long countDownInterval;

    long stopTimeMillis;


    boolean cancelled = false;

    /**
     * The no-argument Handler constructor binds to the constructing thread's looper, so onTick and
     * onFinish run on that thread.
     */
    private Handler handler = new CountDownHandler(this);

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }


    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG);
    }


    public final synchronized CustomCountDownTimer start() {
        cancelled = false;
        // A zero or negative duration calls onFinish at once, synchronously, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    public abstract void onTick(long millisUntilFinished);


    public abstract void onFinish();


}
