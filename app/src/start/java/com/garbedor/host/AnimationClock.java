/*
 * The host's animation clock under Robolectric: each time the app reads it, 1 ms of virtual time passes, as
 * between frames on a device. A view animation that posts itself again until its Scroller ends (the
 * pull-to-refresh header's) then ends, instead of running forever at one instant of the paused clock.
 */
package com.garbedor.host;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@Implements(AnimationUtils.class)
public class AnimationClock {
    @Implementation
    protected static long currentAnimationTimeMillis() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        return SystemClock.uptimeMillis();
    }
}
