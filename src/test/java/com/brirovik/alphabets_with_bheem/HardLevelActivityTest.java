/*
 * Reaches the spoken chart from the menu, starts its speech by calling the stored init listener by
 * hand, and then pages through the chart. Each page check compares the chart image, the last
 * spoken phrase and which arrows are visible. click() idles a second after every tap so that
 * anything the tap posts has run before the check.
 */
package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The spoken letter chart, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class HardLevelActivityTest {
    /**
     * Calls the speech object's init listener with SUCCESS; the chart relies on that callback to
     * begin speaking.
     */
    static HardLevelActivity open() {
        HardLevelActivity chart = MenuTest.open(instruction.class, R.id.hard, HardLevelActivity.class);
        shadowOf(chart.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return chart;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // One second of idling lets any work the tap posted run before the page is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static void assertPage(HardLevelActivity chart, int image, String phrase, int previous, int next) {
        assertEquals(image, MenuTest.image(chart, R.id.clock));
        assertEquals(phrase, shadowOf(chart.speech).getLastSpokenText());
        assertEquals(previous, chart.findViewById(R.id.prev).getVisibility());
        assertEquals(next, chart.findViewById(R.id.nxt).getVisibility());
    }

    @Test
    public void walksFromAToZAndBack() {
        HardLevelActivity chart = open();
        // Idles once after opening so that the first page is spoken before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPage(chart, R.drawable.a_chart, "A for Apple", View.GONE, View.VISIBLE);
        click(chart, R.id.nxt);
        assertPage(chart, R.drawable.b_chart, "B for Ball", View.VISIBLE, View.VISIBLE);
        // B is index 1, so 24 more taps (k from 2 to 25) reach Z at index 25; 25 taps on prev then
        // return to A.
        for (int k = 2; k < 26; k++) click(chart, R.id.nxt);
        assertPage(chart, R.drawable.z_chart, "Z for Zebra", View.VISIBLE, View.GONE);
        for (int k = 25; k > 0; k--) click(chart, R.id.prev);
        assertPage(chart, R.drawable.a_chart, "A for Apple", View.GONE, View.VISIBLE);
    }

    @Test
    public void homeStopsSpeechAndOpensTheMenu() {
        HardLevelActivity chart = open();
        chart.findViewById(R.id.btn1).performClick();
        // Home must shut the speech down before it opens the menu.
        assertTrue(shadowOf(chart.speech).isShutdown());
        MenuTest.assertLeftFor(chart, instruction.class);
    }

    @Test
    public void speaksAgainAfterLeavingThroughHomeAndComingBack() {
        ActivityController<HardLevelActivity> screen = MenuTest.start(instruction.class, R.id.hard, HardLevelActivity.class);
        // Runs the lifecycle that Home and a return would cause: user leaving, pause, stop, then
        // restart, start and resume.
        screen.userLeaving().pause().stop().restart().start().resume();
        HardLevelActivity chart = screen.get();
        // Init is run on whatever speech object the screen holds after the restart, and speaking
        // must still work.
        shadowOf(chart.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(chart, R.id.nxt);
        assertEquals("B for Ball", shadowOf(chart.speech).getLastSpokenText());
    }

    @Test
    public void backYesOpensTheMenu() {
        HardLevelActivity chart = open();
        MenuTest.exitDialog(chart).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MenuTest.assertLeftFor(chart, instruction.class);
    }
}
