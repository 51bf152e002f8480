/*
 * Shows an endless multiplication table for the number passed in the "tableNo" extra. A
 * ServerMethod task posts work to the main-thread handler that fills dataList with rows 1 to 20. A
 * scroll listener then appends ten more rows each time scrolling stops near the end. Both share
 * dataList, the adapter, tableNo and lastRow, where lastRow is always the first multiplier not yet
 * in the list. tableNo must be an integer string, since each row's product is computed with
 * Integer.parseInt.
 */
package com.pelmezo.multiplication_math_game_17x;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.pelmezo.multiplication_math_game_17x.Adapter.Adapter_Item_2;
import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Formation;
import com.pelmezo.multiplication_math_game_17x.Functions.Functions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Multiplication_Table_View extends AppCompatActivity {

    ArrayList<Class_Formation> dataList;
    Handler handler;
    Activity context;
    ListView listView;
    ProgressDialog pdialog;

    Adapter_Item_2 adapter_item_2;
    String tableNo;

    /**
     * Exclusive bound for the first fill, so rows 1 to 20 appear first; after that it is the next
     * multiplier the scroll listener adds.
     */
    int lastRow = 21;
    /**
     * Groups thousands in the products, so 12 X 150 shows as "1,800".
     */
    DecimalFormat numberformat = new DecimalFormat("#,###");

    public Multiplication_Table_View() {
        dataList = new ArrayList<Class_Formation>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplication__table__view);

        //CHECKING PASSING VALUE IS EMPTY OR NULL
        if (getIntent().getStringExtra("tableNo") == null || getIntent().getStringExtra("tableNo").equals("")) {
            // Without a table number there is nothing to compute, so the screen closes before any
            // views are set up.
            onBackPressed();
            return;
        }

        context = this;
        //CHECKING INTERNET STATUS
        if (!Functions.getInternetStatus(context))
            Functions.noConnectionErrorMeg(context);

        handler = new Handler();
        tableNo = getIntent().getStringExtra("tableNo");
        listView = findViewById(R.id.listView);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        // The title reads, for example, "7 X ∞".
        setTitle(tableNo + " X ∞");
        adapter_item_2 = new Adapter_Item_2(this, dataList);
        listView.setAdapter(adapter_item_2);

        new ServerMethod().execute("");

        // Appends ten more rows when the list has been scrolled close to its end
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Rows are added only once scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE)
                    if ((listView.getLastVisiblePosition() - listView.getHeaderViewsCount() - listView.getFooterViewsCount()) >= (adapter_item_2.getCount() - 2)) {
                        // With lastRow at 21 this adds rows 21 to 30 and moves lastRow to 31; for
                        // table 7, row 21 shows "147".
                        for (int i = lastRow; i < (lastRow + 10); i++) {
                            Class_Formation f = new Class_Formation();
                            f.setTabeleNo(tableNo);
                            f.setSysmble("X");
                            f.setTableValue(i + "");
                            f.setTableOutPut(numberformat.format(Integer.parseInt(tableNo) * i) + "");
                            dataList.add(f);
                        }
                        lastRow = lastRow + 10;
                        adapter_item_2.notifyDataSetChanged();
                    }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class ServerMethod extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pdialog = ProgressDialog.show(context, "", "", true);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pdialog != null)
                if (pdialog.isShowing())
                    pdialog.dismiss();
            // Refreshes the list once the task ends; the rows themselves come from the runnable
            // that doInBackground posted.
            adapter_item_2.notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(String... params) {
            // Builds the first rows of the table on the main thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        dataList.clear();
                        for (int i = 1; i < lastRow; i++) {
                            Class_Formation f = new Class_Formation();
                            f.setTabeleNo(tableNo);
                            f.setSysmble("X");
                            f.setTableValue(i + "");
                            f.setTableOutPut(numberformat.format(Integer.parseInt(tableNo) * i) + "");
                            dataList.add(f);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
            return "Task Finished...";
        }
    }
}
