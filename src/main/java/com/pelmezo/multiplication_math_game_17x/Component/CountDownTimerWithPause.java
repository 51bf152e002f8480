/*
 * The countdown is held two ways, chosen by paused: as a deadline on SystemClock.elapsedRealtime
 * while running, and as the milliseconds left while paused. pause() and resume() convert between
 * those two forms. One Runnable, tick, reposts itself on the main-looper handler until the
 * deadline passes. Taking tick off the handler is therefore what stops the count.
 */
package com.pelmezo.multiplication_math_game_17x.Component;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed. create() starts the whole time
 * from now, held paused when runAtStart is false; cancel() stops it without onFinish.
 */
public abstract class CountDownTimerWithPause {

    long millisOnTimer;
    long countDownInterval;
    boolean runAtStart;

    /**
     * While running only stopTimeInFuture is current; while paused only pauseTimeRemaining is, and
     * each switch recomputes the other.
     */
    long stopTimeInFuture;
    long pauseTimeRemaining;
    boolean paused;
    Handler handler = new Handler(Looper.getMainLooper());

    public CountDownTimerWithPause(long millisOnTimer, long countDownInterval, boolean runAtStart) {
        this.millisOnTimer = millisOnTimer;
        this.countDownInterval = countDownInterval;
        this.runAtStart = runAtStart;
    }

    public void create() {
        // Dropping any queued tick first means a second create() never leaves two tick chains
        // running.
        handler.removeCallbacks(tick);
        // Marking it paused lets resume() pass its check and turn the full time into a deadline.
        paused = true;
        pauseTimeRemaining = millisOnTimer;
        if (runAtStart) {
            resume();
        }
    }

    public void pause() {
        if (!paused) {
            handler.removeCallbacks(tick);
            // With the deadline at 50000 and the clock at 20000, 30000 ms are banked for resume().
            pauseTimeRemaining = stopTimeInFuture - SystemClock.elapsedRealtime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            stopTimeInFuture = SystemClock.elapsedRealtime() + pauseTimeRemaining;
            handler.post(tick);
        }
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        // With paused false, resume() does nothing afterwards; create() starts the count again.
        paused = false;
    }

    Runnable tick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
            } else {
                onTick(millisLeft);
                // The last wait is cut to the time left: 1500 ms left at a 1000 ms interval waits
                // 1000, then 500. onFinish() posts nothing, so the chain ends there.
                handler.postDelayed(this, Math.min(millisLeft, countDownInterval));
            }
        }
    };

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
