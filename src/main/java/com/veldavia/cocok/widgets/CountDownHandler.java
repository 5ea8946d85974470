package com.veldavia.cocok.widgets;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountDownHandler extends Handler {
    final CustomCountDownTimer timer;

    CountDownHandler(CustomCountDownTimer timer) {
        this.timer = timer;
    }

    public void handleMessage(Message msg) {

        // Takes the timer's lock, the same one cancel() and start() use, so a cancel cannot
        // interleave with a tick.
        synchronized (timer) {
            if (timer.cancelled) {
                return;
            }

            final long millisLeft = timer.stopTimeMillis - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                // The timer finishes once elapsed time passes stopTimeMillis. Nothing reschedules
                // after this.
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);

                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.countDownInterval;

                // For example, an interval of 1000 with an onTick taking 2300 ms gives a delay of
                // -1300, which is raised to 700.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }


}
