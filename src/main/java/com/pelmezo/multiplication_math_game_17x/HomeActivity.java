/*
 * Opening screen that sets up the database and starts play from the latest unlocked level. On
 * create it opens the connection, makes sure both tables exist, and adds a level 1 row when none
 * is found. Play reads the last main_table row and rebuilds that level's number range and time per
 * question by growing the level 1 values once per level by two percentage resources, then passes
 * them as string extras to Exam. Levels opens the level grid, Share sends the store link as plain
 * text, and Exit ends the process.
 */
package com.pelmezo.multiplication_math_game_17x;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmezo.multiplication_math_game_17x.Functions.Functions;
import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;

public class HomeActivity extends AppCompatActivity{

    Activity context;

    LinearLayout btn_play,btn_levels,btn_share,btn_exit;
    String stringAppURI = "";
    String stringPrivacyPolicy = "";
    String stringAccountURI = "";

    /**
     * Level 1 starting values before any growth; the Play handler resets them on each click.
     */
    int startingLimit = 40;
    int endingLimit = 60;
    int startingSeconds = 30000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        context = this;

        if(!Functions.getInternetStatus(context)){
            Functions.noConnectionErrorMeg(context);
        }

        // Opens the connection before the table creation and queries below use it.
        SQLiteDB.getSQLiteConnection(context);

        stringAppURI = getString(R.string.playStore_AppURI)+context.getPackageName();
        stringPrivacyPolicy = getString(R.string.playStore_PrivacyPolicyURI);

        btn_play = findViewById(R.id.btn_play);
        btn_levels = findViewById(R.id.btn_levels);
        btn_share = findViewById(R.id.btn_share);
        btn_exit = findViewById(R.id.btn_exit);



        SQLiteDB.createDbTable("main_table","level","marks","status");
        SQLiteDB.createDbTable("result_sheet","level","col1","col2","answer","status");

        // Adds level 1 with marks 0 and status 1 only when it is missing, so a first run can play
        // at once and later runs add no duplicate.
        Cursor cursor = SQLiteDB.QuerySerach("main_table","level","1");
        if(cursor.getCount()==0){
            SQLiteDB.QuerySQLiteInsert("main_table","level,marks,status","1,0,1");
        }
        cursor.close();

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetched on every click, so a level unlocked since this screen opened is played.
                Cursor check = SQLiteDB.QuerySerachAll("main_table");
                // The last row is taken as the level to play, as saveResult adds each next level
                // after the ones before it; column 0 is read as its number.
                if(check.moveToLast()){
                    // start from the level 1 values on every click
                    startingLimit = 40;
                    endingLimit = 60;
                    startingSeconds = 30000;
                    // Runs once per level, each level starting where the one before ended; for
                    // instance, with 50 percent, level 1 gets 40 to 60 and level 2 gets 60 to 90.
                    for(int i=0;i<Integer.parseInt(check.getString(0));i++){
                        if(i!=0){
                            startingLimit = endingLimit;
                        }
                        // Integer division drops any fraction, so each step can grow slightly less
                        // than the percentage.
                        endingLimit = startingLimit + ((startingLimit * Integer.parseInt(getString(R.string.rangePercentage))) / 100);
                        startingSeconds = startingSeconds + ((startingSeconds * Integer.parseInt(getString(R.string.timePercentage))) / 100);
                    }
                    Intent newIntent = new Intent(context, Exam.class);
                    newIntent.putExtra("level",""+check.getString(0));
                    newIntent.putExtra("rangeStart",""+startingLimit);
                    newIntent.putExtra("rangeEnd",""+endingLimit);
                    // The time grows once per level, so level 1 plays for 30000 ms grown once, the
                    // same timeEnd that MainActivity shows for that level.
                    newIntent.putExtra("timeEnd",""+startingSeconds);
                    startActivity(newIntent);
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                }
                check.close();
            }
        });

        btn_levels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(context, MainActivity.class);
                startActivity(newIntent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + stringAppURI);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process rather than just closing this screen.
                System.exit(0);
            }
        });
    }
}
