/*
 * Checks the start screen. Starting it again leaves a single level row. Play opens Exam at the
 * newest level with that level's range and time, and Share sends the store address.
 */
package com.pelmezo.multiplication_math_game_17x;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;

import org.junit.Test;

public class HomeActivityTest extends AppTest {

    @Test
    public void startCreatesTablesAndSeedsLevelOneOnce() {
        // A second start, after the one AppTest made, still leaves one row, so level 1 is seeded
        // only once.
        start(HomeActivity.class, null);

        assertEquals(1, count(SQLiteDB.QuerySerachAll("main_table")));
        assertEquals(0, count(SQLiteDB.QuerySerachAll("result_sheet")));
    }

    @Test
    public void playStartsExamAtLevelOne() {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.btn_play);

        assertExam(nextStarted(home), "1", "40", "50", "33000");
    }

    @Test
    public void playTakesTheNewestLevelWithItsRangeAndTime() {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.btn_play);
        // Drops the first intent so the next call returns the one from the second click.
        nextStarted(home);
        // Level 2 is unlocked while this screen stays open, as when an exam is passed.
        SQLiteDB.QuerySQLiteInsert("main_table", "level,marks,status", "2,0,1");
        click(home, R.id.btn_play);

        // Level 2 runs from 50 to 62 with 36300 ms.
        assertExam(nextStarted(home), "2", "50", "62", "36300");
    }

    @Test
    public void shareSendsTheAppsAddress() {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.btn_share);

        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey check out my app at: " + home.getString(R.string.playStore_AppURI) + home.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Shared with LevelsTest; compares the target and all four string extras.
     */
    static void assertExam(Intent intent, String level, String rangeStart, String rangeEnd, String timeEnd) {
        assertEquals(Exam.class.getName(), intent.getComponent().getClassName());
        assertEquals(level, intent.getStringExtra("level"));
        assertEquals(rangeStart, intent.getStringExtra("rangeStart"));
        assertEquals(rangeEnd, intent.getStringExtra("rangeEnd"));
        assertEquals(timeEnd, intent.getStringExtra("timeEnd"));
    }
}
