package com.cylezo.ddle.facetoface.orders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Rows of the four order pages: subject, total, monthly amount, repaid instalments and the
 * order's time.
 */
public class FaceToFaceAdapter extends BaseListAdapter<FaceOrder> {

    public FaceToFaceAdapter(ArrayList<FaceOrder> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.face_order_item, null);
        }
        FaceOrder order = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_subject)).setText(order.getSubject());
        ((TextView) convertView.findViewById(R.id.tv_total)).setText("总额：￥" + order.getRepay_total());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("月还：￥" + order.getMonth_pay());
        ((TextView) convertView.findViewById(R.id.tv_staging_period)).setText("已还" + order.getRepay_count()
                + "期，剩" + order.getSy_repay_count() + "期");
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(order.getCreate_time());
        return convertView;
    }
}
