package com.garbedor.serviceProvider;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Animation time that moves on by one frame (16 ms) each time it is read, as it does on a device between
 * frames: the refresh frame's header scrolls by posting itself until its Scroller's time is up, which
 * under Robolectric's paused clock would never come.
 */
@Implements(AnimationUtils.class)
public class FrameClock {
    private static long last;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        last = Math.max(SystemClock.uptimeMillis(), last + 16);
        return last;
    }
}
