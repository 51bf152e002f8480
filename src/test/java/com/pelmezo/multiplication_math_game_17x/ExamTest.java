/*
 * Drives Exam at level 1, which asks 17 times 40 to 50 with 33000 ms per question. It works
 * through the keypad, Next, the timer and help, and checks what is saved and opened at the end.
 * Helpers read the question, work out its product, type digits by button name, answer all twenty
 * questions, and move Robolectric's main-looper clock. AppTest has already started HomeActivity,
 * so level 1 is in the database.
 */
package com.pelmezo.multiplication_math_game_17x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.DialogBox.DialogBox_FailResult;
import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ExamTest extends AppTest {

    Exam exam;

    @Before
    public void openLevelOne() {
        exam = start(Exam.class, levelIntent("1", 40, 50, 33000));
    }

    String text(int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    int product() {
        // A question such as "17 X 45 = " loses " = ", then splits into "17" and "45", giving 765.
        String[] factors = text(R.id.questionView).replace(" = ", "").split(" X ");
        return Integer.parseInt(factors[0]) * Integer.parseInt(factors[1]);
    }

    void type(String digits) {
        for (char digit : digits.toCharArray()) {
            // The digit '7' looks up the id named btn_7, so every keypad button is found without
            // listing ids.
            click(exam, exam.getResources().getIdentifier("btn_" + digit, "id", exam.getPackageName()));
        }
    }

    /** Answers every question left, the first `right` of them correctly and the rest wrongly. */
    void answer(int right) {
        // Twenty rounds match the "1 / 20" count; each Next brings a new question for product() to
        // read.
        for (int i = 0; i < 20; i++) {
            // "1" is always wrong, because every product here is at least 17 × 40 = 680.
            type(i < right ? "" + product() : "1");
            click(exam, R.id.btn_next);
        }
    }

    void waitFor(long millis) {
        // Moves the fake clock forward and runs every task due in that span, so the countdown
        // ticks as if the time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void asksSeventeenTimesANumberOfTheLevelsRange() {
        String[] factors = text(R.id.questionView).replace(" = ", "").split(" X ");
        // 17 may be either factor, so the other one is whichever is not "17".
        int other = factors[0].equals("17") ? Integer.parseInt(factors[1]) : Integer.parseInt(factors[0]);
        assertTrue(factors[0].equals("17") || factors[1].equals("17"));
        assertTrue(other >= 40 && other <= 50);
        assertEquals("1 / 20", text(R.id.questionCountView));
        assertEquals("17X : Level 1", text(R.id.toolBarText));
    }

    @Test
    public void keypadAndClearBuildTheAnswer() {
        type("1234567890");
        assertEquals("1234567890", text(R.id.resultView));

        click(exam, R.id.btn_clear);
        assertEquals("", text(R.id.resultView));
    }

    @Test
    public void nextWithNoAnswerAsksForOneAndStays() {
        click(exam, R.id.btn_next);

        assertEquals("Enter your answer", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 20", text(R.id.questionCountView));
    }

    @Test
    public void nextWithoutConnectionSaysSoAndStays() {
        // With no active network, Functions.getInternetStatus returns false.
        shadowOf((ConnectivityManager) exam.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type("1");
        click(exam, R.id.btn_next);

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 20", text(R.id.questionCountView));
    }

    @Test
    public void timeRunningOutMovesOn() {
        // After 32000 of 33000 ms, 1000 ms are left and show as 00:01; one more second reaches
        // zero and moves on.
        waitFor(32000);
        assertEquals("00:01", text(R.id.timerText));
        assertEquals("1 / 20", text(R.id.questionCountView));

        waitFor(1000);
        assertEquals("2 / 20", text(R.id.questionCountView));
    }

    @Test
    public void helpFillsInTheAnswerAndTheTimerGoesOnFromWhereItWas() {
        waitFor(10000);
        // Help comes at 10000 ms; 23000 more make 33000 in all. The question therefore changes
        // only if the paused timer resumed with 23000 left rather than starting over.
        click(exam, R.id.menu_help);
        assertEquals("" + product(), text(R.id.resultView));

        waitFor(23000);
        assertEquals("2 / 20", text(R.id.questionCountView));
    }

    @Test
    public void closingHelpWithoutARewardLetsTheTimerGoOn() {
        waitFor(10000);
        // Calling the ad callbacks directly stands for a video opened and closed with no reward;
        // the timer paused on opening must resume on closing.
        exam.onRewardedVideoAdOpened();
        exam.onRewardedVideoAdClosed();

        waitFor(23000);
        assertEquals("2 / 20", text(R.id.questionCountView));
    }

    @Test
    public void leavingByTheBackIconStopsTheTimer() {
        click(exam, R.id.menu_back);
        // 34000 ms is past the 33000 limit, so an unchanged count shows the timer was stopped.
        waitFor(34000);

        assertEquals(MainActivity.class.getName(), nextStarted(exam).getComponent().getClassName());
        assertEquals("1 / 20", text(R.id.questionCountView));
    }

    @Test
    public void passingLevelOneSavesTheAnswersUnlocksLevelTwoAndShowsTheResults() {
        // Ten right out of twenty scores 50%, which passes level 1: twenty rows are saved, ten
        // with status "1", the level keeps "50" and level 2 appears.
        answer(10);

        Cursor answers = SQLiteDB.QuerySerachWithAnd("result_sheet", "level", "1", "status", "1");
        assertEquals(10, count(answers));
        assertEquals(20, count(SQLiteDB.QuerySerachAll("result_sheet")));
        Cursor level1 = SQLiteDB.QuerySerach("main_table", "level", "1");
        level1.moveToNext();
        assertEquals("50", level1.getString(1));
        level1.close();
        assertEquals(1, count(SQLiteDB.QuerySerach("main_table", "level", "2")));

        Intent results = nextStarted(exam);
        assertEquals(ResultSheet.class.getName(), results.getComponent().getClassName());
        assertEquals("1", results.getStringExtra("level"));
        assertEquals("50", results.getStringExtra("rangeEnd"));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void failingShowsTheScoreAndTryAgainRestartsTheLevel() {
        // Nine right scores 45%, short of the pass mark, so nothing is saved and level 2 stays
        // locked.
        answer(9);

        assertTrue(dialog(exam) instanceof DialogBox_FailResult);
        assertTrue(!dialog(exam).isCancelable());
        assertEquals("17X", ((TextView) dialog(exam).getView().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Score : 45%", ((TextView) dialog(exam).getView().findViewById(R.id.dialog_text)).getText().toString());
        assertEquals(0, count(SQLiteDB.QuerySerachAll("result_sheet")));
        assertEquals(0, count(SQLiteDB.QuerySerach("main_table", "level", "2")));

        click(dialog(exam).getView().findViewById(R.id.btn_try));
        Intent again = nextStarted(exam);
        assertEquals(Exam.class.getName(), again.getComponent().getClassName());
        // Try again reuses the exam's own intent, so the range still starts at "40".
        assertEquals("40", again.getStringExtra("rangeStart"));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void levelsWithoutAPassMarkFailAndOkGoesToTheLevels() {
        // Level 4 fails even at 100%; OK then opens the levels and the dialog is gone.
        exam = start(Exam.class, levelIntent("4", 77, 96, 43923));
        answer(20);

        assertEquals("Score : 100%", ((TextView) dialog(exam).getView().findViewById(R.id.dialog_text)).getText().toString());
        click(dialog(exam).getView().findViewById(R.id.btn_ok));
        assertEquals(MainActivity.class.getName(), nextStarted(exam).getComponent().getClassName());
        assertTrue(exam.isFinishing());
        assertNull(dialog(exam));
    }
}
