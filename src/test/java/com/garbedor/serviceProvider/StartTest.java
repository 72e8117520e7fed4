/*
 * Checks the launch path through the list of activities the host records as opened. It covers two
 * launches within one test and leaving the start page early.
 */
package com.garbedor.serviceProvider;

import com.garbedor.serviceProvider.account.login.LoginActivity;
import com.garbedor.serviceProvider.startpage.SplashActivity;
import com.garbedor.serviceProvider.startpage.StartPageActivity;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the guide once per version, then the login screen. */
public class StartTest extends HostedTest {
    @Test
    public void freshStartShowsTheGuideThenLoginAndASecondStartGoesStraightToLogin() throws Exception {
        host.launch();
        host.await(LoginActivity.class);
        assertEquals(Arrays.asList(StartPageActivity.class, SplashActivity.class, LoginActivity.class), host.opened);

        // The second launch keeps the state stored by the first, so after clearing the list it
        // must show no SplashActivity.
        host.opened.clear();
        host.launch();
        host.await(LoginActivity.class);
        assertEquals(Arrays.asList(StartPageActivity.class, LoginActivity.class), host.opened);
    }

    @Test
    public void leavingTheStartPageBeforeItMovesOnOpensNoOtherScreen() throws Exception {
        host.launch();
        // Backing out at once and then running the main looper for four seconds gives any delayed
        // move-on time to fire, and none may start an activity.
        host.back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
