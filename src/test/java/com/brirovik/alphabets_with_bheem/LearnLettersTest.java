/*
 * Opens each letter slideshow from LearnAlphabets and follows it from a to z by idling the main
 * looper. assertSlideshow checks, at every step, the picture and sound for each letter and that
 * the previous letter's player was released, then checks when the screen returns to
 * LearnAlphabets. The tests also check the return flags: leaving at the end or through the home
 * image sets FLAG_ACTIVITY_CLEAR_TOP, while leaving through Back and Yes does not.
 */
package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import java.time.Duration;
import java.util.function.Function;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The capital and small letter slideshows, opened from LearnAlphabets. */
@RunWith(RobolectricTestRunner.class)
public class LearnLettersTest {
    /**
     * Index k gives the letter whose picture and sound names the slideshow must show at step k.
     */
    static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    @Before
    public void playableSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    static Activity open(int button) {
        // Any button other than R.id.small is taken to open the capital slideshow.
        Class<? extends Activity> screen = button == R.id.small ? Learnsmall.class : Learncapital.class;
        return MenuTest.open(LearnAlphabets.class, button, screen);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int shown(Activity a) {
        return MenuTest.image(a, R.id.imageview);
    }

    /**
     * clearTop states whether the return intent must carry FLAG_ACTIVITY_CLEAR_TOP.
     */
    static void assertBackToLearnAlphabets(Activity a, boolean clearTop) {
        Intent back = MenuTest.assertLeftFor(a, LearnAlphabets.class);
        assertEquals(clearTop, (back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Each letter's player is released when the next letter's is made; z stays for hold ms. */
    void assertSlideshow(int button, long step, long hold, String prefix, String suffix, Function<Activity, MediaPlayer> sound) {
        Activity a = open(button);
        MediaPlayer previous = null;
        for (int k = 0; k < 26; k++) {
            // The first letter is checked at once; each later one comes after step ms, so for
            // capitals z appears after 25 × 4000 = 100000 ms.
            if (k > 0) idle(step);
            char letter = LETTERS.charAt(k);
            assertEquals("picture " + letter, MenuTest.resource(prefix + letter + suffix, "drawable"), shown(a));
            // The sound resource is named by the bare letter in raw, with no prefix or suffix.
            assertEquals("sound " + letter, MenuTest.resource("" + letter, "raw"), shadowOf(sound.apply(a)).getSourceResId());
            // The previous player is kept from the step before, so it must already be in the END
            // state once the next letter shows.
            if (previous != null) assertEquals("released before " + letter, ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            previous = sound.apply(a);
        }
        // Idling hold minus 100 ms, then 100 ms more, brackets the return; for capitals that means
        // nothing is started at 104900 ms and the return happens at 105000 ms.
        idle(hold - 100);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(100);
        assertBackToLearnAlphabets(a, true);
    }

    @Test
    public void capitalLettersShowAToZThenReturn() {
        assertSlideshow(R.id.capital, 4000, 5000, "", "_600", a -> ((Learncapital) a).mp);
    }

    @Test
    public void smallLettersShowAToZThenReturn() {
        assertSlideshow(R.id.small, 5000, 10000, "small_", "_600", a -> ((Learnsmall) a).mp);
    }

    @Test
    public void homeImageReturnsAtOnce() {
        for (int button : new int[] {R.id.capital, R.id.small}) {
            Activity a = open(button);
            a.findViewById(R.id.imageview1).performClick();
            assertBackToLearnAlphabets(a, true);
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        for (int button : new int[] {R.id.capital, R.id.small}) {
            Activity a = open(button);
            MenuTest.exitDialog(a).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(5000);
            // After No the slideshow keeps running, so 5000 ms later the picture is no longer a.
            assertNotEquals(MenuTest.resource((button == R.id.small ? "small_" : "") + "a_600", "drawable"), shown(a));
            assertNull(shadowOf(a).getNextStartedActivity());
            MenuTest.exitDialog(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertBackToLearnAlphabets(a, false);
        }
    }
}
