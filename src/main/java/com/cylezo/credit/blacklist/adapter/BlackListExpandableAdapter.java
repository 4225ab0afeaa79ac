/*
 * Shows blacklist entries as an expandable list in which each BlackListDetail in details is one
 * group. Httpbackdata.StringToListArray turns the entry's getObjects() value into a list of string
 * maps, and those maps are the group's children. Group rows show the entry's name, count and
 * money, and child rows show each map's description and addtime. Both row kinds reuse views
 * through holder objects kept in the view tags.
 */
package com.cylezo.credit.blacklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cylezo.credit.blacklist.bean.BlackListDetail;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class BlackListExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The constructor replaces this with the caller's list, so the empty list is only a default
     * and the adapter reads the caller's list directly.
     */
    ArrayList<BlackListDetail> details = new ArrayList<>();
    private Context context;

    public BlackListExpandableAdapter(Context context, ArrayList<BlackListDetail> details) {
        this.details = details;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        Logger.debug("groupcount", details.size()+"");
        return details.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is parsed anew on every call, and getChildView parses the same string
        // again. Counts and rows therefore agree only while getObjects() returns the same text.
        ArrayList<HashMap<String, String>> data = Httpbackdata.StringToListArray(details.get(groupPosition).getObjects());

        return data.size();
    }

    /**
     * Returns null rather than the entry, so callers that ask the adapter for group or child
     * objects get nothing. Rows are built from details directly.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Every group and child id is 0, and reporting unstable ids tells the list not to rely on them
     * across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final BlackListGroupHolder groupHolder;
        Logger.debug("groupview", groupPosition+"");
        if (convertView == null) {
            groupHolder = new BlackListGroupHolder();
            convertView = View.inflate(context, R.layout.blacklist_item_header, null);
            groupHolder.quantityView  = (TextView) convertView.findViewById(R.id.tv_quantity);
            groupHolder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            groupHolder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (BlackListGroupHolder) convertView.getTag();
        }

        // The count gets the suffix 笔 and the money gets 元 appended to the raw values: nums 3 and
        // money 500 show as "3笔" and "500元".
        groupHolder.msgView.setText(details.get(groupPosition).getName());
        groupHolder.quantityView.setText(details.get(groupPosition).getNums()+"笔");
        groupHolder.amountView.setText(details.get(groupPosition).getMoney()+"元");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Logger.debug("childView", childPosition+"");
        final BlackListChildHolder childHolder;

        if (convertView == null) {
            childHolder = new BlackListChildHolder();
            convertView = View.inflate(context, R.layout.blacklist_itemes, null);
            childHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            childHolder.msgView = (TextView) convertView.findViewById(R.id.tv_msg);
            convertView.setTag(childHolder);
        } else {
            childHolder = (BlackListChildHolder) convertView.getTag();
        }

        ArrayList<HashMap<String, String>> children = Httpbackdata.StringToListArray(this.details.get(groupPosition).getObjects());
        HashMap<String, String> child = children.get(childPosition);

        // Each child map must carry the description and addtime keys, because a missing key yields
        // null from the map.
        childHolder.nameView.setText(child.get("description"));
        childHolder.msgView.setText(child.get("addtime"));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
