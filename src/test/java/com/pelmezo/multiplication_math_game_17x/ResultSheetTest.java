/*
 * Seeds level 1 with one right answer, one wrong and marks of 50, then opens ResultSheet. The
 * tests check the list rows with their icons, the score, and where OK and Try again lead.
 */
package com.pelmezo.multiplication_math_game_17x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;

import org.junit.Before;
import org.junit.Test;

public class ResultSheetTest extends AppTest {

    ResultSheet sheet;

    @Before
    public void openLevelOneResults() {
        SQLiteDB.QuerySQLiteInsert("result_sheet", "level,col1,col2,answer,status", "1,17,40,680,1");
        // A wrong answer of 0 is shown as "?" in the question text.
        SQLiteDB.QuerySQLiteInsert("result_sheet", "level,col1,col2,answer,status", "1,41,17,0,0");
        SQLiteDB.QueryUpdate("main_table", "marks='50'", "level", "1");
        sheet = start(ResultSheet.class, levelIntent("1", 40, 50, 33000));
    }

    void assertRow(int position, String question, int icon) {
        ListView list = sheet.findViewById(R.id.result_listView);
        // getView builds the row straight from the adapter, without waiting for the list to lay it
        // out.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(question, ((TextView) row.findViewById(R.id.question_text)).getText().toString());
        // getCreatedFromResId gives the drawable resource the icon was made from.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsTheQuestionsMarkedRightOrWrongAndTheScore() {
        assertEquals(2, ((ListView) sheet.findViewById(R.id.result_listView)).getAdapter().getCount());
        assertRow(0, "17 X 40 = 680", R.drawable.ic_check_green);
        assertRow(1, "41 X 17 = ?", R.drawable.ic_clear_red);
        // The score is the level's stored marks, 50, with a percent sign.
        assertEquals("50%", ((TextView) sheet.findViewById(R.id.score_view)).getText().toString());
    }

    @Test
    public void okGoesToTheLevels() {
        click(sheet, R.id.btn_ok);

        assertEquals(MainActivity.class.getName(), nextStarted(sheet).getComponent().getClassName());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void tryAgainOpensAWorkingExamOfTheSameLevel() {
        click(sheet, R.id.btn_try);

        Intent again = nextStarted(sheet);
        // Starting the sent intent as a real Exam shows that its extras are ones Exam can run
        // with.
        Exam exam = start(Exam.class, again);
        assertEquals("17X : Level 1", ((TextView) exam.findViewById(R.id.toolBarText)).getText().toString());
        assertEquals("1 / 20", ((TextView) exam.findViewById(R.id.questionCountView)).getText().toString());
    }
}
