/*
 * Shows each level of a Class_Main list as a row with its name and either a star rating or a lock
 * icon, and decides what a tap on that row does. An unlocked level, when online, opens
 * DialogBox_SelectOption if it already has marks, or starts Exam directly if its marks are "0". A
 * locked level vibrates and plays the error sound. One MediaPlayer and one Vibrator, made in the
 * constructor, serve the click handlers of all rows.
 */
package com.pelmezo.multiplication_math_game_17x.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.DialogBox.DialogBox_SelectOption;
import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Main;
import com.pelmezo.multiplication_math_game_17x.Exam;
import com.pelmezo.multiplication_math_game_17x.Functions.Functions;
import com.pelmezo.multiplication_math_game_17x.R;

import java.util.ArrayList;

public class Adapter_Item_1 extends BaseAdapter {

    ArrayList<Class_Main> ItemList;
    LayoutInflater inflater = null;
    Activity context;
    MediaPlayer mp;
    Vibrator vibrator;


    /**
     * The activity must also be a FragmentActivity for the dialog path, because the click handler
     * casts it to one to get the support fragment manager.
     */
    public Adapter_Item_1(Activity context, ArrayList<Class_Main> list) {
        this.context = context;
        this.ItemList = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mp = MediaPlayer.create(context, R.raw.error);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public int getCount() {
        return ItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return ItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final Class_Main class_main = ItemList.get(position);
        // Each call inflates a fresh row, so every row gets its own listener bound to its own
        // Class_Main.
        View view = inflater.inflate(R.layout.adapter_item_1, null);

        TextView textView = view.findViewById(R.id.textView);
        RatingBar rating = view.findViewById(R.id.rating);
        ImageView lock_icon = view.findViewById(R.id.lock_icon);

        //SETVALUES
        textView.setText(class_main.getLevel());
        // Marks must be a numeric string and are divided by 33 to give stars: "66" gives 2.0 and
        // "50" about 1.52. A non-numeric string throws here, outside the click handler's catch.
        rating.setRating((float) (Double.parseDouble(class_main.getMarks()) / 33));
        //SETLOCK
        if (class_main.getStatus()) {
            lock_icon.setVisibility(View.GONE);
            rating.setVisibility(View.VISIBLE);
        } else {
            lock_icon.setVisibility(View.VISIBLE);
            rating.setVisibility(View.GONE);
        }

        //CLICK EVENT
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (class_main.getStatus()) {
                        if (Functions.getInternetStatus(context)) {
                            // Only the exact string "0" skips the dialog and starts Exam; any
                            // other value, "0.0" included, opens DialogBox_SelectOption.
                            if (!class_main.getMarks().equals("0")) {
                                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                                DialogBox_SelectOption d = new DialogBox_SelectOption(context, class_main);
                                d.show(fm, "my");
                            } else {
                                Intent i = new Intent(context, Exam.class);
                                // Each extra is built by string concatenation, so Exam receives
                                // text even for the numeric range and time values.
                                i.putExtra("level", "" + class_main.getLevel());
                                i.putExtra("rangeStart", "" + class_main.getRangeStart());
                                i.putExtra("rangeEnd", "" + class_main.getRangeEnd());
                                i.putExtra("timeEnd", "" + class_main.getTimeEnd());
                                context.startActivity(i);
                                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        } else {
                            Functions.noConnectionErrorMeg(context);
                        }
                    } else {
                        // A locked level gets a 100 ms vibration plus the shared error sound
                        // instead of any navigation.
                        vibrator.vibrate(100);
                        if (mp.isLooping())
                            mp.release();
                        mp.start();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

        return view;
    }
}
