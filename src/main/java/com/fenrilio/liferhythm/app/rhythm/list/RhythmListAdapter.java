/*
 * Supplies rows for a list of rhythm records. Each new row is a RhythmItemView built in code and
 * tagged with a holder. Binding calls setView, which sets the title and runs a database query for
 * the elapsed time on every bind.
 */
package com.fenrilio.liferhythm.app.rhythm.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenrilio.liferhythm.common.serial.SerializableModel;

import java.util.ArrayList;

public class RhythmListAdapter extends BaseAdapter {

    /** 本アダプタのレコード */
    private ArrayList<SerializableModel> records = new ArrayList<SerializableModel>();
    private LayoutInflater inflater = null;
    private Context context;
    private RhythmListHolder holder;

    public RhythmListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public SerializableModel getRecord(int position) {
        return records.get(position);
    }

    public void setRecords(ArrayList<SerializableModel> records) {

        // A null list is ignored and the previous records stay, so getCount never sees null.
        if (records != null) {
            this.records = records;
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = new RhythmItemView(context);

            holder = new RhythmListHolder();
            holder.itemView = (RhythmItemView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (RhythmListHolder) convertView.getTag();
        }

        final SerializableModel record = getRecord(position);
        // Rebinding on each call also recomputes the elapsed time, so notifyDataSetChanged
        // refreshes the dial of every visible row.
        holder.itemView.setView(record);
        return convertView;
    }
}
