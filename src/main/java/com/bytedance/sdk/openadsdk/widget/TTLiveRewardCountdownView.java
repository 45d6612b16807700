package com.bytedance.sdk.openadsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that counts the seconds left down to 0, one a second.
 */
public class TTLiveRewardCountdownView extends TextView {
    private int seconds;
    private boolean running;

    /**
     * Decrements, shows the count, and re-posts itself while seconds remain. At 0 it clears
     * running so that resume can start again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            show();
            if (seconds > 0) {
                postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public TTLiveRewardCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not stop a count that is running. The next tick decrements from the new value.
     */
    public void setCountDownTime(int seconds) {
        this.seconds = seconds;
        show();
    }

    public void start() {
        // Drops any pending tick first, so two ticks never run at once.
        removeCallbacks(tick);
        running = false;
        resume();
    }

    /**
     * Goes on counting from the seconds left, unless it is already counting or done.
     */
    public void resume() {
        // Example: from 3, the ticks show 2s, 1s and 0s, one second apart, and then stop.
        if (!running && seconds > 0) {
            running = true;
            postDelayed(tick, 1000);
        }
    }

    private void show() {
        setText(seconds + "s");
    }
}
