/*
 * Binds the alert list rows, where each row is a HashMap from the list owned by MyAlartActivity
 * and is keyed by string digits. A row view is inflated only when no recycled view is offered. Its
 * text views are cached in a ViewHolder stored as the view's tag. On every bind the texts are
 * filled and the activity sets the status label and colours from the row's "1" time.
 */
package com.cylezo.ddle.noticekaipai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

class AlarmListAdapter extends BaseAdapter{

	
	final MyAlartActivity activity;
	@Override
	public Object getItem(int index) {
		return getItemMap(index);
	}


	private LayoutInflater inflater;
	/**
	 * This is the same list object as the activity's items, so the activity must call
	 * notifyDataSetChanged after any change to it.
	 */
	private ArrayList items;
	
	public AlarmListAdapter(MyAlartActivity activity ,Context context, ArrayList items) {
		super();
		this.activity = activity;
		inflater=LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	public HashMap getItemMap(int index) {
		return (HashMap)items.get(index);
	}
	
	@Override
	public long getItemId(int index) {
		// The id is just the position, so ids shift when a row is removed.
		return index;
	}
	
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {  
        final ViewHolder holder;  
        // A new view is inflated and its holder attached only here; recycled views reuse the
        // holder taken from the tag.
        if (convertView == null) { 
        	holder = new ViewHolder(activity);  
            convertView = inflater.inflate(R.layout.my_alart_item, null);  
            holder.nameView=(TextView)convertView.findViewById(R.id.tv_name);  
            holder.timeView=(TextView)convertView.findViewById(R.id.tv_time);  
            holder.tingView=(TextView)convertView.findViewById(R.id.tv_ting);  
            holder.ispaiView=(TextView)convertView.findViewById(R.id.tv_ispai);
            
            convertView.setTag(holder);  
        } else {  
        	holder = (ViewHolder) convertView.getTag();  
        }  
        // Keys "2", "1" and "0" fill the name, time and ting views; their values must be
        // CharSequence for these casts.
        holder.nameView.setText((CharSequence)((HashMap)items.get(index)).get("2"));
        holder.timeView.setText((CharSequence)((HashMap)items.get(index)).get("1"));
        holder.tingView.setText((CharSequence)((HashMap)items.get(index)).get("0"));
        
        // Status is recomputed on every bind, so it changes as rows scroll back into view.
        activity.updateStatus((String)((HashMap)items.get(index)).get("1"),holder.ispaiView,holder.timeView);

        return convertView;  
    }  
	
}
