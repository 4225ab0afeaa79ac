package com.cylezo.ddle;

/**
 * Link for one goods item: an in-app command (see AppHelper.handleUrl) that opens the goods
 * detail screen with the id as its "specGoods" extra.
 */
public class GoodsLinkBuilder {

    public static String buildGoodsLink(String goodsId) {
        return "credCmd://?_a=shop.view.impl.ShopMallGoodsDetailActivity&specGoods=" + goodsId;
    }
}
