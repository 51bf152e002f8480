/*
 * Shows each Class_Results of a list as a row with its question text and a green check or a red
 * cross. ResultSheet fills the list from the result table and then calls notifyDataSetChanged.
 */
package com.pelmezo.multiplication_math_game_17x.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Results;
import com.pelmezo.multiplication_math_game_17x.R;

import java.util.ArrayList;

public class Adapter_Item_3 extends BaseAdapter {

    ArrayList<Class_Results> ItemList;
    LayoutInflater inflater = null;
    Context context;

    public Adapter_Item_3(Context context, ArrayList<Class_Results> list) {
        this.context = context;
        this.ItemList = list;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final Class_Results class_results = ItemList.get(position);
        // Every call inflates a new row, so icon state never carries over from another position.
        View view = inflater.inflate(R.layout.adapter_item_3, null);

        TextView question_text = view.findViewById(R.id.question_text);
        ImageView status_icon = view.findViewById(R.id.status_icon);


        //SETVALUES
        question_text.setText(class_results.getQuestion());
        // Only the exact string "1" counts as correct; "0", an empty string or any other value
        // shows the red cross, and a null status throws.
        if (class_results.getAnswerStatus().equals("1")) {
            status_icon.setImageResource(R.drawable.ic_check_green);
        } else {
            status_icon.setImageResource(R.drawable.ic_clear_red);
        }

        return view;
    }
}
