package com.cylezo.ddle.facetoface.instalmentcenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Rows of ReturnedActivity: subject, amount, order number and time of each repaid record.
 */
public class FaceToFaceReturnedAdapter extends BaseListAdapter<Returned> {

    public FaceToFaceReturnedAdapter(ArrayList<Returned> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.face_returned_item, null);
        }
        Returned item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_subject)).setText(item.getSubject());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + item.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_order_number)).setText("订单号：" + item.getOrder_sn());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getCreate_time());
        return convertView;
    }
}
