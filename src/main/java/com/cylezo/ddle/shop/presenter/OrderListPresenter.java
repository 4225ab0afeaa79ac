/*
 * Turns the shop API's order list reply into Order objects for the view. loadOrders sends the page
 * number, the status filter and the user token with load type 1. For each reply row,
 * onLoadStrSuccess copies the order fields, parses the nested goods string and attaches either an
 * array of image paths or one Goods, depending on goodsnum. The result list is built from the
 * reply alone, with no state carried between pages.
 */
package com.cylezo.ddle.shop.presenter;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.Order;
import com.cylezo.ddle.shop.callback.OrderListLoader;
import com.cylezo.ddle.shop.callback.OrderListView;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.request.HtmlLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Order list presenter. Each loadOrders call requests page pageNum of the orders in status
 * statusFilter and gives the view only that page.
 */
public class OrderListPresenter extends HtmlLoader implements OrderListLoader {

    private OrderListView view;
    private ArrayList orders;
    private int pageNum;
    private int statusFilter;

    public OrderListPresenter(){
        orders =new ArrayList();
    }
    @Override
    public void setData(Object r) {
        setView((OrderListView) r);
    }

    public void setView(OrderListView view){
        this.view=view;
    }

    @Override
    public void reset() {

    }

    @Override
    public void loadOrders(int pageNum, int statusFilter) {
        // The page and filter are kept in fields, but the reply handler builds its result from the
        // reply alone.
        this.pageNum=pageNum;
        this.statusFilter=statusFilter;
        String[] keys=new String[]{"mod","action","n","t","u_token"};
        // Numbers are sent as decimal strings: page 2 with filter 0 sends n="2" and t="0".
        String[] values=new String[]{"ordermy","mylist",pageNum+"",statusFilter+"", AppHelper.getUserPrefs().getToken()};
        getHtmlFromServer(AppConfig.shopApiUrl,keys,values,1);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int loadType) {
        super.onLoadStrSuccess(httpbackdata, loadType);
        switch (loadType){
            case 1:
                ArrayList dataListArray=httpbackdata.getDataListArray();
                // An empty page goes to the view as it is, so the view ends its load or refresh.
                if(httpbackdata.getDataListArray().size()>0){
                    // This list is built fresh for each reply rather than kept in a field.
                    ArrayList pageOrders=new ArrayList();
                    for (HashMap hm:(ArrayList<HashMap>)dataListArray)
                    {
                        Order order=new Order();
                        // Every field except goodsnum is copied as the raw string from the row
                        // map, so a missing key leaves that field null.
                        String order_id=(String) hm.get("order_id");
                        String order_sn=(String) hm.get("order_sn");
                        String type= (String) hm.get("type");
                        String extension=(String) hm.get("extension");
                        String seller_id= (String) hm.get("seller_id");
                        String seller_name= (String) hm.get("seller_name");
                        String buyer_id= (String) hm.get("buyer_id");
                        String buyer_name= (String) hm.get("buyer_name");
                        String buyer_email= (String) hm.get("buyer_email");
                        String status=(String) hm.get("status");
                        String add_time=(String) hm.get("add_time");
                        String payment_id= (String) hm.get("payment_id");
                        String payment_name= (String) hm.get("payment_name");
                        String payment_code= (String) hm.get("payment_code");
                        String out_trade_sn= (String) hm.get("out_trade_sn");
                        String pay_time= (String) hm.get("pay_time");
                        String pay_message= (String) hm.get("pay_message");
                        String  ship_time= (String) hm.get("ship_time");
                        String invoice_no = (String) hm.get("invoice_no");
                        String finished_time = (String) hm.get("finished_time");
                        String goods_amount = (String) hm.get("goods_amount");
                        String discount = (String) hm.get("discount");
                        String order_amount = (String) hm.get("order_amount");
                        String evaluation_status = (String) hm.get("evaluation_status");
                        String evaluation_time = (String) hm.get("evaluation_time");
                        String anonymous= (String) hm.get("anonymous");
                        String postscript= (String) hm.get("postscript");
                        String pay_alter= (String) hm.get("pay_alter");
                        String order_tn_time = (String) hm.get("order_tn_time");
                        String th_status = (String) hm.get("th_status");
                        String hb_status = (String) hm.get("hb_status");
                        String money_status = (String) hm.get("money_status");
                        String out_trade_extid = (String) hm.get("out_trade_extid");
                        String shipend_time = (String) hm.get("shipend_time");
                        String ddlefqextd = (String) hm.get("ddlefqextd");
                        String statusString = (String) hm.get("statusString");
                        String order_extm = (String) hm.get("order_extm");
                        String order_extm_zipcode = (String) hm.get("order_extm_zipcode");
                        // goodsnum is the only parsed field: a missing or non-numeric value throws
                        // NumberFormatException out of this handler, and no page reaches the view.
                        int goodsnum = Integer.parseInt((String) hm.get("goodsnum"));
                        String is_btn = (String) hm.get("is_btn");
                        order.setOrder_id(order_id);
                        order.setOrder_sn(order_sn);
                        order.setType(type);
                        order.setExtension(extension);
                        order.setSeller_id(seller_id);
                        order.setSeller_name(seller_name);
                        order.setBuyer_id(buyer_id);
                        order.setBuyer_name(buyer_name);
                        order.setBuyer_email(buyer_email);
                        order.setStatus(status);
                        order.setAdd_time(add_time);
                        order.setPayment_id(payment_id);
                        order.setPayment_name(payment_name);
                        order.setPayment_code(payment_code);
                        order.setOut_trade_sn(out_trade_sn);
                        order.setPay_time(pay_time);
                        order.setPay_message(pay_message);
                        order.setShip_time(ship_time);
                        order.setInvoice_no(invoice_no);
                        order.setFinished_time(finished_time);
                        order.setGoods_amount(goods_amount);
                        order.setDiscount(discount);
                        order.setOrder_amount(order_amount);
                        order.setEvaluation_status(evaluation_status);
                        order.setEvaluation_time(evaluation_time);
                        order.setAnonymous(anonymous);
                        order.setPostscript(postscript);
                        order.setPay_alter(pay_alter);
                        order.setOrder_tn_time(order_tn_time);
                        order.setTh_status(th_status);
                        order.setHb_status(hb_status);
                        order.setMoney_status(money_status);
                        order.setOut_trade_extid(out_trade_extid);
                        order.setShipend_time(shipend_time);
                        order.setDdlefqextd(ddlefqextd);
                        order.setStatusString(statusString);
                        order.setOrder_extm(order_extm);
                        order.setOrder_extm_zipcode(order_extm_zipcode);
                        order.setIs_btn(is_btn);
                        order.setGoodsnum(goodsnum);
                        // Each row carries its goods as a string, which StringToListArray turns
                        // into a list of maps.
                        ArrayList goodsList=Httpbackdata.StringToListArray((String) hm.get("goods"));
                        // goods_pre comes from the reply's top-level map, not from the row, so
                        // every order on the page uses the same prefix.
                        String goods_pre=httpbackdata.getDataMapValueByKey("goods_pre");
                        // Orders with more than one goods get only image paths; a goodsnum of 0 or
                        // 1 takes the else branch and gets a full Goods.
                        if(order.getGoodsnum()>1){
                            // The array is sized by the goods list, not by goodsnum: goodsnum 3
                            // with two goods rows gives two paths.
                            String[] goodsImgs=new String[goodsList.size()];

                            for (int i=0;i<goodsImgs.length;i++){
                                // Each path is goods_pre followed by the row's goods_image, so
                                // prefix p/ and image a.jpg give p/a.jpg.
                                goodsImgs[i]=goods_pre+((HashMap)goodsList.get(i)).get("goods_image");
                            }
                            order.setImgs(goodsImgs);
                        }else{
                            // One Goods is filled for the whole list, so with several rows the
                            // last row's values remain, and with no rows it keeps its defaults.
                            Goods g=new Goods();
                            for(HashMap sMap:(ArrayList<HashMap>)goodsList ){
                                g.setRec_id((String) sMap.get("rec_id"));
                                g.setOrder_id((String) sMap.get("order_id"));
                                g.setGoods_id((String) sMap.get("goods_id"));
                                g.setGoods_name((String) sMap.get("goods_name"));
                                g.setSpec_id((String) sMap.get("spec_id"));
                                g.setSpecification((String) sMap.get("specification"));
                                // price and quantity must be numeric strings, or parsing throws
                                // NumberFormatException.
                                g.setPrice(Double.parseDouble((String) sMap.get("price")));
                                g.setQuantity(Integer.parseInt((String) sMap.get("quantity")));
                                // Here the image is stored without goods_pre, unlike in the
                                // multi-goods branch.
                                g.setGoods_image((String) sMap.get("goods_image"));
                            }
                            order.setGoods(g);
                        }
                        pageOrders.add(order);
                    }
                    // The page reaches the view only when one is attached; a reply with no view is
                    // parsed and then dropped.
                    if(view!=null){view.updateList(pageOrders);}
                }else if(view!=null){view.updateList(dataListArray);}
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errMsg, int loadType) {
        // This does not call the base class, unlike the cart and checkout presenters.
        if(view!=null){view.updateError(errMsg);}
    }
}
