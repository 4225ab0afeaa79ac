/*
 * Fetches the tradepj list for one goods id and passes it to a ListCallback view. initData sends
 * the id with load type 1, and BeanFactory turns the reply rows into GoodsDetail beans.
 */
package com.cylezo.ddle.shop.presenter;

import android.text.TextUtils;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.shop.bean.GoodsDetail;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.DataInitializer;
import com.cylezo.request.HtmlLoader;
import com.cylezo.request.ListCallback;

import java.util.ArrayList;

public class GoodsDetailPresenter extends HtmlLoader implements DataInitializer{
    private final int loadType=1;

    private ListCallback view;

    @Override
    public void setCallBackInterface(Object callback) {
        setView((ListCallback) callback);
    }

    @Override
    protected void onLoadStrError(String errMsg, int loadType) {
        view.updateError(errMsg);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int loadType) {
        switch (loadType){
            case 1:
                ArrayList tList;
                // A missing or empty total becomes "0".
                String total=!TextUtils.isEmpty(httpbackdata.getDataMapValueByKey("total"))?httpbackdata.getDataMapValueByKey("total"):"0";
                tList= BeanFactory.getBeanList(httpbackdata.getDataListArray(), GoodsDetail.class);
                if(view!=null){
                    // The total is stored only on the first item: a reply with total 12 and three
                    // rows sets it on row 0 alone. An empty list still reaches the view unchanged.
                    if(tList.size()>0){
                        ((GoodsDetail)tList.get(0)).setTotal(total);
                    }
                    view.updateList(tList);}
                break;
        }
    }

    public void setView(ListCallback listCallback) {
        view=listCallback;
    }

    @Override
    public void initData(String goods_id) {
        String[] keys=new String[]{"mod","action","goodsid"};
        String[] values=new String[]{"shopgoodinfo","tradepj",goods_id};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,loadType);
    }
}
