/*
 * Loads the checkout summary for the goods now in the cart. reset() sends the spec ids gathered
 * from ShopCart, so the cart has to be loaded before this runs. The reply is parsed into the
 * separate ShopCart2 singleton, and ShopCart stays untouched. The view then gets ShopCart2's list
 * and, when stores came back, the goods count.
 */
package com.cylezo.ddle.shop.presenter;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.ShopCart2;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.callback.CheckoutLoader;
import com.cylezo.ddle.shop.callback.CheckoutView;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckoutPresenter extends HtmlLoader implements CheckoutLoader {
    /**
     * This is the load type reset() sends; it matches case 1 of onLoadStrSuccess.
     */
    private final int loadType=1;

    private CheckoutView view;

    @Override
    public void setData(Object v) {
        setView((CheckoutView) v);
    }

    @Override
    public void reset(){
        String[] keys=new String[]{"mod","action","u_token","specids"};
        // The goods to check out are identified only by the spec ids that ShopCart holds at call
        // time.
        String[] values=new String[]{"cart","gotosure", AppHelper.getUserPrefs().getToken(),ShopCart.getInstance().getAllGoodsSecId()};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,loadType);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int loadType) {
        super.onLoadStrSuccess(httpbackdata, loadType);
        switch (loadType){
            case 1:
                ArrayList dataList=httpbackdata.getDataListArray();
                // ShopCart2 is cleared before the empty check, so an empty reply leaves it empty
                // and the view gets that empty list.
                ShopCart2.getInstance().clear();
                if(dataList!=null&&dataList.size()>0){
                    for (HashMap hm: (ArrayList<HashMap>)dataList )
                    {
                        Store store=new Store();
                        store.setStore_id((String) hm.get("store_id"));
                        // kinds must be an integer string; Integer.valueOf throws
                        // NumberFormatException on anything else.
                        store.setKinds(Integer.valueOf((String) hm.get("kinds")));
                        store.setStore_name((String)hm.get("store_name"));
                        // The store's first_price string is taken from the reply as is, while the
                        // cart builds PostFee entries instead.
                        store.setFirst_price((String) hm.get("first_price"));
                        store.allSelect();
                        ArrayList goodsMaps= Httpbackdata.StringToListArray((String) hm.get("goods"));
                        for (HashMap gMap:(ArrayList<HashMap>)goodsMaps)
                        {
                            Goods goods=new Goods();
                            goods.setIsselect(true);
                            goods.setGoods_id((String) gMap.get("goods_id"));
                            goods.setGoods_image((String) gMap.get("goods_image"));
                            goods.setGoods_name((String) gMap.get("goods_name"));
                            // price and quantity must be numeric strings, or parsing throws
                            // NumberFormatException.
                            goods.setPrice(Double.valueOf((String) gMap.get("price")));
                            goods.setQuantity(Integer.valueOf((String) gMap.get("quantity")));
                            goods.setRec_id((String) gMap.get("rec_id"));
                            goods.setSession_id((String) gMap.get("session_id"));
                            goods.setSpec_id((String)gMap.get("spec_id"));
                            goods.setStore_name((String) gMap.get("store_name"));
                            goods.setUser_id((String) gMap.get("user_id"));
                            goods.setSpecification((String) gMap.get("specification"));
                            store.addGoods(goods);
                        }
                        ShopCart2.getInstance().addStore(store);
                    }
                    if(view!=null){
                        view.updateList(ShopCart2.getInstance().getList());
                        // The goods count is shown only when at least one store came back; an
                        // empty reply updates the list alone.
                        view.showGoodsCount(httpbackdata.getDataMapValueByKey("goodsnum"));
                    }
                }else if(view!=null){view.updateList(ShopCart2.getInstance().getList());}
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errMsg, int loadType) {
        // Errors go to the base class and on to the view.
        super.onLoadStrError(errMsg, loadType);
        if(view!=null){view.updateError(errMsg);}
    }

    public void setView(CheckoutView view){
        this.view=view;
    }
}
