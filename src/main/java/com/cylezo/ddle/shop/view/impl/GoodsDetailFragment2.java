/*
 * Shows one shop item's detail page inside a fragment. initView inflates the layout, inserts an
 * auto-playing banner and sends two requests for the same goods id: one for item info and one for
 * its specs. onHttpResult fills the page, the recommendation tiles and a set of parallel per-spec
 * arrays from those responses. The spec chooser dialog built in onClick, together with
 * getSpecStock and selectSpec, reads those arrays through selectedIndex. That means the specs
 * response must have arrived before any of them runs. Quantity, spec and thumbnail changes are
 * reported outward through optional listeners that the host sets.
 */
package com.cylezo.ddle.shop.view.impl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.activity.StoreActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.shop.bean.GoodsDetail;
import com.cylezo.ddle.shop.bean.GoodsSpec;
import com.cylezo.ddle.shop.bean.GuessLike;
import com.cylezo.ddle.shop.bean.ShopMall;
import com.cylezo.ddle.shop.presenter.GoodsDetailPresenter;
import com.cylezo.ddle.shop.presenter2.ReflectPresenter;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.view.AutoPlayViewPager;
import com.cylezo.ddle.view.CustomFlowLayout;
import com.cylezo.request.ListCallback;

import java.util.ArrayList;

import ren.android.ddle.R;

/**
 * Also acts as a ListCallback: updateList renders a list of GoodsDetail comment rows, and
 * updateError shows the message as a toast.
 */
public class GoodsDetailFragment2 extends BaseFragment implements View.OnClickListener, ListCallback{
    /**
     * Goods id taken from the fragment arguments. It is sent as goodsid in both requests, passed
     * to the presenter, and placed in the comment page URL.
     */
    private String specGoodsId;
    /**
     * Spec id from the info response. The specs branch and the chooser dialog match it against
     * each spec's id to find selectedIndex.
     */
    String specId;
    /**
     * Image URL from the info response's "uppic" key, shown at the top of the chooser dialog.
     */
    private String picUrl;
    /**
     * Starts empty, so a store button tapped before the info response arrives sends an empty id.
     */
    String storeId = "";
    /**
     * Recommended goods parsed from the info response's list array. Their order fixes which of the
     * six tiles each item fills and which index a tile click opens.
     */
    private ArrayList<GuessLike> guessLikeGoods;
    /**
     * Parsed from "spec_nums" in the specs response. It sizes quantities, specNames, stocks and
     * unitCounts.
     */
    private int specCount;
    private String specNumsText;
    private String specName1;
    private String specName2;
    private String goodsName;
    private String xxlText;
    /**
     * Chosen quantity per spec, indexed like specs. It is null until the specs response arrives,
     * then every entry is set to 1.
     */
    int[] quantities;
    /**
     * Display name per spec, built by joining spec_1 and spec_2. Its length is the loop bound for
     * every spec-id lookup in this class.
     */
    String specNames[];
    /**
     * Parsed stock per spec. The increase button uses it as the upper limit, and selectSpec checks
     * against it.
     */
    int []stocks;
    /**
     * Spec beans from the specs response. Index i here lines up with index i in all of the
     * per-spec arrays.
     */
    ArrayList<GoodsSpec> specs;
    private ArrayList<String> pendingList;
    private ArrayList spareList;
    int thumbnailCount;
    /**
     * First thumbnail URL. It is set only when the info response reports at least one thumbnail.
     */
    private String thumbnail;
    /**
     * The TextViews built for each spec in the chooser dialog, in the same order as specs. The
     * list is cleared and refilled every time the dialog opens.
     */
    ArrayList specViews;
    private CustomFlowLayout specFlowLayout;
    private ReflectPresenter presenter;
    private LinearLayout mainLayout;
    AutoPlayViewPager bannerPager;
    /**
     * Index of the current spec into specs and the parallel arrays. The +/- buttons read and
     * change the quantity at this index.
     */
    int selectedIndex;
    String phone;
    private String price;
    TextView priceText;
    TextView quantityText;
    /**
     * Quantity currently shown on the page and in the dialog. It mirrors quantities[selectedIndex]
     * after a button press.
     */
    int quantity;
    TextView stockText;
    /**
     * Filled with 1 for each spec when the specs response arrives.
     */
    private int []unitCounts;
    /**
     * Both request codes are compile-time constants, which lets onHttpResult use them as switch
     * case labels.
     */
    private final int infoRequestCode = 1;
    private final int specsRequestCode = 2;
    private LinearLayout commentContainer;
    /**
     * Overlay image drawn on a recommendation tile whose item reports an empty flag of "0".
     */
    private final String emptyImageUrl = "http://shop.example/ApiV7/web/Public/images/yishouwan.png";
    TextView specNameText;
    TextView countText;
    private RelativeLayout storeLayout;
    /**
     * When true, the dialog keeps the current selectedIndex and highlights it. When false, the
     * dialog re-derives the selection from specId each time it opens.
     */
    boolean specChosen;
    
    /**
     * The most recent info response.
     */
    private Httpbackdata lastResponse;
    /**
     * Receives every quantity change made by the +/- buttons and by selectSpec. It may be null;
     * each use checks for that.
     */
    OnCountChangeListener quantityListener;
    OnTextSelectedListener specListener;
    private OnSpecChangeListener imageListener;
    OnLoadingStateListener cartListener;

    int previousIndex;
    
    /**
     * Cleared by selectSpec when a spec is required and cartListener is set.
     */
    public boolean manualMode = false;
    /**
     * Handler built around this fragment.
     */
    Handler handler;

    /**
     * Starts every string as empty and every list as empty, so text set before a response arrives
     * shows blanks rather than null. The per-spec arrays stay null until the specs response
     * arrives.
     */
    public GoodsDetailFragment2(){
    	spareList = new ArrayList();
        pendingList = new ArrayList<String>();
        guessLikeGoods = new ArrayList<GuessLike>();
        specs = new ArrayList<GoodsSpec>();
        specViews = new ArrayList();
        specGoodsId = "";
        specId = "";
        specCount = 0;
        quantity = 1;
        quantities = null;
        stocks = null;
        unitCounts = null;
        specNames = null;
        specName1 = "";
        specName2 = "";
        goodsName = "";
        xxlText = "";
        specNumsText = "";
        selectedIndex = 0;
        price = "";
        thumbnail ="";
        picUrl = "";
        previousIndex = 0;
        handler = new ThumbnailHandler(this);
    }

    /**
     * Reads the goods id from the arguments before the view is built. The fragment therefore needs
     * a non-null arguments Bundle; without the key, the id is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        specGoodsId = arguments.getString("specGoodsId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Inflates the content into the root layout and caches the views. It then fires the info and
     * specs requests, whose results arrive later in onHttpResult with codes 1 and 2.
     */
    @Override
    public void initView() {
        View view = getInflater().inflate(R.layout.shop_goodsdetail_content3,null);
        getRootLayout().addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLayout = (LinearLayout)view.findViewById(R.id.ll_main);
        bannerPager = new AutoPlayViewPager(getActivity());
        bannerPager.setInterval(300);
        // Index 0 places the banner above everything already inside ll_main.
        mainLayout.addView(bannerPager,0);
        bindClickListeners();
        loadGoodsInfo();
        loadSpecs();
        // onHttpResult calls presenter.initData when the info response arrives, so presenter must
        // be assigned before that response is delivered.
        presenter = new ReflectPresenter(this,GoodsDetailPresenter.class);
    }

    /**
     * Besides wiring click targets, caches countText, specNameText and priceText. onHttpResult and
     * selectSpec write to these, so this must run before either response is handled.
     */
    private void bindClickListeners() {
        findView(R.id.rl_choose_model).setOnClickListener(this);
        findView(R.id.tv_goto_store).setOnClickListener(this);
        findView(R.id.ll_goto_store).setOnClickListener(this);
        findView(R.id.ll_all_goods).setOnClickListener(this);
        findView(R.id.ll_goto_tell).setOnClickListener(this);
        findView(R.id.rl_formore_comment).setOnClickListener(this);
        countText = (TextView) findView(R.id.tv_goods_sele_count);
        storeLayout = (RelativeLayout) findView(R.id.rl_goto_store);
        storeLayout.setOnClickListener(this);
        commentContainer = (LinearLayout)findView(R.id.ll_comment_container);
        specNameText = (TextView)findView(R.id.tv_goods_sele_name);
        priceText = (TextView)findView(R.id.tv_goods_price);
    }

    /**
     * Left empty; loading starts from initView instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Appends one row per comment to commentContainer without clearing it, so a second call adds
     * rows after the first. The header count comes from the first item's total, or "0". For
     * example, three comments with total "12" show "12人评论". Row 0 shows the divider above it, and
     * row 2 hides line_pinglun_2 and shows line_pinglun_3. With a single comment, both rules apply
     * to the same row.
     */
    @Override
    public void updateList(ArrayList list) {
        // Inflating rows needs a Context, so results that arrive after the fragment has lost its
        // activity are dropped.
        if(getActivity() == null){
            return;
        }
        String total = "0";
        if(list.size() > 0 && !TextUtils.isEmpty(((GoodsDetail)list.get(0)).getTotal())){
            total = ((GoodsDetail)list.get(0)).getTotal();
        }
        int count = list.size();
        setTextById(R.id.tv_appr_number,total+"人评论");
        for(int i = 0 ; i < count ; i++){
        	GoodsDetail detail = (GoodsDetail) list.get(i);
            View view = View.inflate(getActivity(), R.layout.comment_item, null);	
            TextView date = (TextView) view.findViewById(R.id.tv_post_date1);
            TextView comment = (TextView) view.findViewById(R.id.tv_comment1);
            TextView person = (TextView) view.findViewById(R.id.tv_post_person1);
            CircularImageView star = (CircularImageView) view.findViewById(R.id.img_starlevel);
            date.setText(detail.getTime_post());
            comment.setText(detail.getComment());
            person.setText(detail.getUser_name());
            HttpManager.displayAvatar(detail.getUser_id(),star);
            
            View line1 = view.findViewById(R.id.line_pinglun_2);
            View line2 = view.findViewById(R.id.line_pinglun_3);
            View line3 = view.findViewById(R.id.line_pinglun_1);//第一个评论上面的下划线
            if (i == 0) {
            	line3.setVisibility(View.VISIBLE);
			}
            if (i == count -1) {
            	line1.setVisibility(View.GONE);
            	line2.setVisibility(View.VISIBLE);
			}
            commentContainer.addView(view);
        }
    }
    @Override
    public void updateError(String msg) {
        showToast(msg);
    }
    /**
     * Asks for mod=shopgoodinfo, action=index for this goods id. The result comes back to
     * onHttpResult under infoRequestCode.
     */
    public void loadGoodsInfo(){
        String keys [] = new String[]{"mod","action","goodsid"};
        String values [] = new String[]{"shopgoodinfo","index",specGoodsId};
        sendRequest(AppConfig.shopApiUrl,keys,values,infoRequestCode);
    }
    /**
     * Same endpoint with action=specs. The result fills the per-spec arrays under
     * specsRequestCode.
     */
    private void loadSpecs(){
        String keys [] = new String[]{"mod","action","goodsid"};
        String values [] = new String[]{"shopgoodinfo","specs",specGoodsId};
        sendRequest(AppConfig.shopApiUrl,keys,values,specsRequestCode);
    }
    /**
     * Writes a spec name and a quantity label straight into the page's two selection TextViews.
     */
    void showSpecName(String specName,String quantityLabel){
        specNameText.setText(specName);
        countText.setText(quantityLabel);
    }
    
    /**
     * Returns the stock of the spec with this id, not its index. It falls
     * back to index 0 when no id matches, and with duplicate ids the last one wins. It needs the
     * specs response first.
     */
    public int getSpecStock(String specId){
        int current = 0;
        for(int i = 0 ; i < specNames.length ; i++){
            if(specs.get(i).getSpec_id().equals(specId)){
                current = i;
            }
        }
        return stocks[current];
    }
    @Override
    protected void onHttpResult(Httpbackdata data, int requestCode) {
        int i;
        switch (requestCode){
            case infoRequestCode:
            	// The null check guards only the button text. The action button shows "暂无库存" when
            	// spec_stock is "0" and "加入购物车" for any other number, such as "5". An empty value
            	// leaves the button as it was. A non-numeric value throws NumberFormatException.
            	ShopMallGoodsDetailActivity activity = (ShopMallGoodsDetailActivity) getActivity();
            	if (activity != null) {
					String spec_stock = data.getDataMapValueByKey("spec_stock");
					if (!TextUtils.isEmpty(spec_stock)) {
						int spec_count = Integer.parseInt(spec_stock);
						if (spec_count == 0) {
							activity.setButtonText("暂无库存");
						} else {
							activity.setButtonText("加入购物车");
						}
					}
				}
                phone = data.getDataMapValueByKey("tel");
                // thumbnailnum must parse as an integer. Only thumbnail0 is forwarded to
                // imageListener, and only when the count is above zero.
                int thumbnailnum = Integer.parseInt(data.getDataMapValueByKey("thumbnailnum"));
                if(thumbnailnum > 0){
                    thumbnail = data.getDataMapValueByKey("thumbnail0");
                    if(imageListener != null){
                        imageListener.onSpecChanged(thumbnail);
                    }
                }
                ((ShopMallGoodsDetailActivity)getActivity()).setChatId(data.getDataMapValueByKey("store_id"));
                ((ShopMallGoodsDetailActivity)getActivity()).setTitleText(data.getDataMapValueByKey("pname"));
                specNameText.setText(data.getDataMapValueByKey("spec_name"));
                // Shows the current quantity with the piece suffix, for example "1件" on first
                // load.
                countText.setText(quantity+"件");
                picUrl = data.getDataMapValueByKey("uppic");
                // specId is stored before specListener is told, so a listener that calls back into
                // getSpecStock or selectSpec sees the new id.
                specId = data.getDataMapValueByKey("spec_id");
                if(specListener != null){
                    specListener.onTextSelected(specId);
                }
                // Clearing first means a repeated info response replaces the recommendations
                // instead of appending to them.
                guessLikeGoods.clear();
                guessLikeGoods.addAll(BeanFactory.getBeanList(data.getDataListArray(), GuessLike.class));
                lastResponse = data;
                presenter.initData(specGoodsId);

                setTextById(R.id.tv_goods_name, data.getDataMapValueByKey("pname"));
                setTextById(R.id.tv_goods_alert, data.getDataMapValueByKey("jianjie"));
                setTextById(R.id.tv_goods_price, data.getDataMapValueByKey("price"));
                // storeId and price are kept for the store buttons and for the chooser dialog's
                // unit price.
                storeId = data.getDataMapValueByKey("store_id");
                price = data.getDataMapValueByKey("price");
                setTextById(R.id.tv_address, data.getDataMapValueByKey("ip"));
                setTextById(R.id.tv_trans_expense, "￥" + data.getDataMapValueByKey("shipping"));
                setTextById(R.id.tv_store_name, data.getDataMapValueByKey("title"));
                setTextById(R.id.tv_store_slogan, data.getDataMapValueByKey("jianjie"));
                setTextById(R.id.tv_focus_nr, data.getDataMapValueByKey("collect_num"));
                setTextById(R.id.tv_total_amount, data.getDataMapValueByKey("allgoods"));
                setTextById(R.id.tv_dynamic_nr, data.getDataMapValueByKey("sum_xs"));

                // Hands the whole info response to a background ThumbnailLoader through
                // HttpManager.
                loadDataAsync(data);
                HttpManager.displayAvatar(data.getDataMapValueByKey("store_logo"), (ImageView) findView(R.id.img_store));

                // Each size branch fills the first N of the six tiles in the order top-left,
                // top-mid, top-right, bottom-left, bottom-mid, bottom-right. Each tile gets an
                // image (site prefix plus default_image), a name, a "￥" price, a click listener
                // and visibility. Only filled tiles get listeners, so openGuessLikeDetail is
                // reached only for indexes that exist. A list of more than six items matches no
                // branch and fills no tile.
                if (guessLikeGoods.size() == 6){
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(0).getDefault_image(), (ImageView) findView(R.id.iv_top_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(1).getDefault_image(), (ImageView) findView(R.id.iv_top_mid));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(2).getDefault_image(), (ImageView) findView(R.id.iv_top_right));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(3).getDefault_image(), (ImageView) findView(R.id.iv_bottom_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(4).getDefault_image(), (ImageView) findView(R.id.iv_bottom_mid));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(5).getDefault_image(), (ImageView) findView(R.id.iv_bottom_right));

                    setTextById(R.id.iv_top_left_name, guessLikeGoods.get(0).getGoods_name());
                    setTextById(R.id.iv_top_mid_name,guessLikeGoods.get(1).getGoods_name());
                    setTextById(R.id.iv_top_right_name,guessLikeGoods.get(2).getGoods_name());
                    setTextById(R.id.iv_bottom_left_name,guessLikeGoods.get(3).getGoods_name());
                    setTextById(R.id.iv_bottom_mid_name,guessLikeGoods.get(4).getGoods_name());
                    setTextById(R.id.iv_bottom_right_name,guessLikeGoods.get(5).getGoods_name());

                    setTextById(R.id.iv_top_left_price,"￥"+guessLikeGoods.get(0).getPrice());
                    setTextById(R.id.iv_top_mid_price,"￥"+guessLikeGoods.get(1).getPrice());
                    setTextById(R.id.iv_top_right_price,"￥"+guessLikeGoods.get(2).getPrice());
                    setTextById(R.id.iv_bottom_left_price,"￥"+guessLikeGoods.get(3).getPrice());
                    setTextById(R.id.iv_bottom_mid_price,"￥"+guessLikeGoods.get(4).getPrice());
                    setTextById(R.id.iv_bottom_right_price,"￥"+guessLikeGoods.get(5).getPrice());

                    findView(R.id.ll_top_left).setOnClickListener(this);
                    findView(R.id.ll_top_mid).setOnClickListener(this);
                    findView(R.id.ll_top_right).setOnClickListener(this);
                    findView(R.id.ll_bottom_left).setOnClickListener(this);
                    findView(R.id.ll_bottom_mid).setOnClickListener(this);
                    findView(R.id.ll_bottom_right).setOnClickListener(this);

                    findView(R.id.ll_top_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_mid).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_right).setVisibility(View.VISIBLE);
                    findView(R.id.ll_bottom_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_bottom_mid).setVisibility(View.VISIBLE);
                    findView(R.id.ll_bottom_right).setVisibility(View.VISIBLE);

                    // An empty flag of "0" draws the emptyImageUrl overlay on that tile's status
                    // image. A missing flag or any other value leaves the overlay unset.
                    if (!TextUtils.isEmpty(guessLikeGoods.get(0).getEmpty()) && "0".equals(guessLikeGoods.get(0).getEmpty())) {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_left));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(1).getEmpty()) && "0".equals(guessLikeGoods.get(1).getEmpty())) {
                        HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_mid));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(2).getEmpty()) && "0".equals(guessLikeGoods.get(2).getEmpty())) {
                    	HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_right));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(3).getEmpty()) && "0".equals(guessLikeGoods.get(3).getEmpty())) {
                    	HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_bottom_left));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(4).getEmpty()) && "0".equals(guessLikeGoods.get(4).getEmpty())) {
                    	HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_bottom_mid));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(5).getEmpty()) && "0".equals(guessLikeGoods.get(5).getEmpty())) {
                    	HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_bottom_right));
					}
                }

                // Five items: the same steps as the six-item branch, leaving the bottom-right tile
                // as the layout defines it.
                if (guessLikeGoods.size() == 5){
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(0).getDefault_image(), (ImageView) findView(R.id.iv_top_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(1).getDefault_image(), (ImageView) findView(R.id.iv_top_mid));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(2).getDefault_image(), (ImageView) findView(R.id.iv_top_right));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(3).getDefault_image(), (ImageView) findView(R.id.iv_bottom_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(4).getDefault_image(), (ImageView) findView(R.id.iv_bottom_mid));
                    
                    setTextById(R.id.iv_top_left_name, guessLikeGoods.get(0).getGoods_name());
                    setTextById(R.id.iv_top_mid_name,guessLikeGoods.get(1).getGoods_name());
                    setTextById(R.id.iv_top_right_name,guessLikeGoods.get(2).getGoods_name());
                    setTextById(R.id.iv_bottom_left_name,guessLikeGoods.get(3).getGoods_name());
                    setTextById(R.id.iv_bottom_mid_name,guessLikeGoods.get(4).getGoods_name());
                    
                    setTextById(R.id.iv_top_left_price,"￥"+guessLikeGoods.get(0).getPrice());
                    setTextById(R.id.iv_top_mid_price,"￥"+guessLikeGoods.get(1).getPrice());
                    setTextById(R.id.iv_top_right_price,"￥"+guessLikeGoods.get(2).getPrice());
                    setTextById(R.id.iv_bottom_left_price,"￥"+guessLikeGoods.get(3).getPrice());
                    setTextById(R.id.iv_bottom_mid_price,"￥"+guessLikeGoods.get(4).getPrice());
                    
                    findView(R.id.ll_top_left).setOnClickListener(this);
                    findView(R.id.ll_top_mid).setOnClickListener(this);
                    findView(R.id.ll_top_right).setOnClickListener(this);
                    findView(R.id.ll_bottom_left).setOnClickListener(this);
                    findView(R.id.ll_bottom_mid).setOnClickListener(this);
                    
                    findView(R.id.ll_top_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_mid).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_right).setVisibility(View.VISIBLE);
                    findView(R.id.ll_bottom_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_bottom_mid).setVisibility(View.VISIBLE);
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(0).getEmpty()) && "0".equals(guessLikeGoods.get(0).getEmpty())) {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_left));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(1).getEmpty()) && "0".equals(guessLikeGoods.get(1).getEmpty())) {
                        HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_mid));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(2).getEmpty()) && "0".equals(guessLikeGoods.get(2).getEmpty())) {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_right));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(3).getEmpty()) && "0".equals(guessLikeGoods.get(3).getEmpty())) {
                    	HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_bottom_left));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(4).getEmpty()) && "0".equals(guessLikeGoods.get(4).getEmpty())) {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_bottom_mid));
					}
                }
                
                // Four items: the full top row plus the bottom-left tile.
                if (guessLikeGoods.size() == 4){
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(0).getDefault_image(), (ImageView) findView(R.id.iv_top_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(1).getDefault_image(), (ImageView) findView(R.id.iv_top_mid));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(2).getDefault_image(), (ImageView) findView(R.id.iv_top_right));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(3).getDefault_image(), (ImageView) findView(R.id.iv_bottom_left));
                    
                    setTextById(R.id.iv_top_left_name, guessLikeGoods.get(0).getGoods_name());
                    setTextById(R.id.iv_top_mid_name,guessLikeGoods.get(1).getGoods_name());
                    setTextById(R.id.iv_top_right_name,guessLikeGoods.get(2).getGoods_name());
                    setTextById(R.id.iv_bottom_left_name,guessLikeGoods.get(3).getGoods_name());
                    
                    setTextById(R.id.iv_top_left_price,"￥"+guessLikeGoods.get(0).getPrice());
                    setTextById(R.id.iv_top_mid_price,"￥"+guessLikeGoods.get(1).getPrice());
                    setTextById(R.id.iv_top_right_price,"￥"+guessLikeGoods.get(2).getPrice());
                    setTextById(R.id.iv_bottom_left_price,"￥"+guessLikeGoods.get(3).getPrice());
                    
                    findView(R.id.ll_top_left).setOnClickListener(this);
                    findView(R.id.ll_top_mid).setOnClickListener(this);
                    findView(R.id.ll_top_right).setOnClickListener(this);
                    findView(R.id.ll_bottom_left).setOnClickListener(this);
                    
                    findView(R.id.ll_top_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_mid).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_right).setVisibility(View.VISIBLE);
                    findView(R.id.ll_bottom_left).setVisibility(View.VISIBLE);
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(0).getEmpty()) && "0".equals(guessLikeGoods.get(0).getEmpty())) {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_left));
						
					}
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(1).getEmpty()) && "0".equals(guessLikeGoods.get(1).getEmpty())) {
                        HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_mid));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(2).getEmpty()) && "0".equals(guessLikeGoods.get(2).getEmpty())) {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_right));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(3).getEmpty()) && "0".equals(guessLikeGoods.get(3).getEmpty())) {
                    	HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_bottom_left));
					}
                }

                // Three items: the top row only.
                if (guessLikeGoods.size() == 3){
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(0).getDefault_image(), (ImageView) findView(R.id.iv_top_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(1).getDefault_image(), (ImageView) findView(R.id.iv_top_mid));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(2).getDefault_image(), (ImageView) findView(R.id.iv_top_right));
                    
                    setTextById(R.id.iv_top_left_name, guessLikeGoods.get(0).getGoods_name());
                    setTextById(R.id.iv_top_mid_name,guessLikeGoods.get(1).getGoods_name());
                    setTextById(R.id.iv_top_right_name,guessLikeGoods.get(2).getGoods_name());
                    
                    setTextById(R.id.iv_top_left_price,"￥"+guessLikeGoods.get(0).getPrice());
                    setTextById(R.id.iv_top_mid_price,"￥"+guessLikeGoods.get(1).getPrice());
                    setTextById(R.id.iv_top_right_price,"￥"+guessLikeGoods.get(2).getPrice());
                    
                    findView(R.id.ll_top_left).setOnClickListener(this);
                    findView(R.id.ll_top_mid).setOnClickListener(this);
                    findView(R.id.ll_top_right).setOnClickListener(this);
                    
                    findView(R.id.ll_top_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_mid).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_right).setVisibility(View.VISIBLE);
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(0).getEmpty()) && "0".equals(guessLikeGoods.get(0).getEmpty())) 
                    {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_left));
					}
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(1).getEmpty()) && "0".equals(guessLikeGoods.get(1).getEmpty())) 
                    {
                        HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_mid));
					}
                    if (!TextUtils.isEmpty(guessLikeGoods.get(2).getEmpty()) && "0".equals(guessLikeGoods.get(2).getEmpty())) 
                    {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_right));
					}
                }
                // Two items: top-left and top-mid.
                if (guessLikeGoods.size() == 2){
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(0).getDefault_image(), (ImageView) findView(R.id.iv_top_left));
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(1).getDefault_image(), (ImageView) findView(R.id.iv_top_mid));
                    
                    setTextById(R.id.iv_top_left_name, guessLikeGoods.get(0).getGoods_name());
                    setTextById(R.id.iv_top_mid_name,guessLikeGoods.get(1).getGoods_name());
                    
                    setTextById(R.id.iv_top_left_price,"￥"+guessLikeGoods.get(0).getPrice());
                    setTextById(R.id.iv_top_mid_price,"￥"+guessLikeGoods.get(1).getPrice());
                    
                    findView(R.id.ll_top_left).setOnClickListener(this);
                    findView(R.id.ll_top_mid).setOnClickListener(this);
                    
                    findView(R.id.ll_top_left).setVisibility(View.VISIBLE);
                    findView(R.id.ll_top_mid).setVisibility(View.VISIBLE);
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(0).getEmpty()) && "0".equals(guessLikeGoods.get(0).getEmpty())) 
                    {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_left));
					}
                    
                    if (!TextUtils.isEmpty(guessLikeGoods.get(1).getEmpty()) && "0".equals(guessLikeGoods.get(1).getEmpty())) 
                    {
                        HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_mid));
					}
                }
                // One item: top-left only.
                if (guessLikeGoods.size() == 1){
                    HttpManager.displayMiddleAvatar("http://shop.example/"+guessLikeGoods.get(0).getDefault_image(), (ImageView) findView(R.id.iv_top_left));
                    
                    setTextById(R.id.iv_top_left_name, guessLikeGoods.get(0).getGoods_name());
                    
                    setTextById(R.id.iv_top_left_price,"￥"+guessLikeGoods.get(0).getPrice());
                    
                    findView(R.id.ll_top_left).setOnClickListener(this);
                    
                    findView(R.id.ll_top_left).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(guessLikeGoods.get(0).getEmpty()) && "0".equals(guessLikeGoods.get(0).getEmpty())) 
                    {
						HttpManager.displayAvatar(emptyImageUrl, (ImageView) findView(R.id.img_zhuangtai_top_left));
					}
                }
                // With no recommendations, every tile keeps its layout defaults.
                if (guessLikeGoods.size() == 0){
                }
                break;
            case specsRequestCode:
                // Every array is sized from spec_nums, but the loops below index specs directly.
                // The list array must therefore hold at least spec_nums entries, or get(i) throws.
                // Any extra entries still appear in the dialog, which loops over specs.size().
                specCount = Integer.parseInt(data.getDataMapValueByKey("spec_nums"));
                specNumsText = data.getDataMapValueByKey("spec_nums");
                specName1 = data.getDataMapValueByKey("spec_name_1");
                specName2 = data.getDataMapValueByKey("spec_name_2");
                goodsName = data.getDataMapValueByKey("goods_name");
                xxlText = data.getDataMapValueByKey("xxl");
                specs.clear();
                specs.addAll(BeanFactory.getBeanList(data.getDataListArray(),GoodsSpec.class));
                quantities = new int[specCount];
                specNames = new String[specCount];
                stocks = new int[specCount];
                unitCounts = new int[specCount];
                // Every spec starts at quantity 1, so the decrease button has a floor of 1 from
                // the start.
                for(int a = 0 ; a < quantities.length ; a++){
                    quantities[a] = 1;
                }
                for(i = 0 ; i < stocks.length ; i++){
                    // Stock must parse as an integer, or the whole specs branch stops here with
                    // NumberFormatException.
                    stocks[i] = Integer.parseInt(specs.get(i).getStock());
                    unitCounts[i] = 1;
                }
                for(i = 0 ; i < specNames.length ; i++){
                    // The two spec parts are joined with no separator, so "Red" and "XL" become
                    // "RedXL". The same form is used for the dialog labels.
                    specNames[i] = specs.get(i).getSpec_1() + specs.get(i).getSpec_2();
                }
                // The loop does not break, so with duplicate ids the last match wins. If nothing
                // matches, selectedIndex keeps its previous value.
                for(i = 0; i < specNames.length; i++){
                    if(specs.get(i).getSpec_id().equals(specId)){
                        selectedIndex = i;
                    }
                }

                break;
        }
    }

    /**
     * Failures of either request are ignored, so the affected views keep their defaults.
     */
    @Override
    protected void onHttpError(String message, int requestCode) {

    }
    
    /**
     * The listener may be null. Each notification checks for null first.
     */
    public void setQuantityListener(OnCountChangeListener listener){
        quantityListener = listener;
    }
    
    public void setSpecListener(OnTextSelectedListener listener){
        specListener = listener;
    }
    
    public void setImageListener(OnSpecChangeListener listener){
        imageListener = listener;
    }

    /**
     * Handles clicks from the page itself and from views inside the chooser and quantity dialogs,
     * all of which register this fragment as their listener.
     */
    @Override
    public void onClick(View view) {
        int j;
        int i;
        switch (view.getId()){
            // Tiles map to recommendation indexes 0 to 5 in the same order the info branch fills
            // them.
            case R.id.ll_top_left:
                openGuessLikeDetail(0);
                break;
            case R.id.ll_top_mid:
                openGuessLikeDetail(1);
                break;
            case R.id.ll_top_right:
                openGuessLikeDetail(2);
                break;
            case R.id.ll_bottom_left:
                openGuessLikeDetail(3);
                break;
            case R.id.ll_bottom_mid:
                openGuessLikeDetail(4);
                break;
            case R.id.ll_bottom_right:
                openGuessLikeDetail(5);
                break;
            // Opens the full comment list as a web page for this goods id, starting from n=0.
            case R.id.rl_formore_comment:
            	String url = "http://shop.example/m.php?mod=CommentList&action=index&goodid="+specGoodsId+"&n=0";
				   AppHelper.openWebPage(url,getActivity());
            	break;
            case R.id.rl_choose_model:
                // Building the dialog reads stocks[selectedIndex], so this needs the specs
                // response to have arrived.
                final Dialog dialog = new Dialog(this.getActivity(), R.style.dialog_money);
                View popWin = View.inflate(getActivity(), R.layout.shopmall_sele_popwin, null);
                ImageView image = (ImageView) popWin.findViewById(R.id.img_chanpintu_bj);
                HttpManager.displayAvatar(picUrl, image);
                popWin.findViewById(R.id.bt_increase).setOnClickListener(this);
                popWin.findViewById(R.id.bt_decrease).setOnClickListener(this);
                // Closing and buying are handled by separate listener objects that hold both this
                // fragment and this dialog instance.
                popWin.findViewById(R.id.rl_close_pop).setOnClickListener(new DismissDialogListener(this,dialog));
                popWin.findViewById(R.id.tv_buy_it).setOnClickListener(new StockCheckListener(this,dialog));
                // The size/colour row is hidden only when both spec names from the specs response
                // are empty.
                if (TextUtils.isEmpty(specName1+specName2)) {
                	popWin.findViewById(R.id.rl_size_n_color).setVisibility(View.GONE);
				}
                TextView perPriceText = ((TextView) popWin.findViewById(R.id.tv_per_price));
                TextView nameText = (TextView) popWin.findViewById(R.id.tv_item_name);
                TextView specText = ((TextView) popWin.findViewById(R.id.tv_size_color));
                nameText.setText(goodsName);
                specText.setText(specName1+specName2);
                perPriceText.setText("￥" + price);
                stockText = ((TextView) popWin.findViewById(R.id.tv_last_quantity));
                // Shows the parsed stock for the current index. When specChosen is false, this is
                // overwritten below with the raw stock string of the matched spec.
                stockText.setText(stocks[selectedIndex]+"件");
                quantityText = ((TextView) popWin.findViewById(R.id.tv_item_quantity));
                quantityText.setOnClickListener(this);
                quantityText.setText(""+quantity);
                specFlowLayout =  (CustomFlowLayout)popWin.findViewById(R.id.ll_root);
                specViews.clear();

                // Builds one selectable label per spec. The tag holds its index, and the select
                // listener receives the dialog's price TextView so it can update the price shown.
                for(i = 0 ; i < specs.size() ; i++){
                    final GoodsSpec spec = specs.get(i);
                    TextView text = new TextView(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins and padding are raw pixel values.
                    params.setMargins(15, 2, 0, 6);
                    text.setLayoutParams(params);
                    text.setPadding(10, 10, 6, 6);
                    text.setGravity(Gravity.CENTER);
                    // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the
                    // older setBackgroundDrawable call.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        text.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_sele_button));
                    } else {
                        text.setBackground(getResources().getDrawable(R.drawable.bg_sele_button));
                    }
                    if (specChosen && i == selectedIndex) {
                        text.setSelected(true);
					}
                    text.setText(spec.getSpec_1() + spec.getSpec_2());
                    text.setTag(i);
                    text.setOnClickListener(new SpecSelectListener(this, perPriceText, spec));
                    specViews.add(text);
                }
                specFlowLayout.setViews(specViews);
                
                // Re-derives the selection from specId. For example, with spec ids [a, b, c] and
                // specId "b", selectedIndex and selectedPosition become 1, and the stock, the
                // price and view 1's highlight come from spec 1. With no match, spec 0 is
                // displayed and highlighted while selectedIndex keeps its previous value.
                if(!specChosen){
                    int selectedPosition = 0;
                    for(j = 0 ; j < specNames.length ; j++){
                        if(specs.get(j).getSpec_id().equals(specId)){
                            selectedIndex = j;
                            selectedPosition = j;
                        }
                    }
                    stockText.setText(specs.get(selectedPosition).getStock() + "件");
                    perPriceText.setText("￥" + specs.get(selectedPosition).getPrice());
                    ((TextView)specViews.get(selectedPosition)).setSelected(true);
                }
                dialog.setContentView(popWin);
                Window dialogWindow = dialog.getWindow();
                // Anchors the dialog window to the bottom of the screen, centred horizontally.
                dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialog.show();
                break;
            // All four store entry points open StoreActivity with the stored store id under the
            // "id" extra.
            case R.id.rl_goto_store:
            case R.id.ll_all_goods:
            case R.id.ll_goto_store:
            case R.id.tv_goto_store:
                Intent intent = new Intent(getActivity(), StoreActivity.class);
                intent.putExtra("id",storeId);
                startActivity(intent);
                break;
            case R.id.ll_goto_tell:
            	dialPhone();
                break;
            // Any quantity change first clears the activity's added-to-cart state. The quantity
            // never drops below 1. From 3, a press gives 2, updates both the dialog and page
            // labels ("2" and "2件") and reports 2. At 1, only a toast is shown.
            case R.id.bt_decrease:
                ((ShopMallGoodsDetailActivity)getActivity()).setAddedToCart(false);
                if(quantities[selectedIndex] > 1){
                    quantities[selectedIndex]--;
                    quantity = quantities[selectedIndex];
                    quantityText.setText(""+quantity);
                    countText.setText(quantity+"件");
                    if(quantityListener != null){
                        quantityListener.onCountChanged(quantity);
                    }
                }else{
                    Toast.makeText(getActivity(), R.string.more_than_zero, Toast.LENGTH_SHORT).show();
                }
                break;
            // Tapping the quantity number opens the typed-quantity editor instead of stepping the
            // value.
            case R.id.tv_item_quantity:
                showQuantityEditor();
                break;
            // The quantity is capped at the current spec's stock. With stock 5 and quantity 4, a
            // press gives 5; a further press shows the no-more-stock toast and changes nothing.
            case R.id.bt_increase:
                ((ShopMallGoodsDetailActivity)getActivity()).setAddedToCart(false);
                if(quantities[selectedIndex] < stocks[selectedIndex]){
                    quantities[selectedIndex]++;
                    quantity = quantities[selectedIndex];
                    quantityText.setText(""+quantity);
                    countText.setText(quantity+"件");
                    if(quantityListener != null){
                        quantityListener.onCountChanged(quantity);
                    }
                }else{
                    Toast.makeText(getActivity(), R.string.no_more_stock, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    

	/**
	 * Dials the number from the info response's "tel" key. Before that response arrives, phone is
	 * null.
	 */
	private void dialPhone() {
		DeviceUtils.dialPhone(getActivity(), phone);
	}
	

	/**
	 * Stops the banner's auto-play when the fragment leaves its activity.
	 */
	@Override
    public void onDetach() {
        super.onDetach();
        bannerPager.stop();
    }
    
    public void setManualMode(boolean mode){
        manualMode = mode;
    }
    
    public boolean isManualMode(){
        return manualMode;
    }
    
    public void setCartListener(OnLoadingStateListener listener){
        cartListener = listener;
    }
    
    /**
     * Selects the spec with this id, or index 0 if none matches. If its stored quantity already
     * exceeds its stock, only a toast is shown and nothing else changes. Otherwise its quantity
     * resets to 1 and listeners are told the count is 1. When specRequired is true and cartListener is
     * set, loading is reported finished and manualMode is cleared.
     */
    public void selectSpec(String specid,boolean specRequired){
        // No early break, so the last spec with a matching id is used. If none matches, index
        // stays at 0.
        int index = 0;
        for(int i = 0 ; i < specNames.length ; i++){
            if(specs.get(i).getSpec_id().equals(specid)){
                index = i;
            }
        }
        // For example, a spec with stock 0 still holds its initial quantity 1, so 1 > 0 and the
        // call ends with the "库存不足" toast.
        if(quantities[index] > stocks[index]){
            Toast.makeText(getActivity(), "库存不足", Toast.LENGTH_SHORT).show();
            return;
        }
        quantities[index] = 1;
        if(specRequired){
            if(cartListener != null){
                cartListener.onStateChanged(false);
                setManualMode(false);
            }
        }
        // The page's spec name and count labels switch to the chosen spec's name and "1件".
        quantity = quantities[index];
        specNameText.setText(specNames[index]);
        countText.setText(quantity + "件");
        if(quantityListener != null){
            quantityListener.onCountChanged(1);
        }
    }
    

    /**
     * Opens another detail screen for a recommended item by wrapping only its goods id in a new
     * ShopMall under the "specGoods" extra. The index must be below the recommendation count.
     */
    private void openGuessLikeDetail(int index){
        ShopMall goods = new ShopMall();
        goods.setGoods_id(guessLikeGoods.get(index).getGoods_id());
        startActivity(new Intent(getActivity(),ShopMallGoodsDetailActivity.class).putExtra("specGoods", goods));
    }
    
    /**
     * The loader's strbackdata field is set before execution, so the background task sees the full
     * info response.
     */
    private void loadDataAsync(Httpbackdata data){
        ThumbnailLoader loader = new ThumbnailLoader(this);
        loader.strbackdata = data;
        HttpManager.execute(loader);
    }
    
    /**
     * Shows a dialog with a number field. Cancel and confirm are handled by separate listener
     * objects. The confirm listener receives the EditText and the dialog so it can read the typed
     * value and dismiss the dialog.
     */
    private void showQuantityEditor(){
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_money);
        View popWin = View.inflate(getActivity(), R.layout.dialog_shopcart_goods_num, null);
        dialog.setContentView(popWin);
        dialog.show();
        final EditText nums = (EditText) popWin.findViewById(R.id.et_goods_num);
        TextView calcel = (TextView) popWin.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) popWin.findViewById(R.id.tv_confirm);
        calcel.setOnClickListener(new CancelDialogListener(this,dialog));
        confirm.setOnClickListener(new QuantityInputListener(this, nums, dialog));
    }
}
