/*
 * Robolectric tests of Multiplication_Table_View opened for table 17. They check that the list
 * starts with 20 rows, grows to 30 once the last row is selected and the scroll listener reports
 * the idle state, and that the Up item finishes the activity. openTable runs before each test, so
 * each test gets its own activity.
 */
package com.pelmezo.multiplication_math_game_17x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class TableViewTest extends AppTest {

    Multiplication_Table_View table;
    ListView listView;

    @Before
    public void openTable() {
        // The first rows are built by an AsyncTask: run it on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The table number goes in as the String extra "tableNo". The executor override must come
        // first so that the rows exist once start returns.
        table = start(Multiplication_Table_View.class, new Intent().putExtra("tableNo", "17"));
        listView = table.findViewById(R.id.listView);
    }

    String row(int position) {
        // Builds a fresh row with no view to reuse. Its four texts joined give, for position 0,
        // "17 X 1 = 17".
        View row = listView.getAdapter().getView(position, null, listView);
        return ((TextView) row.findViewById(R.id.textView)).getText() + " " + ((TextView) row.findViewById(R.id.textView_Sysmble)).getText()
                + " " + ((TextView) row.findViewById(R.id.textView_value)).getText() + " = " + ((TextView) row.findViewById(R.id.textView_output)).getText();
    }

    @Test
    public void showsTwentyRowsAndTenMoreAtTheEnd() {
        assertEquals(20, listView.getAdapter().getCount());
        assertEquals("17 X 1 = 17", row(0));
        assertEquals("17 X 20 = 340", row(19));

        listView.setSelection(19);
        idle();
        // The listener is called by hand with the idle state. The adapter then holds 30 rows, the
        // last being 17 × 30 = 510.
        shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(30, listView.getAdapter().getCount());
        assertEquals("17 X 30 = 510", row(29));
    }

    @Test
    public void upGoesBack() {
        shadowOf(table).clickMenuItem(android.R.id.home);

        assertTrue(table.isFinishing());
    }
}
