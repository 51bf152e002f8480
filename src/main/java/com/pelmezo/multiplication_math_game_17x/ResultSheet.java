/*
 * Shows the per-question results of one exam level and its score, reading both from SQLite. Rows
 * of result_sheet for the "level" extra become Class_Results for Adapter_Item_3, and the first
 * matching main_table row gives the percentage. The back key is disabled, so the user leaves
 * either by returning to MainActivity or by retaking the level in Exam.
 */
package com.pelmezo.multiplication_math_game_17x;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.Adapter.Adapter_Item_3;
import com.pelmezo.multiplication_math_game_17x.Component.NonScrollListView;
import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Results;
import com.pelmezo.multiplication_math_game_17x.Functions.Functions;
import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ResultSheet extends AppCompatActivity {

    ArrayList<Class_Results> class_results;

    NonScrollListView result_listView;
    TextView score_view;
    Button btn_try, btn_ok;

    Adapter_Item_3 adapterItem3;
    Activity context;

    String name = "";
    String level = "";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_sheet);
        context = this;

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        class_results = new ArrayList<Class_Results>();
        result_listView = findViewById(R.id.result_listView);
        score_view = findViewById(R.id.score_view);
        btn_try = findViewById(R.id.btn_try);
        btn_ok = findViewById(R.id.btn_ok);


        //CHECKING PASSING VALUE IS EMPTY OR NULL
        if (getIntent().getStringExtra("level") == null || getIntent().getStringExtra("level").equals("")) {
            finish();
            return;
        }

        //CHECKING INTERNET STATUS
        if (!Functions.getInternetStatus(context))
            Functions.noConnectionErrorMeg(context);

        //INITIALIATION
        name = getString(R.string.main_multiplication);
        level = getIntent().getStringExtra("level");
        adapterItem3 = new Adapter_Item_3(context, class_results);
        result_listView.setAdapter(adapterItem3);
        //CALLING ALL DATA FROM RESULT SHEET TABLE
        Cursor c1 = SQLiteDB.QuerySerach("result_sheet", "level", level);
        // Columns 1 and 2 are the operands, 3 is the user's answer and 4 is the status. An empty
        // or "0" answer shows as "?", so the row 7, 8, "0", "0" gives "7 X 8 = ?" with a red
        // cross.
        while (c1.moveToNext()) {
            Class_Results f = new Class_Results();
            String user_answer = "?";
            if (!c1.getString(3).equals("") && !c1.getString(3).equals("0")) {
                user_answer = c1.getString(3);
            }

            f.setQuestion(c1.getString(1) + " X " + c1.getString(2) + " = " + user_answer);
            f.setAnswerStatus(c1.getString(4));
            class_results.add(f);
        }
        c1.close();
        // The list is filled after the adapter was attached, so the adapter must be told to
        // redraw.
        adapterItem3.notifyDataSetChanged();

        Cursor c2 = SQLiteDB.QuerySerach("main_table", "level", level);
        // Only the first matching main_table row is read, and its column 1 becomes, for example,
        // "80%". With no matching row, the score text stays as laid out.
        if (c2.moveToNext()) {
            score_view.setText(c2.getString(1) + "%");
        }
        c2.close();


        //CLICK EVENT
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MainActivity.class));
                // Finishing after starting MainActivity removes this sheet from the back stack.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        btn_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level's extras that opened this sheet are passed on. This sheet stays open
                // beneath Exam.
                Intent i = new Intent(context, Exam.class);
                i.putExtras(getIntent());
                // Setting "level" after copying the extras makes sure the retake uses the level
                // read here.
                i.putExtra("level", level);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }
}
