/*
 * Checks under Robolectric that tapping each home-screen button, found by its label through
 * QuizTest.tap, asks to start the matching menu class. The two arrays pair by index, so a label
 * and its class must stay at the same position.
 */
package com.ixvevik.sbi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void eachSectionButtonOpensItsMenu() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] sections = {"Aptitude", "Aptitude Test Series", "Computer", "English",
                "English Test Series", "General Knowledge", "Reasoning", "Reasoning Test Series"};
        Class<?>[] menus = {AptiBegins.class, AptiTestActivity.class, Computer.class,
                EnglishActivity.class, EnglishTestActivity.class, GkActivity.class, Reasoning.class,
                ReasoningTestActivity.class};
        for (int i = 0; i < sections.length; i++) {
            QuizTest.tap(home, sections[i]);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each check sees
            // only the intent from its own tap.
            assertEquals(menus[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
