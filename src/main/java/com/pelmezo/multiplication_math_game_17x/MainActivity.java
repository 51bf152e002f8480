/*
 * Shows the levels as a grid, one Class_Main per level with its number range, time limits and,
 * when main_table has a row for it, its marks and an unlocked status. The first thirty levels are
 * built in onCreate, and each time the last tile comes into view ten more are added. startingLimit
 * and startingSeconds carry the growing values from one level to the next across both loops, so
 * the first added level continues from the thirtieth. The adapter holds dataList itself, so
 * notifyDataSetChanged after each batch shows the new tiles.
 */
package com.pelmezo.multiplication_math_game_17x;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.pelmezo.multiplication_math_game_17x.Adapter.Adapter_Item_1;
import com.pelmezo.multiplication_math_game_17x.DialogBox.DialogBox_MenuOption;
import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Main;
import com.pelmezo.multiplication_math_game_17x.Functions.Functions;
import com.pelmezo.multiplication_math_game_17x.Functions.SQLiteDB;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity{

    Activity context;

    private AdView mAdView;
    ImageView menu_back,menu_option;

    GridView gridview;
    ArrayList<Class_Main> dataList = new ArrayList<Class_Main>();
    Adapter_Item_1 adapter_item_1;

    /**
     * Next level number to build; onCreate builds levels 1 to 30, and each batch from the scroll
     * listener adds ten and moves this on by ten.
     */
    int lastRow = 31;
    /**
     * Range start and time of the level being built, advanced after each one so the next level
     * begins where this one ends.
     */
    int startingLimit = 40;
    int startingSeconds = 30000;

    public String stringAppURI = "";
    public String stringPrivacyPolicy = "";
    public String stringAccountURI = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        context = this;

        stringAppURI = getString(R.string.playStore_AppURI)+context.getPackageName();
        stringPrivacyPolicy = getString(R.string.playStore_PrivacyPolicyURI);
        stringAccountURI = getString(R.string.playStore_AccountURI);

        if (!Functions.getInternetStatus(context)){
            Functions.noConnectionErrorMeg(context);
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        menu_back = findViewById(R.id.menu_back);
        menu_option = findViewById(R.id.menu_option);

        menu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HomeActivity.class));
                MainActivity.this.finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        menu_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                DialogBox_MenuOption dialog = new DialogBox_MenuOption(context);
                dialog.show(fm, "my");
            }
        });

        // The adapter is given dataList itself, so tiles added to the list later appear after
        // notifyDataSetChanged.
        adapter_item_1 = new Adapter_Item_1(MainActivity.this,dataList);
        gridview = findViewById(R.id.gridview);
        gridview.setAdapter(adapter_item_1);

        for(int i=1;i<lastRow;i++){
            Class_Main classMain = new Class_Main();
            classMain.setLevel(i+"");
            classMain.setRangeStart(startingLimit);
            // The range end is the start grown once by the percentage; for instance, with 50
            // percent, a start of 40 gives 60.
            classMain.setRangeEnd(startingLimit + ((startingLimit * Integer.parseInt(getString(R.string.rangePercentage))) / 100));
            classMain.setTimeStart(startingSeconds);
            // The same growth gives timeEnd, which matches the time per question HomeActivity
            // passes to Exam for this level.
            classMain.setTimeEnd(startingSeconds + ((startingSeconds * Integer.parseInt(getString(R.string.timePercentage))) / 100));

            Cursor cursor = SQLiteDB.QuerySerach("main_table","level",i+"");
            // A row for the level means it is unlocked; column 1 is read as its marks, and a level
            // without a row keeps the Class_Main defaults.
            if(cursor.moveToNext()){
                classMain.setMarks(cursor.getString(1));
                classMain.setStatus(true);
            }
            cursor.close();

            dataList.add(classMain);

            // Grows both values so the next level starts at this level's range end and time end.
            startingLimit = startingLimit + ((startingLimit * Integer.parseInt(getString(R.string.rangePercentage))) / 100);
            startingSeconds = startingSeconds + ((startingSeconds * Integer.parseInt(getString(R.string.timePercentage))) / 100);
        }
        adapter_item_1.notifyDataSetChanged();


        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Triggers when the last tile is in view; after a batch the total grows, so the
                // condition holds again only once the new end is reached.
                if(firstVisibleItem + visibleItemCount >= totalItemCount){
                    for(int i=lastRow;i<lastRow+10;i++){
                        Class_Main classMain = new Class_Main();
                        classMain.setLevel(i+"");
                        classMain.setRangeStart(startingLimit);
                        classMain.setRangeEnd(startingLimit + ((startingLimit * Integer.parseInt(getString(R.string.rangePercentage))) / 100));
                        classMain.setTimeStart(startingSeconds);
                        classMain.setTimeEnd(startingSeconds + ((startingSeconds * Integer.parseInt(getString(R.string.timePercentage))) / 100));

                        Cursor cursor = SQLiteDB.QuerySerach("main_table","level",i+"");
                        if(cursor.moveToNext()){
                            classMain.setMarks(cursor.getString(1));
                            classMain.setStatus(true);
                        }
                        cursor.close();

                        dataList.add(classMain);

                        startingLimit = startingLimit + ((startingLimit * Integer.parseInt(getString(R.string.rangePercentage))) / 100);
                        startingSeconds = startingSeconds + ((startingSeconds * Integer.parseInt(getString(R.string.timePercentage))) / 100);
                    }
                    // Moves the next level number past the ten just built, so no level is built
                    // twice.
                    lastRow = lastRow + 10;

                    adapter_item_1.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Keeps the default behaviour, which closes this screen.
        super.onBackPressed();
    }

}
