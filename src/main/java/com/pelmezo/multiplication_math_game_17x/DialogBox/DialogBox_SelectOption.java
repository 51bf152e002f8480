/*
 * Shows the level and its saved marks, and sends both buttons through open(). open() starts Exam
 * or ResultSheet with the same four extras, fades between screens and dismisses the dialog. Unlike
 * the fail dialog, it leaves the calling activity running underneath.
 */
package com.pelmezo.multiplication_math_game_17x.DialogBox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Main;
import com.pelmezo.multiplication_math_game_17x.Exam;
import com.pelmezo.multiplication_math_game_17x.R;
import com.pelmezo.multiplication_math_game_17x.ResultSheet;

/**
 * Options for a level that already has marks: play it again, or see its result sheet.
 */
public class DialogBox_SelectOption extends DialogFragment {

    Activity context;
    /**
     * Supplies the level, ranges and time, read when the view is built and again at each click.
     */
    Class_Main classMain;

    public DialogBox_SelectOption(Activity context, Class_Main classMain) {
        this.context = context;
        this.classMain = classMain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_option, container, false);

        TextView dialog_text = view.findViewById(R.id.dialog_text);
        // Level "1" with marks "66" reads "Level 1 : 66%".
        dialog_text.setText("Level " + classMain.getLevel() + " : " + classMain.getMarks() + "%");

        view.findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(Exam.class);
            }
        });
        view.findViewById(R.id.btn_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(ResultSheet.class);
            }
        });
        return view;
    }

    /**
     * Both screens get the level's extras as strings, the way Exam reads them.
     */
    private void open(Class<?> screen) {
        Intent i = new Intent(context, screen);
        // Joining with "" makes the int getters strings, so a range start of 40 travels as "40";
        // an int extra would give null from getStringExtra.
        i.putExtra("level", "" + classMain.getLevel());
        i.putExtra("rangeStart", "" + classMain.getRangeStart());
        i.putExtra("rangeEnd", "" + classMain.getRangeEnd());
        i.putExtra("timeEnd", "" + classMain.getTimeEnd());
        context.startActivity(i);
        // Called right after startActivity so the fade applies to this start.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        dismiss();
    }
}
