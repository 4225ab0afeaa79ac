package com.cylezo.ddle.facetoface.instalmentcenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Rows of WaitingPayActivity: subject, amount due, order number and due date.
 */
public class WaitingPayAdapter extends BaseListAdapter<WaitingPay> {

    public WaitingPayAdapter(ArrayList<WaitingPay> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.face_waiting_pay_item, null);
        }
        WaitingPay item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_subject)).setText(item.getSubject());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("￥" + item.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_order_number)).setText("订单号：" + item.getOrder_sn());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText("还款日：" + item.getExpires());
        return convertView;
    }
}
