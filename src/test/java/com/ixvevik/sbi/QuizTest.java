/*
 * Robolectric tests that drive each section as a user does: build a menu, tap a topic by its
 * label, then build the quiz from the exact intent the menu sent. This way the static table name
 * and any extras reach the quiz as they would in the app. play runs the shared checks on one quiz,
 * and openDatabaseFiles reads this process's open file descriptors to show that no step leaves a
 * database open. The other tests cover sharing, Rate Us, leaving a quiz, stepping past either end,
 * and how the database copy behaves when a file is already there or cannot be written.
 */
package com.ixvevik.sbi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * Each job as a user meets it: a menu is started, a topic tapped, and the quiz screen that the
 * menu started is read and tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The eight section menus, in the home screen's order. */
    private static final Class<?>[] MENUS = {AptiBegins.class, AptiTestActivity.class,
            Computer.class, EnglishActivity.class, EnglishTestActivity.class, GkActivity.class,
            Reasoning.class, ReasoningTestActivity.class};

    /** Finds the button showing exactly this text on the screen and taps it. */
    static void tap(Activity screen, String text) {
        Button button = find(screen.getWindow().getDecorView(), text);
        // performClick returns false when no click listener ran, so a button that has no handler
        // fails here just as a missing label does.
        assertTrue("no button " + text, button != null && button.performClick());
    }

    /**
     * Depth-first search in child order, so the first matching button wins. The text must match
     * exactly, case included.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen that the given one asked for, with the intent it sent. */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        // Takes the started intent off Robolectric's queue. If the tap started nothing, next is
        // null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing next keeps whatever extras the menu put in the intent, as a real start would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static Activity quiz(Class<? extends Activity> menu, String topic) throws Exception {
        Activity screen = Robolectric.buildActivity(menu).setup().get();
        tap(screen, topic);
        return follow(screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Any background that is not a ColorDrawable counts as unmarked, whatever it looks like.
     */
    private static boolean marked(Activity screen, int id, int color) {
        View option = screen.findViewById(id);
        return option.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) option.getBackground()).getColor() == color;
    }

    /** How many files in the app's databases folder this process still holds open. */
    private static long openDatabaseFiles() throws IOException {
        // getDatabasePath is used only to locate the folder, so no file named x needs to exist.
        // toRealPath resolves links so the folder compares with the link targets read below, but
        // it throws if the folder does not exist.
        Path folder = RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile()
                .toPath().toRealPath();
        // Each entry in /proc/self/fd is a link to a file this process has open, so this check
        // works only on Linux.
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.filter(handle -> {
                try {
                    // A descriptor closed between listing and reading throws here and is simply
                    // not counted.
                    return Files.readSymbolicLink(handle).startsWith(folder);
                } catch (IOException gone) {
                    return false;
                }
            }).count();
        }
    }

    /**
     * Reads the message of the newest alert dialog only; earlier dialogs are ignored.
     */
    private static String dialogText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Question 1 of the topic shows; a wrong tap turns red beside the green answer; Next shows
     * question 2 unmarked, Previous question 1 again; Answer opens a dialog with the message. No
     * step leaves the database open.
     */
    private static void play(Activity quiz, String first, int wrong, int right, String message)
            throws IOException {
        // textView1 shows the question number as text, counting from 1.
        assertEquals("1", text(quiz, R.id.textView1));
        assertEquals(first, text(quiz, R.id.quee));
        quiz.findViewById(wrong).performClick();
        assertTrue(marked(quiz, wrong, Color.RED));
        assertTrue(marked(quiz, right, Color.GREEN));
        tap(quiz, "Next");
        assertEquals("2", text(quiz, R.id.textView1));
        // Only checks that the question text changed, not what it changed to.
        assertFalse(first.equals(text(quiz, R.id.quee)));
        // After Next neither colour may remain, so marks must not carry over to a new question.
        assertFalse(marked(quiz, wrong, Color.RED) || marked(quiz, right, Color.GREEN));
        tap(quiz, "Previous");
        assertEquals("1", text(quiz, R.id.textView1));
        assertEquals(first, text(quiz, R.id.quee));
        tap(quiz, "Answer");
        assertEquals(message, dialogText());
        // Checked last, so every step before it has had its chance to leave a file open.
        assertEquals(0, openDatabaseFiles());
    }

    @Test
    public void aptitudeTopic() throws Exception {
        play(quiz(AptiBegins.class, "Ages"), "A father is 30 years older than his son. In 5 years he will be three times as old as the son. How old is the son now?",
                R.id.o2, R.id.o1, "Let the son be x. Then x + 35 = 3(x + 5), so 2x = 20 and x = 10.");
    }

    @Test
    public void aptitudeTestSeries() throws Exception {
        play(quiz(AptiTestActivity.class, "Practice A"), "What is 25% of 480?",
                R.id.o5, R.id.o3, "25% is one quarter: 480 / 4 = 120.");
    }

    @Test
    public void computerSet() throws Exception {
        play(quiz(Computer.class, "Practice Set 1"), "What does CPU stand for?", R.id.o4, R.id.o1,
                "CPU stands for Central Processing Unit, the part of the computer that carries out instructions.");
    }

    @Test
    public void computerFormulaIsTheSetsOwnNote() throws Exception {
        Activity quiz = quiz(Computer.class, "Practice Set 2");
        // Formula is tapped on a fresh quiz with nothing answered, so the dialog must not depend
        // on earlier taps.
        tap(quiz, "Formula");
        assertEquals("1 byte = 8 bits; 1 KB = 1024 bytes; 1 MB = 1024 KB. RAM is volatile; ROM keeps its contents without power.",
                dialogText());
        assertEquals(0, openDatabaseFiles());
    }

    @Test
    public void englishTopicShowsEachQuestionsAnswer() throws Exception {
        Activity quiz = quiz(EnglishActivity.class, "Antonyms");
        play(quiz, "Choose the word opposite in meaning to ABUNDANT.", R.id.o1, R.id.o2, "B");
        // play ends back on question 1 after its Previous, so this Next moves to question 2. Its
        // answer, C, must replace question 1's B.
        tap(quiz, "Next");
        tap(quiz, "Answer");
        assertEquals("C", dialogText());
    }

    @Test
    public void englishTestSeries() throws Exception {
        play(quiz(EnglishTestActivity.class, "Practice A"), "Choose the word closest in meaning to CANDID.",
                R.id.o5, R.id.o1, "1");
    }

    @Test
    public void generalKnowledgeSet() throws Exception {
        play(quiz(GkActivity.class, "Bank GK Set 1"), "Where are the headquarters of the Reserve Bank of India?",
                R.id.o5, R.id.o2, "The central office of the RBI is in Mumbai.");
    }

    @Test
    public void reasoningTopic() throws Exception {
        play(quiz(Reasoning.class, "Analogy Test"), "Bird : Fly :: Fish : ?", R.id.o3, R.id.o1,
                "A bird moves by flying, as a fish moves by swimming.");
    }

    @Test
    public void reasoningTestSeries() throws Exception {
        play(quiz(ReasoningTestActivity.class, "Practice A"), "Find the next number: 2, 4, 8, 16, ?",
                R.id.o5, R.id.o4, "Each number is doubled: 16 x 2 = 32.");
    }

    @Test
    public void shareSendsTheMenusTextThroughAChooser() {
        Activity menu = Robolectric.buildActivity(AptiBegins.class).setup().get();
        tap(menu, "Share");
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The app wraps its SEND intent in a chooser, so the content is read from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Aptitude for Competitive Exams: ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("I've been using Aptitude"));
    }

    /** Taps the answer dialog's Rate Us; the dialog hands the tap on through the main looper. */
    private static void rateUs() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without idling, the started intent or the toast would not yet be recorded when the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateUsOpensTheStoreLinkOrSaysItCannot() throws Exception {
        Activity quiz = quiz(GkActivity.class, "Bank GK Set 2");
        tap(quiz, "Answer");
        rateUs();
        Intent store = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quizapp", store.getDataString());

        // From here Robolectric throws ActivityNotFoundException for any intent that no installed
        // activity handles, as with the market link. The second tap therefore exercises the app's
        // fallback toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(quiz, "Answer");
        rateUs();
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upAndBackLeaveTheQuiz() throws Exception {
        Activity quiz = quiz(Computer.class, "Practice Set 3");
        // clickMenuItem sends Up through onOptionsItemSelected, while the key pair below goes
        // through Back. Both routes must finish the quiz.
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        assertTrue(quiz.isFinishing());

        quiz = quiz(Computer.class, "Practice Set 3");
        // Down and up are both sent because Activity handles Back when the key is released after a
        // tracked press.
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void stepsPastEitherEndLeaveTheScreenAsItWas() throws Exception {
        // This topic is expected to have exactly two questions: the second Next below stays on
        // number 2.
        Activity quiz = quiz(Reasoning.class, "Blood Relations");
        String first = text(quiz, R.id.quee);
        quiz.findViewById(R.id.o1).performClick();
        // Previous on question 1 must change nothing, the marks included.
        tap(quiz, "Previous");
        assertEquals("1", text(quiz, R.id.textView1));
        assertEquals(first, text(quiz, R.id.quee));
        assertTrue(marked(quiz, R.id.o1, Color.RED) && marked(quiz, R.id.o2, Color.GREEN));

        tap(quiz, "Next");
        String last = text(quiz, R.id.quee);
        quiz.findViewById(R.id.o4).performClick();
        // Next on the last question likewise keeps the number, the text and the marks.
        tap(quiz, "Next");
        assertEquals("2", text(quiz, R.id.textView1));
        assertEquals(last, text(quiz, R.id.quee));
        assertTrue(marked(quiz, R.id.o4, Color.RED) && marked(quiz, R.id.o2, Color.GREEN));
    }

    @Test
    public void aDatabaseAlreadyInPlaceIsKept() throws Exception {
        // The file is written before any menu starts, so the copy check finds it already present.
        File database = RuntimeEnvironment.getApplication().getDatabasePath("Logical_ReasoningSbi.db");
        database.getParentFile().mkdirs();
        byte[] kept = "kept as it is".getBytes("UTF-8");
        Files.write(database.toPath(), kept);
        // setup only starts the menu and no topic is tapped, so these bytes are never opened as a
        // database.
        Robolectric.buildActivity(Reasoning.class).setup();
        assertArrayEquals(kept, Files.readAllBytes(database.toPath()));
    }

    /**
     * A quiz that Android brings back in a new process, where no menu has set a topic yet, shows
     * the topic it showed before.
     */
    @Test
    public void quizzesRestoredInANewProcessKeepTheirTopic() throws Exception {
        // Runs parallel to MENUS: one topic label per menu, in the same order.
        String[] topics = {"Ages", "Practice A", "Practice Set 1", "Antonyms", "Practice A",
                "Bank GK Set 1", "Analogy Test", "Practice A"};
        for (int i = 0; i < MENUS.length; i++) {
            Activity menu = Robolectric.buildActivity(MENUS[i].asSubclass(Activity.class)).setup().get();
            tap(menu, topics[i]);
            Intent next = shadowOf(menu).getNextStartedActivity();
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> quiz = Robolectric.buildActivity(type, next).setup();
            Bundle saved = new Bundle();
            // Captures the bundle Android would keep for the quiz across the loss of its process.
            quiz.saveInstanceState(saved);
            // Nulling every static table name mimics a fresh process, where static fields start
            // out null. The restored quiz then has only the intent and the bundle to go on.
            AptiBegins.tablename1 = AptiTestActivity.tablename1 = Computer.tablename1 =
                    EnglishActivity.tablename1 = EnglishTestActivity.tablename1 =
                    GkActivity.tablename1 = Reasoning.tablename1 = ReasoningTestActivity.tablename1 = null;
            // The same intent plus the saved bundle is what Android supplies when it recreates a
            // screen.
            Activity restored = Robolectric.buildActivity(type, next).setup(saved).get();
            assertEquals(text(quiz.get(), R.id.quee), text(restored, R.id.quee));
        }
    }

    /**
     * When the questions cannot be copied, each menu says so and closes, so no topic opens an
     * empty database; once the copy can be made, the next visit makes it.
     */
    @Test
    public void aFailedCopyClosesTheMenuAndIsMadeAgainNextTime() throws Exception {
        // Bankgk.db only serves to locate the databases folder.
        File folder = RuntimeEnvironment.getApplication().getDatabasePath("Bankgk.db").getParentFile();
        // delete succeeds only for a folder that exists and is empty. The plain file created in
        // its place makes each menu's mkdirs fail and its FileOutputStream throw.
        assertTrue(folder.delete() && folder.createNewFile());
        for (Class<?> menu : MENUS) {
            // Each menu must already be finishing right after setup, with the copy-failure toast
            // as the latest one.
            assertTrue(Robolectric.buildActivity(menu.asSubclass(Activity.class)).setup().get().isFinishing());
            assertEquals("Could not copy the questions, please free some space and try again.",
                    ShadowToast.getTextOfLatestToast());
        }
        // Removing the file lets the next visit's mkdirs make the folder again, so the copy is
        // done in full.
        assertTrue(folder.delete());
        play(quiz(GkActivity.class, "Bank GK Set 1"), "Where are the headquarters of the Reserve Bank of India?",
                R.id.o5, R.id.o2, "The central office of the RBI is in Mumbai.");
    }
}
