/*
 * Opens the tracing screen from the menu and checks the drawing surface, the ink colours, the
 * paging and how the layout follows screen size. drag() sends a four-event touch straight to the
 * trans view; the test then reads pixels back from the bitmap that view shows. Tapping the capital
 * or small picture picks the tracing guide and blanks the canvas, and clear blanks it as well.
 */
package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Letter tracing, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class WriteAlphabetsTest {
    static WriteAlphabets open() {
        return MenuTest.open(instruction.class, R.id.write, WriteAlphabets.class);
    }

    /**
     * The drawing surface is the bitmap of the BitmapDrawable shown in the trans image view.
     */
    static Bitmap canvas(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.trans)).getDrawable()).getBitmap();
    }

    /**
     * Sends down, a move to the midpoint, a move to the end and up, 10 ms apart, all with the same
     * down time, so the path is a straight line through the midpoint.
     */
    static void drag(Activity a, float x1, float y1, float x2, float y2) {
        View trans = a.findViewById(R.id.trans);
        long t = SystemClock.uptimeMillis();
        trans.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        trans.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        trans.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0));
        trans.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * A pixel of 0, Color.TRANSPARENT, means nothing has been drawn there; any drawn pixel fails
     * the check.
     */
    static void assertBlank(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) assertEquals(Color.TRANSPARENT, pixel);
    }

    /**
     * Each page uses the capital letter picture named by the letter, the small one named with _s,
     * and a tracing guide named draw_<letter>_600.
     */
    static void assertPage(Activity a, String letter, int previous, int next) {
        assertEquals(MenuTest.resource(letter, "drawable"), MenuTest.image(a, R.id.iv1));
        assertEquals(MenuTest.resource(letter + "_s", "drawable"), MenuTest.image(a, R.id.iv2));
        assertEquals(MenuTest.resource("draw_" + letter + "_600", "drawable"), MenuTest.image(a, R.id.iv3));
        assertEquals(previous, a.findViewById(R.id.previousbtn).getVisibility());
        assertEquals(next, a.findViewById(R.id.nextbtn).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDragDrawsInTheInkAndClearBlanksTheCanvas() {
        WriteAlphabets write = open();
        write.findViewById(R.id.iv1).performClick();
        assertEquals(R.drawable.draw_a_600, MenuTest.image(write, R.id.iv3));
        assertBlank(canvas(write));
        drag(write, 20, 20, 100, 100);
        // No colour was tapped yet, so the default ink must be opaque magenta; (60, 60) is the
        // midpoint of the drag from (20, 20) to (100, 100).
        assertEquals(0xFFFF00FF, canvas(write).getPixel(60, 60));

        // Tapping the small picture switches the guide to small a and blanks the canvas again.
        write.findViewById(R.id.iv2).performClick();
        assertEquals(R.drawable.draw_small_a_600, MenuTest.image(write, R.id.iv3));
        assertBlank(canvas(write));
        write.findViewById(R.id.red).performClick();
        drag(write, 150, 20, 150, 200);
        // The point (150, 100) lies on the vertical stroke from (150, 20) to (150, 200).
        assertEquals(Color.RED, canvas(write).getPixel(150, 100));

        write.findViewById(R.id.clear).performClick();
        assertBlank(canvas(write));
    }

    @Test
    public void eachColourButtonSetsItsInk() {
        WriteAlphabets write = open();
        // Each row pairs a colour button with the opaque ARGB colour the paint must hold after it
        // is tapped.
        int[][] inks = {{R.id.red, Color.RED}, {R.id.maroon, 0xFF800000}, {R.id.skyblue, 0xFF87CEEB},
            {R.id.orange, 0xFFFFA500}, {R.id.magenta, 0xFFFF00FF}, {R.id.yellow, Color.YELLOW},
            {R.id.blue, Color.BLUE}, {R.id.green, Color.GREEN}, {R.id.black, Color.BLACK}};
        for (int[] ink : inks) {
            write.findViewById(ink[0]).performClick();
            assertEquals(ink[1], write.paint.getColor());
        }
    }

    @Test
    public void pagesFromAToZAndBack() {
        WriteAlphabets write = open();
        assertPage(write, "a", View.GONE, View.VISIBLE);
        // 25 taps move from a to z, where next hides; 25 taps back return to a, where previous
        // hides.
        for (int k = 1; k < 26; k++) write.findViewById(R.id.nextbtn).performClick();
        assertPage(write, "z", View.VISIBLE, View.GONE);
        for (int k = 1; k < 26; k++) write.findViewById(R.id.previousbtn).performClick();
        assertPage(write, "a", View.GONE, View.VISIBLE);
    }

    @Test
    public void homeAndBackYesOpenTheMenu() {
        WriteAlphabets write = open();
        write.findViewById(R.id.home).performClick();
        MenuTest.assertLeftFor(write, instruction.class);
        write = open();
        MenuTest.exitDialog(write).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MenuTest.assertLeftFor(write, instruction.class);
    }

    @Test
    public void theScreenSizePicksLayoutCanvasAndStroke() {
        // The flags are exclusive: at most one may be set. The last row sets none and still gets a
        // 240 by 320 canvas and an 8 stroke, as normal does.
        Object[][] sizes = {
            // qualifiers, flag set, canvas width x height, stroke
            {"w720dp-h1280dp-mdpi", "normal", 240, 320, 8f},
            {"w480dp-h800dp-mdpi", "large", 350, 467, 15f},
            {"w800dp-h1232dp-mdpi", "xlarge", 600, 800, 15f},
            {"w240dp-h320dp-mdpi", "common", 180, 240, 8f},
            {"w320dp-h470dp-mdpi", "", 240, 320, 8f},
        };
        for (Object[] size : sizes) {
            // Qualifiers must be set before open so the new screen is created with that
            // configuration; they stay set for the rest of this test.
            RuntimeEnvironment.setQualifiers((String) size[0]);
            WriteAlphabets write = open();
            assertEquals(size[0] + " normal", size[1].equals("normal"), write.normal);
            assertEquals(size[0] + " large", size[1].equals("large"), write.large);
            assertEquals(size[0] + " xlarge", size[1].equals("xlarge"), write.xlarge);
            assertEquals(size[0] + " common", size[1].equals("common"), write.common);
            assertEquals(size[0] + " width", size[2], canvas(write).getWidth());
            assertEquals(size[0] + " height", size[3], canvas(write).getHeight());
            // size[4] holds a boxed Float, so the cast unboxes it for an exact comparison with a
            // delta of 0.
            assertEquals((float) size[4], write.paint.getStrokeWidth(), 0f);
        }
    }
}
