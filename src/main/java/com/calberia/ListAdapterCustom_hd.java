/*
 * Binds two parallel lists, names and sizes, to list_row views, one row per name: the receiver
 * text reads "MP4 " plus the name, and the message text reads "Size " plus the size at the same
 * position.
 */
package com.calberia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListAdapterCustom_hd extends BaseAdapter {

    private Activity activity;

/**
 * These empty lists are replaced by the constructor's arguments, which the adapter then holds
 * directly.
 */
ArrayList<String>sizes=new ArrayList<>();

ArrayList<String>names=new ArrayList<>();

    public ListAdapterCustom_hd(Activity a, ArrayList<String> names1,
                                ArrayList<String> sizes1) {

        this.activity = a;
        this.names = names1;
        sizes=sizes1;

    }

    public int getCount() {
        return names.size();
    }

    public Object getItem(int position) {
        return names.get(position);
    }



    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View vv = convertView;

        if (convertView == null) {
            vv = vi.inflate(R.layout.list_row, null);
        } else {
            vv.getTag();

        }


        TextView txtSize = (TextView) vv.findViewById(R.id.message);

        TextView txtName = (TextView) vv.findViewById(R.id.receiver);
        txtName.setText("MP4 " + names.get(position));
        try {
            // A shorter sizes list is tolerated: with 4 names and 2 sizes, rows 2 and 3 show just
            // "Size ".
            txtSize.setText("Size " + sizes.get(position));
        }catch (Exception e){
            txtSize.setText("Size ");
            e.printStackTrace();
        }


        return vv;
    }
}
