/*
 * Loads the shop home page and then pages through the shop list. loadIndex resets the page and
 * requests the index with load type 1. Its reply shows the count image, shops and banners, then
 * always chains into loadMore, which requests page n of the shop list with type 2. shopList and
 * topImgs are shared by both replies, and the page number moves forward only after a non-empty
 * page.
 */
package com.cylezo.ddle.shop.presenter;

import android.text.TextUtils;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.bean.TopImg;
import com.cylezo.ddle.shop.callback.ShopIndexLoader;
import com.cylezo.ddle.shop.callback.ShopIndexView;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;

public class ShopIndexPresenter extends HtmlLoader implements ShopIndexLoader {
    private ShopIndexView view;
    /**
     * This load type is used by loadMore only; loadIndex passes 1 directly.
     */
    private final int loadType=2;
    /**
     * The next shop list page to request; at 0, the next type 2 reply replaces shopList instead of
     * adding to it.
     */
    private int page=0;
    private ArrayList shopList;
    private ArrayList topImgs;

    public ShopIndexPresenter(){
        shopList= new ArrayList();
        topImgs= new ArrayList();
    }

    @Override
    public void attachView(Object shopIndexView) {
        setView((ShopIndexView) shopIndexView);
    }

    public void setView(ShopIndexView shopIndexView) {
        view=shopIndexView;
    }

    @Override
    public void loadIndex() {
        page=0;
        String[] keys=new String[]{"mod","action","u_token"};
        String[] values=new String[]{"Shopindex","index", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,1);
    }

    @Override
    public void loadMore() {
        String[] keys=new String[]{"mod","action","n"};
        String[] values=new String[]{"shoplist","index",""+page};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,loadType);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int loadType) {
        super.onLoadStrSuccess(httpbackdata, loadType);
        ArrayList tList;
        switch (loadType){
            case 1:
                // The count image is shown only when both its image and its click url are
                // non-empty.
                if(!TextUtils.isEmpty(httpbackdata.getDataMapValueByKey("countimg"))&&!TextUtils.isEmpty(httpbackdata.getDataMapValueByKey("countimgurl"))){
                    view.showCountImage(httpbackdata.getDataMapValueByKey("countimg"),httpbackdata.getDataMapValueByKey("countimgurl"));
                }
                tList = httpbackdata.getDataListArray();
                if(tList!=null&&tList.size()>0&&view!=null){
                    tList= BeanFactory.getBeanList(tList, ShopMall.class);
                    ArrayList tops=buildTopImgs(httpbackdata);
                    shopList.clear();
                    shopList.addAll(tList);
                    view.showShopList(tList,tops);
                }
                // page is reset again after the index reply, so the chained loadMore asks for page
                // 0, and its reply replaces the index's shops in shopList.
                page=0;
                loadMore();
                break;
            case 2:
                tList = httpbackdata.getDataListArray();
                if(tList!=null&&tList.size()>0&&view!=null){
                    tList=BeanFactory.getBeanList(tList, ShopMall.class);
                    if(page==0){
                        shopList.clear();
                    }
                    shopList.addAll(tList);
                    // The view gets the whole accumulated list, not just this page: after pages 0
                    // and 1 of 10 shops each, it receives 20.
                    view.appendShopList(shopList,topImgs);
                    // page advances only on a non-empty reply, so after an empty one the next
                    // loadMore repeats the same page.
                    page++;
                }
                break;
        }
    }

    private ArrayList buildTopImgs(Httpbackdata httpbackdata) {
        // bnum must be a numeric string; Integer.parseInt throws NumberFormatException on a
        // missing or bad value.
        int bnum=Integer.parseInt(httpbackdata.getDataMapValueByKey("bnum"));
        int isvip=!TextUtils.isEmpty(httpbackdata.getDataMapValueByKey("isvip"))?Integer.parseInt(httpbackdata.getDataMapValueByKey("isvip")):0;
        Logger.error("轮播",bnum+"");
        // Banner keys are numbered from 1, so bnum 2 reads topimg1, topimg1url, topimg2 and
        // topimg2url; with bnum 0 or less the previous banners stay.
        if(bnum>0){
            topImgs.clear();
            for (int i=1;i<=bnum;i++){
                TopImg tp=new TopImg();
                tp.setImgurl(httpbackdata.getDataMapValueByKey("topimg"+i));
                tp.setClickurl(httpbackdata.getDataMapValueByKey("topimg"+i+"url"));
                tp.setIsvip(isvip==1);
                topImgs.add(tp);
            }
        }
        // The shared field itself is returned, so later appends reuse the same banners.
        return topImgs;
    }

    @Override
    protected void onLoadStrError(String errMsg, int loadType) {
        view.showError();
    }
}
