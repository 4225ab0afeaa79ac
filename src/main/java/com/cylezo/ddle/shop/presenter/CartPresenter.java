/*
 * Talks to the shop API for the cart and turns its replies into view updates. reset() loads the
 * cart list with load type 1, updateQuantity sends a quantity change with 2 and removeItem drops
 * an entry with 4, and onLoadStrSuccess switches on those same numbers. A type 1 reply rebuilds
 * the shared ShopCart singleton store by store and hands its list to the view. The goods passed to
 * updateQuantity is kept in a field, so the reply and error handling change that same object.
 */
package com.cylezo.ddle.shop.presenter;

import android.text.TextUtils;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.PostFee;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.callback.CartItemCallback;
import com.cylezo.ddle.shop.callback.CartView;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CartPresenter extends HtmlLoader implements CartItemCallback {

    private CartView view;
    /**
     * Holds only the goods from the most recent updateQuantity call; the type 2 reply and the -2
     * error both write into it.
     */
    private Goods goods;

    @Override
    public void setData(Object v) {
        setView((CartView) v);
    }

    public void setView(CartView v){
        view = v;
    }

    @Override
    public void updateQuantity(Goods goods) {
        this.goods = goods;
        String[] keys =new String[]{"mod","action","u_token","spec_id","quantity"};
        // The quantity sent is whatever the goods holds at call time, so the caller sets the
        // wanted value on it first.
        String[] values =new String[]{"cart","changecartnum", AppHelper.getUserPrefs().getToken(),goods.getSpec_id(),goods.getQuantity()+""};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,2);
    }

    @Override
    public void reset(){
        String[] keys=new String[]{"mod","action","u_token"};
        String[] values=new String[]{"cart","cartlist", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,1);
    }

    @Override
    public void removeItem(Goods goods) {
        String[] keys=new String[]{"mod","action","rec_id","u_token"};
        // Entries are dropped by rec_id, not spec_id; the reply only brings a message and the cart
        // list is not reloaded here.
        String[] values=new String[]{"cart","drop",goods.getRec_id(), AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,4);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int loadType) {
        super.onLoadStrSuccess(httpbackdata, loadType);
        ArrayList dataList;
        switch (loadType){
            case 1:
                // Any isvip value other than "1" skips all cart parsing and only calls showNotVip,
                // leaving ShopCart as it was.
                if (httpbackdata.getDataMapValueByKey("isvip").equals("1")){
                    // The cart is cleared first, so a reload replaces the stores of an earlier
                    // load rather than adding to them.
                    ShopCart.getInstance().clear();
                    dataList=httpbackdata.getDataListArray();
                    if(dataList!=null&&dataList.size()>0){
                        ShopCart.getInstance().setImgUrl(httpbackdata.getDataMapValueByKey("imgurl"));
                        for (HashMap hm: (ArrayList<HashMap>)dataList )
                        {
                            Store s=new Store();
                            s.setStore_id((String) hm.get("store_id"));
                            s.setKinds(Integer.valueOf((String) hm.get("kinds")));
                            s.setStore_name((String) hm.get("store_name"));
                            s.allSelect();
                            ArrayList pfeeList=Httpbackdata.StringToListArray((String) hm.get("youfeilist"));
                            for (HashMap pMap:(ArrayList<HashMap>)pfeeList ){
                                PostFee pFee=new PostFee();
                                pFee.setFirst_price(Double.valueOf((String) pMap.get("first_price")));
                                pFee.setShipping_id((String) pMap.get("shipping_id"));
                                pFee.setShipping_name((String) pMap.get("shipping_name"));
                                pFee.setStep_price((String) pMap.get("step_price"));
                                pFee.setStore_id((String) pMap.get("store_id"));
                                s.getpList().add(pFee);
                            }
                            // The first shipping option becomes the store's default fee, so each
                            // youfeilist needs at least one entry; an empty one throws
                            // IndexOutOfBoundsException.
                            s.setFirstPostFee((PostFee) s.getpList().get(0));
                            ArrayList goodsMaps=Httpbackdata.StringToListArray((String) hm.get("goods"));
                            for (HashMap gMap:(ArrayList<HashMap>)goodsMaps)
                            {
                                Goods g=new Goods();
                                // Cart goods start unselected, while checkout goods arrive
                                // selected.
                                g.setIsselect(false);
                                g.setGoods_id((String) gMap.get("goods_id"));
                                g.setGoods_image((String) gMap.get("goods_image"));
                                g.setGoods_name((String) gMap.get("goods_name"));
                                // price and quantity must be numeric strings; Double.valueOf and
                                // Integer.valueOf throw NumberFormatException on anything else.
                                g.setPrice(Double.valueOf((String) gMap.get("price")));
                                g.setQuantity(Integer.valueOf((String) gMap.get("quantity")));
                                g.setRec_id((String) gMap.get("rec_id"));
                                g.setSession_id((String) gMap.get("session_id"));
                                g.setSpec_id((String)gMap.get("spec_id"));
                                g.setStore_name((String) gMap.get("store_name"));
                                g.setUser_id((String) gMap.get("user_id"));
                                g.setSpecification((String) gMap.get("specification"));
                                s.addGoods(g);
                            }
                            ShopCart.getInstance().addStore(s);
                        }

                    }
                    // Quota and minimum amount are read even when the list is empty, so every VIP
                    // reply needs erdu and min_money as numeric strings.
                    ShopCart.getInstance().setQuota(Double.parseDouble(httpbackdata.getDataMapValueByKey("erdu")));
                    ShopCart.getInstance().setMin_money(Double.parseDouble(httpbackdata.getDataMapValueByKey("min_money")));
                    if(view!=null){view.updateList(ShopCart.getInstance().getList());}
                }else{if(view!=null)view.showNotVip();}
                break;
            case 2:
                String num= httpbackdata.getDataMapValueByKey("quantity");
                Logger.error("数量",num);
                // An empty quantity in the reply stops here, leaving the goods and the view
                // unchanged.
                if(TextUtils.isEmpty(num)){
                    return;
                }
                // The server's quantity overwrites the one sent: sending 5 and getting back 3
                // leaves the goods at 3.
                goods.setQuantity(Integer.valueOf(num));
                if(view!=null)view.showUpdatedGoods(goods);
                break;
            case 4:
                if(view!=null)view.showMessage("删除成功");
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errMsg, int loadType) {
        super.onLoadStrError(errMsg, loadType);
        switch (loadType){
            // Only load type -2 is handled; it marks the goods held from the last updateQuantity
            // call as failed with the error text, redraws it and then reports the error.
            case -2:
                if(view!=null) {
                    goods.setIssuccess(false);
                    goods.setMsg(errMsg);
                    view.showUpdatedGoods(goods);
                    view.updateError(errMsg);
                }
                break;
        }
    }

}
