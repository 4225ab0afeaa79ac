/*
 * Shows a shop goods detail screen built from two fragments stacked in a DragLayout, with a bottom
 * bar for going back, customer chat, collecting the goods, opening the cart and adding to the
 * cart. Every server call goes through postRequest, which joins parameter pairs into a query
 * string and passes it to HttpManager.get with a request code and the shared handler. handleResult
 * takes a response together with one of those codes and branches on it. Adding to the cart is a
 * chain: the add button reloads the cart list (code 3), the stock is checked against the spec
 * fragment, and addToCart then posts code 1, whose result plays a ball animation toward the cart
 * icon. That animation uses offsets that onWindowFocusChanged must already have measured.
 */
package com.cylezo.ddle.shop.view.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.Goods;
import com.cylezo.ddle.shop.bean.ShopCart;
import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.bean.Store;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.view.DragLayout;
import com.cylezo.ddle.view.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

public class ShopMallGoodsDetailActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Upper fragment. The add-to-cart chain asks it for spec stock and manual mode and tells it to
     * reselect the spec.
     */
    private GoodsDetailFragment2 specFragment;
    GoodsDetailFragment descFragment;
    /**
     * Request codes double as switch labels in handleResult, so they must stay compile-time
     * constants and must differ from the literal codes 3 and 6 used for the cart list and VIP
     * status.
     */
    private final int addCartCode = 1;
    private final int cartListCode = 2;
    private TextView cartBadge;
    private final int collectCode = 5;
    String pendingText;
    private ShopMall specGoods;
    /**
     * Sent as the quantity parameter of addcart. It is added to the quantity already in the cart
     * during the stock check.
     */
    int quantity;
    String specId;
    boolean specRequired;
    private DragLayout dragLayout;
    private String chatId;
    /**
     * Set by addToCart on every add; a true value makes the next add send quantity 1.
     */
    private boolean addedToCart;
    /**
     * Image loaded into the flying ball view when an add succeeds.
     */
    String imageUrl = "";
    private TextView titleView;
    /**
     * Built in the constructor, so it exists before onCreate issues its first request. Every
     * request passes it to HttpManager.
     */
    private Handler handler;
    /**
     * Offset from the screen centre to the cart icon, used as the ball's end translation. It stays
     * 0 until onWindowFocusChanged runs.
     */
    private int transX;
    private int transY;
    private LinearLayout bottomLayout;
    private RelativeLayout shopCartLayout;
    private LinearLayout rootLayout;
    FrameLayout animContainer;
    /**
     * Defaults to false, so the add button shows the VIP dialog until a VIP status response with
     * value "1" arrives.
     */
    private boolean isVip;

    public ShopMallGoodsDetailActivity() {
        animContainer = null;
        pendingText = "";
        specGoods = null;
        // 商品数量
        quantity = 1;
        // 商品规格号
        specId = "";
        specRequired = true;
        chatId = "";
        addedToCart = false;
        imageUrl = "";
        handler = new ShopGoodsDetailHandler(this);
        transX = 0;
        transY = 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty string extra is treated as a bare goods id. Any other value under this key
        // is read as a serialized ShopMall. With no extra, specGoods stays null and the fragments
        // get no goods id.
        if (getIntent().hasExtra("specGoods")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("specGoods"))) {
                specGoods = new ShopMall();
                specGoods.setGoods_id(getIntent().getStringExtra("specGoods"));
            } else {
                specGoods = (ShopMall) getIntent().getSerializableExtra("specGoods");
            }
        }
        // The layout must be set before initViews looks up views. The cart count is requested here
        // whether or not the user is logged in.
        setContentView(R.layout.shop_goodsdetail_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        initViews();
        loadCartCount();
    }

    public void setButtonText(String text) {
        TextView textView = (TextView) findViewById(R.id.tv_button);
        textView.setText(text);
    }

    /**
     * First step of adding to the cart. Its response (code 3) rebuilds the local cart, which is
     * needed for the stock check.
     */
    public void loadCartList() {
        String[] paramNames = new String[]{"mod", "action", "u_token"};
        String[] values = new String[]{"cart", "cartlist", AppHelper.getUserPrefs().getShopToken()};
        postRequest(AppConfig.shopApiUrl, paramNames, values, 3);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Registers this screen with LoginManager. For logged-in users it refreshes the badge and VIP
     * flag, so both are current after returning from the login or cart screens.
     */
    protected void onResume() {
        super.onResume();
        LoginManager.setActivity(this);
        if (AppHelper.isLoggedIn()) {
            loadCartCount();
            loadVipStatus();
        }
    }

    /**
     * Unlike the shop calls, this uses the general API URL and the user token rather than the shop
     * token. Its response arrives as code 6.
     */
    private void loadVipStatus() {
        String[] paramNames = new String[]{"mod", "u_token"};
        String[] values = new String[]{"vip_index", AppHelper.getUserPrefs().getToken()};
        postRequest(AppConfig.apiUrl, paramNames, values, 6);
    }

    /**
     * Both fragments share one argument bundle, which holds specGoodsId only when specGoods is not
     * null.
     */
    private void initViews() {
        Bundle bundle = new Bundle();
        if (specGoods != null) {
            bundle.putString("specGoodsId", specGoods.getGoods_id());
        }
        specFragment = new GoodsDetailFragment2();
        specFragment.setArguments(bundle);
        specFragment.setQuantityListener(new ShopGoodsDetailIntCallback(this));
        specFragment.setSpecListener(new ShopGoodsDetailStringCallback(this));
        specFragment.setCartListener(new ShopGoodsDetailBooleanCallback(this));
        specFragment.setImageListener(new ShopGoodsDetailTitleCallback(this));
        descFragment = new GoodsDetailFragment();
        descFragment.setArguments(bundle);
        // Places the spec fragment in the first drag page and the description fragment in the
        // second.
        getSupportFragmentManager().beginTransaction().add(R.id.first, specFragment).add(R.id.second, descFragment).commit();
        ShopGoodsDetailRefreshCallback nextPageListener = new ShopGoodsDetailRefreshCallback(this);
        dragLayout = (DragLayout) findViewById(R.id.draglayout);
        dragLayout.setNextPageListener(nextPageListener);
        findViewById(R.id.put_in_shopcart).setOnClickListener(this);
        findViewById(R.id.rl_shopcart).setOnClickListener(this);
        findViewById(R.id.rl_focus).setOnClickListener(this);
        findViewById(R.id.rl_service).setOnClickListener(this);
        cartBadge = (TextView) findViewById(R.id.tv_msg_num);
        findViewById(R.id.ll_back).setOnClickListener(this);
        shopCartLayout = (RelativeLayout) findViewById(R.id.rl_shopcart);
        bottomLayout = (LinearLayout) findViewById(R.id.li_bottom_include);
        rootLayout = (LinearLayout) findViewById(R.id.li_root);
    }

    /**
     * Measures where the ball should fly. The ball starts centred in the window, so the offsets
     * are taken from the screen centre. The window locations are only logged; transX uses the
     * parent-relative left edge.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int[] location = new int[2];
        shopCartLayout.getLocationInWindow(location);
        Logger.debug("", location[0] + " -- 0 ");
        Logger.debug("", location[1] + " -- 1 ");
        Logger.debug("", shopCartLayout.getLeft() + "--left");
        Logger.debug("", shopCartLayout.getTop() + "--top");
        Logger.debug("", shopCartLayout.getRight() + "--right");
        Logger.debug("", shopCartLayout.getBottom() + "--bottom");
        int[] bottomLocation = new int[2];
        bottomLayout.getLocationInWindow(bottomLocation);
        Logger.debug("lo ", bottomLocation[0] + " -- 0 ");
        Logger.debug("lo ", bottomLocation[1] + " -- 1 ");
        Logger.debug("li_bottom_include", bottomLayout.getLeft() + "--left");
        Logger.debug("li_bottom_include", bottomLayout.getTop() + "--top");
        Logger.debug("li_bottom_include", bottomLayout.getRight() + "--right");
        Logger.debug("li_bottom_include", bottomLayout.getBottom() + "--bottom");
        Logger.debug("center", DeviceUtils.getScreenWidth(this) / 2 + " width");
        Logger.debug("center", DeviceUtils.getScreenHeight(this) / 2 + " geight");
        int tmpWidth = shopCartLayout.getWidth();
        int left = shopCartLayout.getLeft();
        // Example: cart left 100, width 80, screen width 720 gives 100 + 40 - 360 = -220, the
        // horizontal centre of the cart icon.
        transX = left + tmpWidth / 2 - DeviceUtils.getScreenWidth(this) / 2;
        Logger.info("transX", transX + " ... ");
        // Example: bottom bar top 1200, screen height 1280 gives 1200 - 640 = 560, the top edge of
        // the bottom bar.
        transY = bottomLayout.getTop() - DeviceUtils.getScreenHeight(this) / 2;
        Logger.info("transY", transY + " ... ");
    }

    public void setAddedToCart(boolean flag) {
        addedToCart = flag;
    }

    /**
     * Both listeners receive the dialog so they can act on it. A touch outside the dialog also
     * cancels it.
     */
    public void showVipDialog() {
        final MessageDialog dialog = new MessageDialog(this).setTitleText("提示").setMessageText("您还不是VIP哦~").setNegativeText("我再想想").setPositiveText("马上升级");
        dialog.setNegativeListener(new ShopGoodsDetailDismissListener(this, dialog));
        dialog.setPositiveListener(new ShopGoodsDetailVipListener(this, dialog));
        dialog.setOutsideCancelable(true);
        dialog.show();
    }

    /**
     * Back and service work without login. Collect, cart and add each call requireLogin with this
     * class name and an empty map when the user is logged out.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_service:
                openChat();
                break;
            case R.id.rl_focus:
                if (AppHelper.isLoggedIn()) {
                    collectGoods();
                } else {
                    LoginManager.getInstance().requireLogin(ShopMallGoodsDetailActivity.class.getName(), new HashMap<String, String>());
                }
                break;
            case R.id.rl_shopcart:
                if (AppHelper.isLoggedIn()) {
                    startActivity(new Intent(this, ShopCartActivity.class));
                } else {
                    LoginManager.getInstance().requireLogin(ShopMallGoodsDetailActivity.class.getName(), new HashMap<String, String>());
                }
                break;
            case R.id.put_in_shopcart:
                if (AppHelper.isLoggedIn()) {
                    // Logged-in users who are not VIP get the upgrade dialog instead of starting
                    // the add chain.
                    if (isVip) {
                        loadCartList();
                    } else {
                        showVipDialog();
                    }
                } else {
                    LoginManager.getInstance().requireLogin(ShopMallGoodsDetailActivity.class.getName(), new HashMap<String, String>());
                }
                break;
        }
    }

    private void openChat() {
        // The chat id gets the prefix "c_". Without a setChatId call, only the prefix is sent.
        startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", "c_" + chatId));
    }

    public void setChatId(String id) {
        chatId = id;
    }

    /**
     * Collects the goods identified by specGoods; the response arrives as code 5.
     */
    private void collectGoods() {
        String[] paramNames = new String[]{"mod", "action", "goodid", "u_token"};
        String[] values = new String[]{"comment", "collect_goods", specGoods.getGoods_id(), AppHelper.getUserPrefs().getShopToken()};
        postRequest(AppConfig.shopApiUrl, paramNames, values, collectCode);
    }

    /**
     * Example: the first add sends the chosen quantity, say 3. A later add without
     * setAddedToCart(false) in between sends 1.
     */
    public void addToCart() {
        if (addedToCart) {
            quantity = 1;
        }
        addedToCart = true;
        String[] paramNames = new String[]{"mod", "action", "u_token", "spec_id", "quantity"};
        String[] values = new String[]{"cart", "addcart", AppHelper.getUserPrefs().getShopToken(), specId, "" + quantity};
        postRequest(AppConfig.shopApiUrl, paramNames, values, addCartCode);
    }

    public void loadCartCount() {
        String[] paramNames = new String[]{"mod", "action", "u_token"};
        String[] values = new String[]{"cart", "mycarts", AppHelper.getUserPrefs().getShopToken()};
        postRequest(AppConfig.shopApiUrl, paramNames, values, cartListCode);
    }

    /**
     * Builds a string such as "&mod=cart&action=mycarts&u_token=..." with a leading ampersand,
     * pairing names and values by index and appending values as given. values must be at least as
     * long as paramNames.
     */
    public void postRequest(String url, String[] paramNames, String[] values, int requestCode) {
        String params = "";
        for (int i = 0, l = paramNames.length; i < l; i++) {
            params += "&" + paramNames[i] + "=" + values[i];
        }
        HttpManager.get(url, params, requestCode, handler);
    }

    /**
     * Branches on the request code used when posting.
     */
    public void handleResult(Httpbackdata backData, int code) {
        switch (code) {
            case addCartCode:
                final CircularImageView iconImageView = new CircularImageView(this);
                HttpManager.displayAvatar(imageUrl, iconImageView);
                Logger.info("img", specGoods.getImage());
                //将小球添加到动画的界面
                ViewParent parent = getWindow().getDecorView().findViewById(R.id.li_root).getParent();
                if (parent instanceof FrameLayout) {
                    animContainer = (FrameLayout) parent;
                    // A 100 by 100 pixel view centred in the container, which is why the offsets
                    // are measured from the screen centre.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100);
                    layoutParams.gravity = Gravity.CENTER;
                    animContainer.addView(iconImageView, layoutParams);
                }
                //小球进入的动画
                ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(iconImageView, "translationX", new float[]{0.0F, 0.0F, 0.0F, transX / 4, transX}).setDuration(750L);
                ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(iconImageView, "translationY", new float[]{0.0F, 0.0F, 0.0F, transY / 4, transY}).setDuration(750L);
                ObjectAnimator xScaleObjectAnimator = ObjectAnimator.ofFloat(iconImageView, "scaleX", new float[]{0.9F, 1.2F, 1.2F, 1.0F, 0.5F}).setDuration(750L);
                ObjectAnimator yScaleObjectAnimator = ObjectAnimator.ofFloat(iconImageView, "scaleY", new float[]{0.9F, 1.2F, 1.2F, 1.0F, 0.5F}).setDuration(750L);
                // Four alpha values give three 250 ms steps, so the ball fades from 1 to 0.4 only
                // in the last 250 ms.
                ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(iconImageView, "alpha", new float[]{1.0F, 1.0F, 1.0F, 0.4F}).setDuration(750L);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.playTogether(xObjectAnimator, yObjectAnimator, xScaleObjectAnimator, yScaleObjectAnimator, alphaObjectAnimator);
                animatorSet.start();
                //购物车动画
                ObjectAnimator xScaleCartObjectAnimator = ObjectAnimator.ofFloat(cartBadge, "scaleX", new float[]{1.0F, 1.2F, 1.0F}).setDuration(400L);
                ObjectAnimator yScaleCartObjectAnimator = ObjectAnimator.ofFloat(cartBadge, "scaleY", new float[]{1.0F, 1.2F, 1.0F}).setDuration(400L);
                // The badge pulse is not started here. It is handed to the ball animation's end
                // listener, together with the ball view.
                final AnimatorSet setCartAnim = new AnimatorSet();
                setCartAnim.playTogether(xScaleCartObjectAnimator, yScaleCartObjectAnimator);
                setCartAnim.addListener(new ShopGoodsDetailAnimationListener(this));
                animatorSet.addListener(new ShopGoodsAnimationEndListener(this, iconImageView, setCartAnim));
                // Manual mode in the fragment is switched off when no spec is required or nothing
                // is marked added. Otherwise the fragment reselects the current spec with the
                // specRequired flag.
                if (specFragment.isManualMode() && (!specRequired || !addedToCart)) {
                    specFragment.setManualMode(false);
                } else {
                    specFragment.selectSpec(specId, specRequired);
                }
                break;
            case cartListCode:
                // A missing, empty, zero or negative count hides the badge.
                if (!TextUtils.isEmpty(backData.getDataMapValueByKey("carts"))) {
                    if (Integer.parseInt(backData.getDataMapValueByKey("carts")) > 0) {
                        cartBadge.setVisibility(View.VISIBLE);
                        // Example: 120 shows "99+" on a wider 22 by 15 dp oval, while 7 shows "7"
                        // on a 15 by 15 dp badge.
                        if (Integer.parseInt(backData.getDataMapValueByKey("carts")) > 99) {
                            ViewGroup.LayoutParams lp = cartBadge.getLayoutParams();
                            lp.width = (int) (22 * DeviceUtils.getDensity());
                            lp.height = (int) (15 * DeviceUtils.getDensity());
                            cartBadge.setLayoutParams(lp);
                            // setBackground exists only from API 16, so older devices use the
                            // deprecated setBackgroundDrawable.
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                cartBadge.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_tip_oval));
                            } else {
                                cartBadge.setBackground(getResources().getDrawable(R.drawable.message_tip_oval));
                            }
                            cartBadge.setText("99+");
                        } else {
                            ViewGroup.LayoutParams lp = cartBadge.getLayoutParams();
                            lp.width = (int) (15 * DeviceUtils.getDensity());
                            lp.height = (int) (15 * DeviceUtils.getDensity());
                            cartBadge.setLayoutParams(lp);
                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                cartBadge.setBackgroundDrawable(getResources().getDrawable(R.drawable.message_tip));
                            } else {
                                cartBadge.setBackground(getResources().getDrawable(R.drawable.message_tip));
                            }
                            cartBadge.setText("" + Integer.parseInt(backData.getDataMapValueByKey("carts")));
                        }
                    } else {
                        cartBadge.setVisibility(View.GONE);
                    }
                } else {
                    cartBadge.setVisibility(View.GONE);
                }
                break;
            case 3:
                // The shared cart singleton is cleared and rebuilt from this response, so it
                // mirrors the server before the stock check. An empty list leaves it empty.
                ShopCart.getInstance().clear();
                ArrayList<HashMap<String, String>> dataList = backData.getDataListArray();
                if (dataList != null && dataList.size() > 0) {
                    ShopCart.getInstance().setImgUrl(backData.getDataMapValueByKey("imgurl"));
                    for (HashMap<String, String> map : dataList) {
                        Store store = new Store();
                        store.setStore_id(map.get("store_id"));
                        store.setKinds(Integer.valueOf(map.get("kinds")));
                        store.setStore_name(map.get("store_name"));
                        // Each store is marked all-selected while its goods are created
                        // unselected.
                        store.allSelect();
                        ArrayList<HashMap<String, String>> goodsMaps = Httpbackdata.StringToListArray(map.get("goods"));
                        for (HashMap<String, String> gmap : goodsMaps) {
                            Goods g = new Goods();
                            g.setIsselect(false);
                            g.setGoods_id(gmap.get("goods_id"));
                            g.setGoods_image(gmap.get("goods_image"));
                            g.setGoods_name(gmap.get("goods_name"));
                            g.setPrice(Double.valueOf(gmap.get("price")));
                            g.setQuantity(Integer.valueOf(gmap.get("quantity")));
                            g.setRec_id(gmap.get("rec_id"));
                            g.setSession_id(gmap.get("session_id"));
                            g.setSpec_id(gmap.get("spec_id"));
                            g.setStore_name(gmap.get("store_name"));
                            g.setUser_id(gmap.get("user_id"));
                            g.setSpecification(gmap.get("specification"));
                            store.addGoods(g);
                        }
                        ShopCart.getInstance().addStore(store);
                    }
                }
                boolean isInCart = false;
                for (Goods g : (ArrayList<Goods>) ShopCart.getInstance().getAllGoods()) {
                    // Only the first cart entry with the current spec id counts.
                    if (specId.equals(g.getSpec_id())) {
                        isInCart = true;
                        // Example: 2 already in the cart plus 3 requested against stock 4 shows
                        // the no-stock toast, while stock 5 posts the add.
                        if (g.getQuantity() + quantity <= specFragment.getSpecStock(specId)) {
                            Logger.error("g", g.getQuantity() + " g.getQuantity()");
                            Logger.error("g", quantity + " quantity");
                            Logger.error("g", specFragment.getSpecStock(specId) + " fragment1.getStock(spec_id)");
                            addToCart();
                        } else {
                            Logger.error("g", g.getQuantity() + " g.getQuantity()");
                            Logger.error("g", quantity + " quantity");
                            Logger.error("g", specFragment.getSpecStock(specId) + " fragment1.getStock(spec_id)");
                            Toast.makeText(ShopMallGoodsDetailActivity.this, R.string.no_more_stock, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                // For a spec not yet in the cart, any positive stock is enough. The requested
                // quantity is not compared here.
                if (!isInCart) {
                    if (specFragment.getSpecStock(specId) > 0) {
                        addToCart();
                    } else {
                        Toast.makeText(ShopMallGoodsDetailActivity.this, R.string.no_more_stock, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case collectCode:
                // Clears the loading indicator before confirming the collect.
                LoadingHelper.dismiss();
                showMessage("关注成功！");
                break;
            case 6:
                // An empty value leaves isVip unchanged. "1" sets it, and any other non-empty
                // value clears it.
                if (!TextUtils.isEmpty(backData.getDataMapValueByKey("is_vip"))) {
                    isVip = "1".equals(backData.getDataMapValueByKey("is_vip"));
                }
                break;
        }
    }

    protected void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(final String msg, final int duration) {
        Toast.makeText(this, msg, duration).show();
    }
}
