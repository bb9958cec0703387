/*
 * Starts whatever activity the package's launch intent names, so the splash is found through the
 * manifest and not by its class. The test idles the main looper to either side of six seconds to
 * find when the splash opens the menu, and checks that leaving through Home cancels that move.
 */
package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does and follows the splash to the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brirovik.alphabets_with_bheem");
        // The class comes from the launch intent's component, so the test follows the manifest if
        // the launcher activity changes.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) launcher, intent).setup();
    }

    @Test
    public void splashOpensTheMenuAfterSixSeconds() throws Exception {
        Activity splash = launch().get();
        // 5900 ms then 200 ms more brackets the six-second mark: nothing is started before it and
        // the menu is started after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = MenuTest.assertLeftFor(splash, instruction.class);
        // Building the menu from the splash's intent checks that the menu can start from that
        // intent.
        Robolectric.buildActivity(instruction.class, next).setup();
    }

    @Test
    public void homeDuringTheSplashOpensNoMenu() throws Exception {
        ActivityController<Activity> splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Home is pressed two seconds in; the ten seconds after it pass the six-second mark, yet
        // no menu may start and the splash must be finishing.
        splash.userLeaving();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().isFinishing());
    }
}
