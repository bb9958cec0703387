/*
 * Checks that each button of the two menus opens its screen, and holds the helpers that the other
 * tests use. start() and open() go through a menu's real button and then build the target screen
 * from the intent that the tap produced. exitDialog() presses Back and returns the question it
 * shows, and assertLeftFor() runs the posted work and then checks which screen was started next
 * and that the current one is finishing.
 */
package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The two menus; also the helpers that the other tests use to reach and leave their screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static Intent assertOpens(Activity menu, int button, Class<?> screen) {
        menu.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what
        // started after the one before; if nothing started, intent is null and the next line
        // fails.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the menu screen, taps the button and starts the screen that it opens. */
    static <T extends Activity> ActivityController<T> start(Class<? extends Activity> menu, int button, Class<T> screen) {
        Intent intent = assertOpens(Robolectric.setupActivity(menu), button, screen);
        // setup() runs the screen through create, start and resume, so its layout and listeners
        // exist when the test gets it.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static <T extends Activity> T open(Class<? extends Activity> menu, int button, Class<T> screen) {
        return start(menu, button, screen).get();
    }

    /** Presses Back and returns the exit question that it opens. */
    static AlertDialog exitDialog(Activity screen) {
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every screen must ask this exact question; a change to the text breaks all the Back
        // tests.
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    static Intent assertLeftFor(Activity screen, Class<?> next) {
        // Runs work the tap or dialog posted to the main looper, such as a delayed startActivity,
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return intent;
    }

    /** The drawable resource that the image view shows. */
    static int image(Activity screen, int view) {
        return shadowOf(((ImageView) screen.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getIdentifier returns 0 when no resource has that name and type, so a missing picture shows
     * up as an expected id of 0.
     */
    static int resource(String name, String type) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, "com.brirovik.alphabets_with_bheem");
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Activity menu = Robolectric.setupActivity(instruction.class);
        assertOpens(menu, R.id.learn, LearnAlphabets.class);
        assertOpens(menu, R.id.song, AlphabetsSong.class);
        assertOpens(menu, R.id.write, WriteAlphabets.class);
        assertOpens(menu, R.id.hard, HardLevelActivity.class);
        Activity learn = Robolectric.setupActivity(LearnAlphabets.class);
        assertOpens(learn, R.id.capital, Learncapital.class);
        assertOpens(learn, R.id.small, Learnsmall.class);
    }
}
