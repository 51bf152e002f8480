/*
 * The base for the Robolectric tests. Before each test it starts HomeActivity on a fresh database,
 * and after it closes that database. It also shares helpers that start screens, build level
 * intents, click views, drain the main looper, and read started intents, dialogs and cursor row
 * counts.
 */
package com.pelmezo.multiplication_math_game_17x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets a new database, opened and seeded by the start screen as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApp() {
        // Clearing the shared handle lets the start screen open the database anew, instead of
        // reusing the one closed after the last test.
        SQLiteDB.DB = null;
        start(HomeActivity.class, null);
    }

    @After
    public void closeDatabase() {
        // The app keeps its database open while the process lives; each test opens its own.
        SQLiteDB.DB.close();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() carries the activity through create, start and resume; idle() then runs what it
        // posted, such as a first timer tick.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Every extra is a string, the same as the app's own dialogs send.
     */
    static Intent levelIntent(String level, int rangeStart, int rangeEnd, int timeEnd) {
        return new Intent()
                .putExtra("level", level)
                .putExtra("rangeStart", "" + rangeStart)
                .putExtra("rangeEnd", "" + rangeEnd)
                .putExtra("timeEnd", "" + timeEnd);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        // Runs the tasks due now on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the intent off the queue, so it returns the next start each time, and
        // null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static DialogFragment dialog(Activity activity) {
        // Dialogs are found under the tag "my"; the result is null when none is showing.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("my");
    }

    static int count(Cursor cursor) {
        int n = cursor.getCount();
        // Closes the cursor once it is counted, so assertions can pass a query straight in.
        cursor.close();
        return n;
    }
}
