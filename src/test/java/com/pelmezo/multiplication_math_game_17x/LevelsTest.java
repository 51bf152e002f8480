/*
 * Checks the level grid in MainActivity with level 1 marked 66 and level 2 unlocked. It covers the
 * thirty levels shown, their locks and ratings, and ten more loading at the end. It also checks
 * what a tap does on a played, unplayed or locked level, and where the menu dialog leads.
 */
package com.pelmezo.multiplication_math_game_17x;

import static com.pelmezo.multiplication_math_game_17x.HomeActivityTest.assertExam;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.DialogBox.DialogBox_SelectOption;
import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Main;
import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class LevelsTest extends AppTest {

    MainActivity main;
    GridView grid;

    @Before
    public void reachLevelTwo() {
        // The marks are quoted as an SQL string literal, since the value is placed into the update
        // as written.
        SQLiteDB.QueryUpdate("main_table", "marks='66'", "level", "1");
        SQLiteDB.QuerySQLiteInsert("main_table", "level,marks,status", "2,0,1");
        // Lets Robolectric's MediaPlayer load the locked level's error sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.error), new ShadowMediaPlayer.MediaInfo(100, 0));
        // Started only after the rows change, so the grid reads level 2 and the 66 marks.
        main = start(MainActivity.class, null);
        grid = main.findViewById(R.id.gridview);
    }

    View level(int number) {
        // getChildAt counts visible children only, so subtracting the first visible position maps
        // a level number to its child; level 1 is child 0 at the top.
        return grid.getChildAt(number - 1 - grid.getFirstVisiblePosition());
    }

    @Test
    public void gridShowsThirtyLevelsLockedPastTheReachedOnesAndRatedByMarks() {
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals("1", ((TextView) level(1).findViewById(R.id.textView)).getText().toString());
        // Marks of 66 show as 2.0 stars.
        assertEquals(2.0f, ((RatingBar) level(1).findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals(View.GONE, level(1).findViewById(R.id.lock_icon).getVisibility());
        assertEquals(View.VISIBLE, level(2).findViewById(R.id.rating).getVisibility());
        // Level 2 is unlocked and shows a rating; level 3 is past it, so it is locked and shows
        // none.
        assertEquals(View.VISIBLE, level(3).findViewById(R.id.lock_icon).getVisibility());
        assertEquals(View.GONE, level(3).findViewById(R.id.rating).getVisibility());
    }

    @Test
    public void scrollingToTheEndAddsTenLevels() {
        // Selecting the last of the thirty, position 29, loads ten more, so item 39 is level "40".
        grid.setSelection(29);
        idle();

        assertEquals(40, grid.getAdapter().getCount());
        assertEquals("40", ((Class_Main) grid.getAdapter().getItem(39)).getLevel());
    }

    @Test
    public void unplayedLevelStartsExamWithItsExtras() {
        // Level 2 still has marks "0", so a tap goes straight to Exam rather than the options
        // dialog.
        click(level(2));

        assertExam(nextStarted(main), "2", "50", "62", "36300");
    }

    @Test
    public void playedLevelOffersPlayAndResultWithItsExtras() {
        click(level(1));
        assertTrue(dialog(main) instanceof DialogBox_SelectOption);
        assertEquals("Level 1 : 66%", ((TextView) dialog(main).getView().findViewById(R.id.dialog_text)).getText().toString());
        click(dialog(main).getView().findViewById(R.id.btn_play));
        assertExam(nextStarted(main), "1", "40", "50", "33000");
        // Choosing Play also dismisses the dialog.
        assertNull(dialog(main));

        click(level(1));
        click(dialog(main).getView().findViewById(R.id.btn_result));
        Intent result = nextStarted(main);
        assertEquals(ResultSheet.class.getName(), result.getComponent().getClassName());
        assertEquals("40", result.getStringExtra("rangeStart"));
        assertEquals("50", result.getStringExtra("rangeEnd"));
        assertEquals("33000", result.getStringExtra("timeEnd"));
    }

    @Test
    public void lockedLevelVibratesAndOpensNothing() {
        click(level(3));

        assertTrue(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // A locked level starts nothing; the error sound it plays was registered in the setup.
        assertNull(nextStarted(main));
    }

    @Test
    public void menuOpensTheStorePagesAndTheTable() {
        // Only the rate address adds the package name to its base string.
        String[] addresses = {main.getString(R.string.playStore_AppURI) + main.getPackageName(),
                main.getString(R.string.playStore_PrivacyPolicyURI), main.getString(R.string.playStore_AccountURI)};
        int[] buttons = {R.id.btn_rate, R.id.btn_privacy, R.id.btn_more};
        for (int i = 0; i < buttons.length; i++) {
            // The menu is opened again each time, because every button dismisses it.
            click(main, R.id.menu_option);
            click(dialog(main).getView().findViewById(buttons[i]));
            Intent view = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(addresses[i]), view.getData());
        }

        click(main, R.id.menu_option);
        click(dialog(main).getView().findViewById(R.id.btn_table));
        Intent table = nextStarted(main);
        assertEquals(Multiplication_Table_View.class.getName(), table.getComponent().getClassName());
        assertEquals("17", table.getStringExtra("tableNo"));
        assertNull(dialog(main));
    }
}
