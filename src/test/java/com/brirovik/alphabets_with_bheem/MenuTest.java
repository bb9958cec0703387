package com.brirovik.alphabets_with_bheem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static void assertOpens(Activity menu, int button, Class<?> screen) {
        menu.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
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
