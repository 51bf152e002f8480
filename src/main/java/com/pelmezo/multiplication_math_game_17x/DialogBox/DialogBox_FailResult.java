/*
 * Fills the fail layout from the name and score it is given. Either button leaves the activity
 * that showed it. Try starts that activity's own intent again, while OK opens MainActivity. Both
 * then go through close(), which dismisses the dialog, finishes the activity and sets a fade
 * between screens.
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

import com.pelmezo.multiplication_math_game_17x.MainActivity;
import com.pelmezo.multiplication_math_game_17x.R;

/**
 * Shown by Exam when the score misses the level's pass mark. Exam swallows Back, so the dialog
 * cannot be cancelled: its two buttons are the way on.
 */
public class DialogBox_FailResult extends DialogFragment {

    /**
     * The activity that is restarted or left, and finished, when a button is pressed.
     */
    Activity context;
    String name;
    String score;

    public DialogBox_FailResult(Activity context, String name, String score) {
        this.context = context;
        this.name = name;
        this.score = score;
        // Keeps the dialog from being dismissed by a touch outside it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fail_result, container, false);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(name + "X");
        ((TextView) view.findViewById(R.id.dialog_text)).setText("Score : " + score + "%");

        view.findViewById(R.id.btn_try).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same level again, with the extras this exam was given.
                context.startActivity(context.getIntent());
                close();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MainActivity.class));
                close();
            }
        });
        return view;
    }

    /**
     * overridePendingTransition comes straight after finish() so the fade applies to leaving this
     * activity.
     */
    private void close() {
        dismiss();
        context.finish();
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
