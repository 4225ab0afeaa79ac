/*
 * Shows one shopping-cart goods row, with an optional shop header and footer, by inflating
 * shopcart_item_body into itself and caching its child views. The content area, the shop header
 * and the increase and decrease buttons send their clicks to this view. onClick then hands them to
 * the optional goods, store and quantity listeners, and the quantity listener gets the Goods last
 * stored by setItemGoods. The other methods read or set text, checkbox state and section
 * visibility, and both quantity methods keep the shown count at 1 or more.
 */
package com.cylezo.ddle.shop.component;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.util.MoneyParser;

import ren.android.ddle.R;

/**
 * 购物车子项View
 */
public class CartItemView extends LinearLayout implements View.OnClickListener {
    private CheckBox shopCheckBox, goodsCheckBox;
    private TextView shopName, goodsName, goodsSpec, goodsPrice, quantityView, postFee, shopTotal, number;
    private TextView look;
    private SimpleDraweeView goodsImage;
    private View cutOffRule;
    private Button increaseButton, decreaseButton, delButton;
    private RelativeLayout footer, contentLayout;
    private LinearLayout jiajianLayout, headerLayout;
    /**
     * Each listener stays null until its setter is called; onClick checks for null and then
     * ignores the click.
     */
    private GotoStoreListener gotoStoreListener;
    private GotoGoodsListener gotoGoodsListener;
    private ItemQuantityListener quantityListener;
    /**
     * The item passed to the quantity listener on plus or minus clicks; it is null until
     * setItemGoods is called, and the listener then receives null.
     */
    private Goods goods;

    @Override
    public void onClick( View v) {
        // Only the four views registered in the constructor reach this method; the checkboxes and
        // delete button get no listener in this class, so callers attach their own through
        // getCk_goods_obj, getCk_shop_obj and getDelBtn.
        switch (v.getId()) {
            case R.id.rl_content:
                if (null!=gotoGoodsListener)
                gotoGoodsListener.onClick(v);
                break;
            case  R.id.ll_item_header:
                if (null!=gotoStoreListener)
                gotoStoreListener.onClick(v);
                break;
            case R.id.bt_decrease:
                if (quantityListener != null) {
                    quantityListener.decrease(goods);
                }
                break;
            case R.id.bt_increase:
                if (quantityListener != null) {
                    quantityListener.increase(goods);
                }
                break;
        }
    }
    public void setGotoStoreListener(GotoStoreListener gotoStoreListener) {
        this.gotoStoreListener = gotoStoreListener;
    }
    public void setGotoGoodsListener(GotoGoodsListener gotoGoodsListener) {
        this.gotoGoodsListener = gotoGoodsListener;
    }

    public void setItemQuantityListener(ItemQuantityListener quantityListener) {
        this.quantityListener = quantityListener;
    }

    public void setItemGoods(Goods goods) {
        this.goods = goods;
    }

    public Goods getItemGoods() {
        return goods;
    }

    public CartItemView(Context context) {
        super(context);
        // Inflating with this as root makes the layout's views children of this LinearLayout,
        // which is what lets the findViewById calls below resolve them, so they must come after
        // it.
        LayoutInflater.from(context).inflate(R.layout.shopcart_item_body, this);
        shopCheckBox = (CheckBox) findViewById(R.id.ck_item_shop);
        goodsCheckBox = (CheckBox) findViewById(R.id.ck_item_goods);
        shopName = (TextView) findViewById(R.id.tv_item_shopname);
        goodsImage = (SimpleDraweeView) findViewById(R.id.dv_item_img);
        goodsName = (TextView) findViewById(R.id.tv_item_name);
        goodsSpec = (TextView) findViewById(R.id.tv_item_spec);
        goodsPrice = (TextView) findViewById(R.id.tv_item_price);
        quantityView = (TextView) findViewById(R.id.tv_item_quantity);
        footer = (RelativeLayout) findViewById(R.id.rl_foot);
        delButton = (Button) findViewById(R.id.btn_chancdd);
        look = (TextView) findViewById(R.id.tv_look);
        cutOffRule = findViewById(R.id.cut_off_rule);
        jiajianLayout = (LinearLayout) findViewById(R.id.ll_jiajian);
        increaseButton = (Button) findViewById(R.id.bt_increase);
        increaseButton.setOnClickListener(this);
        decreaseButton = (Button) findViewById(R.id.bt_decrease);
        decreaseButton.setOnClickListener(this);
        postFee = (TextView) findViewById(R.id.tv_post_fee);
        shopTotal = (TextView) findViewById(R.id.tv_amount);
        number = (TextView) findViewById(R.id.tv_number);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        contentLayout.setOnClickListener(this);
        headerLayout = (LinearLayout) findViewById(R.id.ll_item_header);
        headerLayout.setOnClickListener(this);
    }

    public TextView getTv_post_fee() {
        return postFee;
    }

    /**
     * Formats the fee through MoneyParser and adds the express-fee label and yuan sign; the String
     * overload below shows its text exactly as given.
     */
    public void setPostFee(double postFee) {
        this.postFee.setText("快递费:￥" + MoneyParser.format(postFee));
    }

    public void setPostFee(String postFee) {
        this.postFee.setText(postFee);
    }

    public void setShopTotal(double total) {
        this.shopTotal.setText("￥" + MoneyParser.format(total));
    }

    public Button getDelBtn() {
        return delButton;
    }

    public CheckBox getCk_goods_obj() {
        return goodsCheckBox;
    }

    public CheckBox getCk_shop_obj() {
        return shopCheckBox;
    }

    /**
     * Returns a View visibility constant (VISIBLE, INVISIBLE or GONE), not content; getFooter,
     * getNumber and getLl_jiajian work the same way.
     */
    public int getHeader() {
        return headerLayout.getVisibility();
    }

    public void setHeader(int visible) {
        headerLayout.setVisibility(visible);
    }

    public int getFooter() {
        return footer.getVisibility();
    }

    /**
     * Also forces the number view visible before setting its text; getNumber reports that
     * visibility, not the text.
     */
    public void setNumber(String num) {
        number.setVisibility(VISIBLE);
        number.setText(num);
    }

    public int getNumber() {
        return number.getVisibility();
    }


    public void setFooter(int visible) {
        footer.setVisibility(visible);
    }

    public int getLl_jiajian() {
        return jiajianLayout.getVisibility();
    }

    public void setLl_jiajian(int visible) {
        jiajianLayout.setVisibility(visible);
    }

    public boolean getCk_shop() {
        return shopCheckBox.isChecked();
    }

    public void setCk_shop(boolean isCheck) {
        shopCheckBox.setChecked(isCheck);
    }

    public boolean getCk_goods() {
        return goodsCheckBox.isChecked();
    }

    public void setCk_goods(boolean isCheck) {
        goodsCheckBox.setChecked(isCheck);
    }

    public String getShop_name() {
        return shopName.getText().toString();
    }

    public void setStore_name(String storeName) {
        shopName.setText(storeName);
    }

    public SimpleDraweeView getGoods_img() {
        return goodsImage;
    }

    public void setGoods_img(String imgUrl) {
        goodsImage.setImageURI(Uri.parse(imgUrl));
    }

    public String getGoods_name() {
        return goodsName.getText().toString();
    }

    public void setGoods_name(String goodsName) {
        this.goodsName.setText(goodsName);
    }

    public String getGoods_spec() {
        return goodsSpec.getText().toString();
    }

    public void setGoods_spec(String goodsSpec) {
        this.goodsSpec.setText(goodsSpec);
    }

    public String getGoods_price() {
        return goodsPrice.getText().toString();
    }

    public void setGoods_price(String goodsPrice) {
        this.goodsPrice.setText(goodsPrice);
    }

    /**
     * Reads the count back from the displayed text, not from the Goods: empty text gives 1, a
     * parsed 0 or -2 is replaced by 1, and "5" gives 5; text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getQuantity() {
        String quantity = quantityView.getText().toString();
        if (!TextUtils.isEmpty(quantity)) {
            int qTemp = Integer.parseInt(quantity);
            if (qTemp <= 0) {
                quantity = "1";
            }
            return Integer.parseInt(quantity);
        }
        return 1;
    }

    public View getCut_off_rule() {
        return cutOffRule;
    }

    /**
     * Only swaps the reference held here; the view inflated into the layout is not removed or
     * replaced, and getCut_off_rule then returns the passed view. setLook behaves the same way.
     */
    public void setCut_off_rule(View view) {
        this.cutOffRule = view;
    }

    public TextView getLook() {
        return look;
    }

    public void setLook(TextView textView) {
        this.look = textView;
    }

    public TextView getQuantityObj() {
        return quantityView;
    }

    /**
     * Clamps to at least 1 before display, matching getQuantity, so setQuantity(0) shows "1".
     */
    public void setQuantity(int quantity) {
        if (quantity <= 0)
            quantity = 1;
        quantityView.setText(quantity + "");
    }
}
