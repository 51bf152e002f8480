/*
 * Wires four buttons of the menu layout. Three send an address held by MainActivity to an
 * ACTION_VIEW intent. The fourth opens Multiplication_Table_View with tableNo set from the
 * main_multiplication string, "17" in the tests. Each click goes through open(), which starts the
 * screen and then dismisses the menu.
 */
package com.pelmezo.multiplication_math_game_17x.DialogBox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmezo.multiplication_math_game_17x.MainActivity;
import com.pelmezo.multiplication_math_game_17x.Multiplication_Table_View;
import com.pelmezo.multiplication_math_game_17x.R;

/**
 * The level grid's menu: the store's pages, and the multiplication table itself.
 */
public class DialogBox_MenuOption extends DialogFragment {

    /**
     * Must be a MainActivity: onCreateView casts it to read the addresses, and any other activity
     * would throw ClassCastException there.
     */
    Activity context;

    public DialogBox_MenuOption(Activity context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_menu_option, container, false);
        // MainActivity reads the store addresses for this menu.
        MainActivity mainActivity = (MainActivity) context;

        // The address is read once, when the view is built, and captured by that button's
        // listener.
        link(view, R.id.btn_rate, mainActivity.stringAppURI);
        link(view, R.id.btn_privacy, mainActivity.stringPrivacyPolicy);
        link(view, R.id.btn_more, mainActivity.stringAccountURI);
        view.findViewById(R.id.btn_table).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Multiplication_Table_View.class);
                i.putExtra("tableNo", getString(R.string.main_multiplication));
                open(i);
            }
        });
        return view;
    }

    /**
     * address is final so the anonymous listener can hold it; it is parsed into a Uri only when
     * clicked.
     */
    private void link(View view, int id, final String address) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
            }
        });
    }

    /**
     * The screen is started before the menu is dismissed, so a click always leaves the menu
     * closed.
     */
    private void open(Intent intent) {
        context.startActivity(intent);
        dismiss();
    }
}
