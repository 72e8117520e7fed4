/*
 * The README's start: runs the app under Robolectric (its host here) from the launcher activity against
 * the backend replacement on the port of the "backend.port" setting (default 8360), and prints each
 * screen it reaches. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.garbedor.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host host = new Host(Integer.parseInt(System.getProperty("backend.port", "8360")));
        try {
            Activity shown = host.launch();
            while (shown != null) {
                host.idle(1500);
                System.out.println("[screen] " + Host.describe(shown));
                Activity seen = shown;
                shown = host.until(() -> host.current() != seen) ? host.current() : null;
            }
        } finally {
            host.server.stop();
        }
    }
}
