/*
 * Shows a goods item's details as a list of two-part rows. loadGoods requests the goods info for
 * the specGoodsId argument, and onHttpResult turns each returned row into a Work that is fed to a
 * WorkAdapter. The adapter is created on the first reply, and later replies replace its data.
 * loadGoods must run after onCreateView, because the reply writes to listView, which is bound
 * there.
 */
package com.cylezo.ddle.shop.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.shop.adapter.WorkAdapter;
import com.cylezo.ddle.shop.bean.Work;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends BaseFragment {
    private String specGoodsId = "";

    private ListView listView;

    private WorkAdapter adapter;

    private final int requestCode = 1;

    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments holding a specGoodsId entry; getArguments() returns null when none
        // were set, and this line would then throw.
        specGoodsId = getArguments().getString("specGoodsId");
        View view = inflater.inflate(R.layout.vertical_fragment3, null);
        listView = (ListView) view.findViewById(R.id.lv_goods_detail);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    public void loadGoods(){
        // params and vals pair up by position: mod is shopgoodinfo, action is goods_info, and
        // goodsid is specGoodsId.
        String[] params = {"mod", "action", "goodsid"};
        String[] vals = {"shopgoodinfo", "goods_info", specGoodsId};
        // The reply comes back to onHttpResult with requestCode 1, which the case label there
        // matches.
        sendRequest(AppConfig.shopApiUrl, params, vals, requestCode);
    }

    @Override
    protected void onHttpResult(Httpbackdata httpbackdata, int requestCode) {
        switch (requestCode) {
            case 1:
                ArrayList<HashMap> data = httpbackdata.getDataListArray();
                ArrayList<Work> works = new ArrayList<>();
                // Example: a row {"0": "Color", "1": "Red"} becomes a Work with t Color and val
                // Red. Other keys are ignored, and every key must be a String or the cast throws.
                for (HashMap map : data) {
                    Work work = new Work();
                    for (Object o : map.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        if (((String) entry.getKey()).equals("0")) {
                            work.setT((String) entry.getValue());
                        } else if (((String) entry.getKey()).equals("1")) {
                            work.setVal((String) entry.getValue());
                        }
                    }
                    works.add(work);
                }
                // The adapter is attached to the list only once; later replies swap its data in
                // place.
                if (adapter == null) {
                    adapter = new WorkAdapter(works, getActivity());
                    listView.setAdapter(adapter);
                } else {
                    adapter.setData(works);
                }
                break;
        }
    }

    /**
     * A failed request leaves the list as it was.
     */
    @Override
    protected void onHttpError(String errMsg, int requestCode) {

    }

}
