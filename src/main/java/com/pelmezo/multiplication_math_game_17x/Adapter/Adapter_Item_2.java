/*
 * Binds each Class_Formation of a list to one row of a multiplication table, putting its table
 * number, operator symbol, multiplier and formatted product into four text views. The list is
 * shared with Multiplication_Table_View, which adds rows to it and then calls
 * notifyDataSetChanged.
 */
package com.pelmezo.multiplication_math_game_17x.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmezo.multiplication_math_game_17x.EncapsulatedClasses.Class_Formation;
import com.pelmezo.multiplication_math_game_17x.R;

import java.util.ArrayList;

public class Adapter_Item_2 extends BaseAdapter {

    ArrayList<Class_Formation> ItemList;
    LayoutInflater inflater = null;
    Context context;


    public Adapter_Item_2(Context context, ArrayList<Class_Formation> list) {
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
        final Class_Formation class_formation = ItemList.get(position);
        // A new row is inflated on every call, so nothing carries over from a view shown at
        // another position.
        View view = inflater.inflate(R.layout.adapter_item_2, null);

        TextView textView = view.findViewById(R.id.textView);
        TextView textView_Sysmble = view.findViewById(R.id.textView_Sysmble);
        TextView textView_value = view.findViewById(R.id.textView_value);
        TextView textView_output = view.findViewById(R.id.textView_output);

        //SETTEXTVALUE
        textView.setText(class_formation.getTabeleNo());
        textView_Sysmble.setText(class_formation.getSysmble());
        textView_value.setText(class_formation.getTableValue());
        textView_output.setText(class_formation.getTableOutPut());

        return view;
    }
}
