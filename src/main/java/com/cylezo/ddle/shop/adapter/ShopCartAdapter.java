/*
 * Builds the shopping cart list, where each row is one store holding one CartItemView per goods
 * item. Taps on those views go to small listener objects that receive this adapter and the store
 * or goods they act on. A quantity change runs through changeQuantity: it applies the new value
 * locally, checks the activity's quota, and passes the goods to the CartPresenter while a loading
 * indicator shows. onQuantityResult then takes the goods back, dismisses the indicator, confirms
 * or rolls back the quantity, and refreshes totals and rows. The context must be a
 * ShopCartActivity, because several methods cast it.
 */
package com.cylezo.ddle.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.shop.component.CartItemView;
import com.cylezo.ddle.shop.presenter2.CartPresenter;
import com.cylezo.ddle.shop.view.impl.ShopCartActivity;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.MoneyParser;
import com.cylezo.ddle.view.MessageDialog;

import java.util.List;

import ren.android.ddle.R;

public class ShopCartAdapter extends BaseListAdapter {

	public ShopCartAdapter(List list, Context context) {
		super(list, context);

	}
	/**
	 * Must be set through setCartListener before any quantity change, since changeQuantity calls
	 * updateQuantity on it without a null check.
	 */
	CartPresenter cartListener;
	public void setCartListener(CartPresenter cartListener) {
		this.cartListener = cartListener;
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	/**
	 * Renders one store per position. Every bind rebuilds the goods views from the model rather
	 * than reusing the old ones.
	 */
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		CartItemHolder holder;
		if(convertView == null){
			Logger.debug("convertView","null");
			holder = new CartItemHolder(this);
			convertView = View.inflate(context, R.layout.shopcart_item_container,null);
			holder.container = (ViewGroup)convertView.findViewById(R.id.ll_container);
			convertView.setTag(holder);
		}else{
			Logger.debug("convertView","convertView");
			holder = (CartItemHolder)convertView.getTag();
		}
		// A recycled container still holds the previous store's item views; without clearing, they
		// would pile up under the new ones.
		holder.container.removeAllViews();
		
		final Store store = (Store) list.get(position);
		// Starts true and is cleared by any unchecked goods item. For example, with three goods
		// and one unchecked, the store checkbox shows unchecked.
		boolean isShopSelect = true;
		for (int i = 0; i < store.getList().size(); i++) {
			final Goods info = (Goods)store.getList().get(i);
			CartItemView goodsView = new CartItemView(context);
			goodsView.getCk_goods_obj().setVisibility(View.VISIBLE);
			goodsView.getCk_shop_obj().setVisibility(View.VISIBLE);
			goodsView.setLl_jiajian(View.VISIBLE);
			goodsView.setStore_name(store.getStore_name());
			goodsView.setGoods_name(info.getGoods_name());
			// The image URL is the cart's image base joined with the goods' image path.
			goodsView.setGoods_img(ShopCart.getInstance().getImgUrl()+info.getGoods_image());
			goodsView.setQuantity(info.getQuantity());
			goodsView.setGoods_price(MoneyParser.format(info.getPrice()));
			goodsView.setGoods_spec(info.getSpecification());
			goodsView.setItemGoods(info);
			goodsView.setCk_goods(info.isSelect());
			
			goodsView.setPostFee(store.getShipping_name() + ":￥" + store.getPostfee());
			goodsView.setShopTotal(store.getAmount(false));

			
			goodsView.getTv_post_fee().setOnClickListener(new StoreToggleListener(this, store));

			goodsView.getDelBtn().setOnClickListener(new GoodsClickListener(this, info));

			// Keeps a link from the model to this view, so changeQuantity and onQuantityResult can
			// update the shown quantity later.
			info.setItemLayout(goodsView);

			goodsView.getQuantityObj().setOnClickListener(new ComponentClickListener(this, goodsView));

			
			if (!goodsView.getCk_goods()) {
				isShopSelect = false;
			}
			goodsView.setItemQuantityListener(new QuantityChangeListener(this, goodsView));

			goodsView.getCk_goods_obj().setOnClickListener(new SelectGoodsListener(this, info));

			goodsView.getCk_shop_obj().setOnClickListener(new SelectStoreListener(this, store));


			goodsView.setGotoGoodsListener(new GoodsDetailClickListener(this, info));

			goodsView.setGotoStoreListener(new OpenStoreListener(this, store));

			holder.container.addView(goodsView);
		}
		
		
		// A store with no goods would leave the container empty, and both lookups would return
		// null. Each store row therefore needs at least one goods item.
		CartItemView firstItem = (CartItemView)holder.container.getChildAt(0);
		final CartItemView lastItem = (CartItemView)holder.container.getChildAt(holder.container.getChildCount() - 1);
		
		// Only the last item shows the store footer, and only the first carries the store checkbox
		// state.
		lastItem.setFooter(View.VISIBLE);
		firstItem.setCk_shop(isShopSelect);
		
		// show the store header when the store differs from the previous row's
		if (Integer.parseInt(store.getStore_id()) != 
				((position-1)>=0 ? Integer.parseInt(((Store)list.get(position-1)).getStore_id()) : -1)) {
			
			// At position 0 the previous id counts as -1, so the first row gets a header unless
			// its own id is -1. Store ids must be numeric strings, or parseInt throws.
			firstItem.setHeader(View.VISIBLE);
		}
		
        return convertView;
    }
	
	/**
	 * Shows the store's shipping options in a list. Picking one is handled by
	 * PostFeeSelectListener, which receives the store and the dialog; cancel goes to
	 * CancelDialogListener.
	 */
	void showPostFeeDialog(final Store store) {
		final Dialog dialog = new Dialog(mContext,R.style.dialog_money);
		View contentView = View.inflate(mContext, R.layout.dialog_shop_postfee, null);
		dialog.setContentView(contentView);
		dialog.show();
		
		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		ListView lv_area = (ListView) contentView.findViewById(R.id.lv_area);
		PostFeeAdapter adapter = new PostFeeAdapter(store.getpList(), mContext);
		lv_area.setDivider(null);
		lv_area.setAdapter(adapter);
		
		lv_area.setOnItemClickListener(new PostFeeSelectListener(this, store, dialog));

		tv_cancel.setOnClickListener(new CancelDialogListener(this, dialog));
	}


	/**
	 * increase true adds one and false removes one. The old quantity is saved first so a failed server
	 * update can be rolled back in onQuantityResult.
	 */
	final void changeQuantity(Goods info, boolean increase) {

		info.setPre_quantity(info.getQuantity());

		if (increase) {
			info.setQuantity(info.getQuantity() + 1);
		} else {
			info.setQuantity(info.getQuantity() - 1);
		}

		// Example: quantity 3, increase. The quantity becomes 4; if that is over the quota, it
		// drops back to 3 and the view shows 3. Only an increase is undone here.
		if(((ShopCartActivity)mContext).isOverQuota(false)){
			showOverLimitDialog();
			if (increase) {
				info.setQuantity(info.getQuantity() - 1);
				info.getItemLayout().setQuantity(info.getQuantity());
			}
		}else{
			// Shows the new value at once, sends it to the presenter, and keeps the loading
			// indicator up until onQuantityResult dismisses it.
			info.getItemLayout().setQuantity(info.getQuantity());
			cartListener.updateQuantity(info);
			LoadingHelper.showLoading((ShopCartActivity)mContext);
		}
	}
	
	/**
	 * Rollback on a failed update. Both true and false (the default) restore pre_quantity. For
	 * example, pre_quantity 3 shows 3.
	 */
	boolean lastChangeWasIncrease ;

	/**
	 * Expects the goods that changeQuantity sent, with its success flag and message filled in.
	 */
	public void onQuantityResult(Goods goods){
		LoadingHelper.dismissLoading();

		CartItemView itemLayout = goods.getItemLayout();
		if (!goods.issuccess()) {
			if(!lastChangeWasIncrease){
				itemLayout.setQuantity(goods.getPre_quantity());
				goods.setQuantity(goods.getPre_quantity());
			}else{
				itemLayout.setQuantity(goods.getPre_quantity());
				goods.setQuantity(goods.getPre_quantity());
			}
			
			// Resets the flag after the rollback and shows the message that came back with the
			// goods.
			goods.setIssuccess(true);
			Toast.makeText(mContext, goods.getMsg(), Toast.LENGTH_SHORT).show();
		} else {
			// On success the model value wins, and the view is corrected only if it differs.
			if (goods.getQuantity() != itemLayout.getQuantity()) {
				itemLayout.setQuantity(goods.getQuantity());
			}
		}
		((ShopCartActivity)mContext).refreshTotal();
		// Rebuilds every row from the model, so store totals and checkbox states follow the new
		// quantity.
		notifyDataSetChanged();
	}
	
	/**
	 * Asks for a quantity typed by hand. Confirm passes the edit text, item view and dialog to
	 * QuantityConfirmListener; cancel just dismisses.
	 */
	void showQuantityDialog(final CartItemView goodsView) {
		
		final Dialog dialog = new Dialog(mContext,R.style.dialog_money);
		View contentView = View.inflate(mContext, R.layout.dialog_shopcart_goods_num, null);
		dialog.setContentView(contentView);
		dialog.show();
		
		final EditText et_goods_num = (EditText) contentView.findViewById(R.id.et_goods_num);
		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
		
		tv_cancel.setOnClickListener(new DismissDialogListener(this, dialog));
		
		tv_confirm.setOnClickListener(new QuantityConfirmListener(this, et_goods_num, goodsView, dialog));
	}
	

	/**
	 * Asks before deleting. The positive button hands the goods item to
	 * DeleteGoodsConfirmListener.
	 */
	final void showDeleteConfirm(final Goods goodsItem) {
	
		MessageDialog deleteDialog = new MessageDialog(mContext).setTitleText("提示").setMessageText("确认删除吗？")
				.setNegativeText("我再想想").setPositiveText("残忍删除");
		deleteDialog.setNegativeListener(new DialogDismissCallback(this, deleteDialog));
		deleteDialog.setPositiveListener(new DeleteGoodsConfirmListener(this, goodsItem, deleteDialog));
		// Not cancelable, so only the two buttons can close the dialog.
		deleteDialog.setCancelable(false);
		deleteDialog.show();
		
	}
	
	
	/**
	 * Shown by changeQuantity when the quota check fails. Both buttons go to dismiss callbacks,
	 * and the dialog cannot be cancelled any other way.
	 */
	public void showOverLimitDialog() {
		MessageDialog limitDialog = new MessageDialog(mContext).setTitleText("提示").setMessageText("您购买的太多了"
				).setNegativeText("我想静静").setPositiveText("真没想到");
		limitDialog.setNegativeListener(new DismissCallbackOne(this, limitDialog));
		limitDialog.setPositiveListener(new DismissCallbackTwo(this, limitDialog));
		limitDialog.setCancelable(false);
		limitDialog.show();
	}
}
