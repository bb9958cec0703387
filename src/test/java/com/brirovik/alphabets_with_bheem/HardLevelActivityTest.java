package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The spoken letter chart, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class HardLevelActivityTest {
    static HardLevelActivity open() {
        Activity menu = Robolectric.setupActivity(instruction.class);
        menu.findViewById(R.id.hard).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(HardLevelActivity.class.getName(), intent.getComponent().getClassName());
        HardLevelActivity chart = Robolectric.buildActivity(HardLevelActivity.class, intent).setup().get();
        shadowOf(chart.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return chart;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static void assertPage(HardLevelActivity chart, int image, String phrase, int previous, int next) {
        assertEquals(image, shadowOf(((ImageView) chart.findViewById(R.id.clock)).getDrawable()).getCreatedFromResId());
        assertEquals(phrase, shadowOf(chart.speech).getLastSpokenText());
        assertEquals(previous, chart.findViewById(R.id.prev).getVisibility());
        assertEquals(next, chart.findViewById(R.id.nxt).getVisibility());
    }

    static void assertOpensMenu(Activity a) {
        assertEquals(instruction.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void walksFromAToZAndBack() {
        HardLevelActivity chart = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPage(chart, R.drawable.a_chart, "A for Apple", View.GONE, View.VISIBLE);
        click(chart, R.id.nxt);
        assertPage(chart, R.drawable.b_chart, "B for Ball", View.VISIBLE, View.VISIBLE);
        for (int k = 2; k < 26; k++) click(chart, R.id.nxt);
        assertPage(chart, R.drawable.z_chart, "Z for Zebra", View.VISIBLE, View.GONE);
        for (int k = 25; k > 0; k--) click(chart, R.id.prev);
        assertPage(chart, R.drawable.a_chart, "A for Apple", View.GONE, View.VISIBLE);
    }

    @Test
    public void homeStopsSpeechAndOpensTheMenu() {
        HardLevelActivity chart = open();
        chart.findViewById(R.id.btn1).performClick();
        assertTrue(shadowOf(chart.speech).isShutdown());
        assertOpensMenu(chart);
    }

    @Test
    public void backYesOpensTheMenu() {
        HardLevelActivity chart = open();
        chart.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensMenu(chart);
    }
}
