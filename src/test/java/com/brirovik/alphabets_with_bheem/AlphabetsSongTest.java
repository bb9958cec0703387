/*
 * Reaches the song screen through the real menu button and checks its two timed phases against the
 * clock. open() keeps the menu's intent and records the uptime just before the screen is built.
 * at() idles the main looper up to an offset from that moment, so each check sits at an absolute
 * time instead of at a sum of waits. The capital animation gives way to the swinging image and the
 * small-letter animation between 21.7 s and 21.9 s, and the screen hides them and finishes between
 * 64.7 s and 64.9 s.
 */
package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The alphabet song, opened from the menu. Times are read from the clock since the screen was
 * created: under Robolectric the running animations move the clock on by themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class AlphabetsSongTest {
    /**
     * Uptime taken just before the song screen is built; at() measures every offset from it.
     */
    long created;

    @Before
    public void playableSounds() {
        // Gives every data source default media info, so the shadow player accepts whatever sound
        // the screen sets and can play it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Opens the screen with the very intent the menu's song button produced, so the test also
     * proves the button targets AlphabetsSong.
     */
    AlphabetsSong open() {
        Intent intent = MenuTest.assertOpens(Robolectric.setupActivity(instruction.class), R.id.song, AlphabetsSong.class);
        created = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(AlphabetsSong.class, intent).setup().get();
    }

    void at(long ms) {
        // Only the time still missing is idled, because the animations may already have moved the
        // clock; with created 1000, ms 21700 and now 1500, the looper idles 21200 ms.
        long wait = created + ms - SystemClock.uptimeMillis();
        // If the clock has already passed the target, wait is negative and the looper idles for
        // zero instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, wait)));
    }

    /**
     * The drawable resource id that the drawable was inflated from.
     */
    static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    static ImageView view(Activity a, int id) {
        return (ImageView) a.findViewById(id);
    }

    /**
     * The swinging image is the background of animation1, not its drawable, and it must carry a
     * RotateAnimation.
     */
    static void assertSwingingImage(AlphabetsSong song, int image) {
        ImageView swing = view(song, R.id.animation1);
        assertEquals(View.VISIBLE, swing.getVisibility());
        assertEquals(image, res(swing.getBackground()));
        assertTrue(swing.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void songRunsBothPhasesThenCloses() {
        AlphabetsSong song = open();
        assertTrue(song.animationplayer.isPlaying());
        assertEquals(R.raw.song_new, shadowOf(song.animationplayer).getSourceResId());
        AnimationDrawable capitals = (AnimationDrawable) view(song, R.id.animation).getDrawable();
        assertEquals(26, capitals.getNumberOfFrames());
        assertEquals(R.drawable.a_new, res(capitals.getFrame(0)));
        assertEquals(R.drawable.v_enw, res(capitals.getFrame(21)));
        assertEquals(R.drawable.z_new, res(capitals.getFrame(25)));

        // At 21.7 s the capital animation is still shown and the swinging image is still hidden;
        // at 21.9 s both have switched, which brackets the change.
        at(21700);
        assertSame(capitals, view(song, R.id.animation).getDrawable());
        assertEquals(View.INVISIBLE, view(song, R.id.animation1).getVisibility());
        at(21900);
        assertNull(view(song, R.id.animation).getDrawable());
        assertSwingingImage(song, R.drawable.fly_anim_600);
        assertEquals(R.drawable.animbg, res(song.findViewById(R.id.relativelayout1).getBackground()));
        AnimationDrawable small = (AnimationDrawable) view(song, R.id.animation2).getDrawable();
        assertEquals(R.drawable.p1, res(small.getFrame(0)));
        assertEquals(R.drawable.small_a_300, res(small.getFrame(36)));
        assertEquals(R.drawable.small_z_300, res(small.getFrame(small.getNumberOfFrames() - 1)));
        assertTrue(small.isRunning());

        // The screen is still open at 64.7 s and finishing at 64.9 s, with both animation views
        // hidden.
        at(64700);
        assertFalse(song.isFinishing());
        at(64900);
        assertEquals(View.INVISIBLE, view(song, R.id.animation1).getVisibility());
        assertEquals(View.INVISIBLE, view(song, R.id.animation2).getVisibility());
        assertTrue(song.isFinishing());
    }

    @Test
    public void backAsksBeforeOpeningTheMenu() {
        AlphabetsSong song = open();
        // Choosing No keeps the song running, so the second phase still starts on time and nothing
        // has been started.
        MenuTest.exitDialog(song).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        at(21900);
        assertSwingingImage(song, R.drawable.fly_anim_600);
        assertNull(shadowOf(song).getNextStartedActivity());
        MenuTest.exitDialog(song).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MenuTest.assertLeftFor(song, instruction.class);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void aHighDensityPhoneSwingsTheSmallImage() {
        AlphabetsSong song = open();
        at(21900);
        assertSwingingImage(song, R.drawable.fly_anim_400);
    }
}
