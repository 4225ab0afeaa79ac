/*
 * Lets the user type a keyword, pick one of four search scopes shown as the text of selectView
 * ("商品", "店铺", "奖品", "店内商品"), and opens the matching result screen. The starting scope comes from
 * the "src" extra, and hot-search labels are fetched once at creation under request code 14. Each
 * scope keeps its own history string in the default prefs. saveSearchHistory writes that string
 * before a search starts, and onResume reads all four back, splits them and lists the one for the
 * current scope. Clearing history empties only the current scope's string and then reruns onResume
 * to redraw the list.
 */
package com.cylezo.ddle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import ren.android.ddle.R;

public class SearchActivity extends BaseActivity {
    private EditText searchInput;
    /**
     * Its displayed text is the current scope. onClick, saveSearchHistory and onResume all branch
     * on it by exact string match, so the four labels must stay identical across those switches.
     * It is package-private, so other classes in this package can reach it.
     */
    TextView selectView;
    /**
     * Replaced with a new ArrayAdapter on each onResume pass that reaches a scope or the all-empty
     * case, rather than updated in place.
     */
    private ArrayAdapter adapter;
    private int pageSize=15;
    /**
     * Split copies of the four prefs strings, refreshed in every onResume that finds any history.
     * Each element becomes one row of the history list.
     */
    String[] prizeHistory;
    String[] productHistory;
    String[] storeHistory;
    String[] inStoreProductHistory;
    /**
     * Read from the "src" extra. 1, 2 and 3 set the starting scope label and decide which scope
     * dialog the selector opens. Any other value keeps the layout's own label and opens no dialog.
     */
    private int source=0;
    /**
     * Stays "" unless a "store_id" extra is given. It is forwarded unchanged in every result
     * intent.
     */
    String storeId="";
    private LinearLayout searchBarBottom;
    private ListView historyList;
    LinearLayout searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hasExtra guard keeps the "" default, since getStringExtra returns null for a missing
        // key.
        if (getIntent().hasExtra("store_id")) {
            storeId = getIntent().getStringExtra("store_id");
        }
        // Must be read before initViews, which switches on source to set the label.
        source=getIntent().getIntExtra("src",0);
        setContentView(R.layout.activity_search);
        initViews();

        // Runs after initViews because the reply handler writes into the hot-goods views of the
        // layout set above.
        loadHotSearch();
    }

    private void initViews() {

        searchBarBottom = (LinearLayout) findViewById(R.id.ll_search_bar_bottom);
        searchBar = (LinearLayout) findViewById(R.id.ll_search_bar);
        searchBar.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
        // All four views route to onClick below.
        findViewById(R.id.tv_to_search).setOnClickListener(this);
        findViewById(R.id.tv_select).setOnClickListener(this);
        findViewById(R.id.img_select).setOnClickListener(this);
        findViewById(R.id.tv_clear_history).setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        selectView = (TextView) findViewById(R.id.tv_select);
        switch (source) {
            case 1:
                selectView.setText(R.string.commodity);
                break;
            case 2:
                selectView.setText("店内商品");
                // Source 2 opens no scope dialog, so the dropdown icon is hidden.
                findViewById(R.id.img_select).setVisibility(View.GONE);
                break;
            case 3:
                selectView.setText(R.string.prize);
                break;
            default:
                break;
        }
        historyList = (ListView) findViewById(R.id.lv_search_history);
        historyList.setOnItemClickListener(new SearchItemClickListener(this));
    }

    private void loadHotSearch() {
        // Request code 14 ties the reply to the matching case in onLoadStrSuccess. The loading
        // indicator shown next is dismissed by either callback.
        getHtmlFromServer(
                AppConfig.shopApiUrl,
                "mod=search&action=hotsearch",
                14);
        LoadingHelper.showLoading(this);
    }
    @Override
    protected void onLoadStrSuccess(Httpbackdata replyData, int requestCode) {
        // Only code 14 is handled here. Each of the six labels gets the value under its key, e.g.
        // "goods_one" goes to tv_hot_goods1.
        switch (requestCode) {
            case 14:
                LoadingHelper.dismissLoading();
                setTextValue(R.id.tv_hot_goods1, replyData.getDataMapValueByKey("goods_one"));
                setTextValue(R.id.tv_hot_goods2, replyData.getDataMapValueByKey("goods_two"));
                setTextValue(R.id.tv_hot_goods3, replyData.getDataMapValueByKey("goods_three"));
                setTextValue(R.id.tv_hot_goods4, replyData.getDataMapValueByKey("goods_four"));
                setTextValue(R.id.tv_hot_goods5, replyData.getDataMapValueByKey("goods_five"));
                setTextValue(R.id.tv_hot_goods6, replyData.getDataMapValueByKey("goods_six"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String desc, int requestCode) {
        showLong(desc);
        LoadingHelper.dismissLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_search:
                // The empty check uses the trimmed text. History gets the trimmed keyword, and
                // the result screen gets the untrimmed one.
                if(!TextUtils.isEmpty(searchInput.getText().toString().trim())){
                // History is written before the result screen starts, so onResume on return
                // already sees the new entry at the front.
                saveSearchHistory(selectView.getText().toString(),searchInput.getText().toString().trim());
                // "vals" is "label;keyword", e.g. "商品;bag". Prize, goods and in-store goods go to
                // SearchResultActivity with src 3, 1 and 2. Stores go to SearchResultStoreActivity
                // without src. A label matching none of these starts nothing, but history is still
                // saved.
                if (selectView.getText().equals("店铺"))
                    startActivity(new Intent(this,SearchResultStoreActivity.class).putExtra("vals", selectView.getText().toString()+";"+searchInput.getText().toString()).putExtra("store_id", storeId));
                else if (selectView.getText().equals("奖品"))
                    startActivity(new Intent(this,SearchResultActivity.class).putExtra("vals", selectView.getText().toString() + ";" + searchInput.getText().toString()).putExtra("store_id", storeId).putExtra("src", 3));
                else if (selectView.getText().equals("商品"))
                    startActivity(new Intent(this,SearchResultActivity.class).putExtra("vals", selectView.getText().toString() + ";" + searchInput.getText().toString()).putExtra("store_id", storeId).putExtra("src", 1));
                else if (selectView.getText().equals("店内商品"))
                    startActivity(new Intent(this,SearchResultActivity.class).putExtra("vals", selectView.getText().toString() + ";" + searchInput.getText().toString()).putExtra("store_id", storeId).putExtra("src", 2));
                }
                break;
            case R.id.tv_select:
            case R.id.img_select:
                // Source 1 offers two scopes and source 3 offers three. Any other source opens no
                // dialog.
                switch (source) {
                    case 1:
                        showSourceDialog();
                        break;
                    case 3:
                        showPrizeDialog();
                        break;
                }
                break;
            case R.id.tv_clear_history:
                // Hides the dividers at once. onResume, called below, then recomputes them.
                findViewById(R.id.view_bottom).setVisibility(View.GONE);
                findViewById(R.id.view_top).setVisibility(View.GONE);
                // Only the current scope's history is emptied; the other three strings are kept.
                switch (selectView.getText().toString()){
            case "商品":
                        AppHelper.getDefaultPrefs().setSearchHistoryCommodity("");
                        break;
            case "奖品":
                        AppHelper.getDefaultPrefs().setSearchHistoryPrize("");
                        break;
                    case "店内商品":
                        AppHelper.getDefaultPrefs().setStoreCommodityCo("");
                        break;
                    case "店铺":
                        AppHelper.getDefaultPrefs().setSearchHistoryStore("");
                        break;
                }
                // Calling onResume directly reruns the refresh. It rebuilds the adapter from
                // prefs, updates the bottom bar and empties the input.
                onResume();
                break;
        }
    }

    private void showSourceDialog() {
        String[] alerts = new String[]{"商品", "店铺"};
        // The listener receives the same alerts array, so a tapped index can be mapped back to its
        // label.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.diy_sele_dialog);

        builder.setItems(alerts ,new SearchSelectFirstDialogListener(this,alerts));
        AlertDialog dialog = builder.create();
        dialog.show();
        // The window is fetched and sized after show(). With LEFT|TOP gravity, x and y are offsets
        // from the top-left corner. At density 2 this gives x=6, y=200 and width=400 pixels,
        // truncated by the int cast.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT|Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = (int) (3 * DeviceUtils.getDensity());
        lp.y = (int) (100*DeviceUtils.getDensity());
        lp.width=(int)(200*DeviceUtils.getDensity());
        window.setAttributes(lp);
        Logger.debug("params", lp.y + " " + lp.x);
        window.setAttributes(lp);
    }

    private void showPrizeDialog() {
        String[] alerts = new String[]{"奖品","商品", "店铺"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.diy_sele_dialog);

        // Same placement as showSourceDialog but 3 dp lower (103 dp), with a three-item list
        // handled by a different listener.
        builder.setItems(alerts ,new SearchSelectSecondDialogListener(this,alerts));
// 创建对话框
        AlertDialog dialog = builder.create();
// 显示对话框
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT|Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = (int) (3 * DeviceUtils.getDensity());
        lp.y = (int) (103*DeviceUtils.getDensity());
        lp.width=(int)(200*DeviceUtils.getDensity());
        window.setAttributes(lp);
        Logger.debug("params", lp.y + " " + lp.x);
        window.setAttributes(lp);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Logging only. It reports the search bar's measured height once the window gains or loses
        // focus.
        Logger.debug("layout", searchBar.getMeasuredHeight() + " in onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * level is the scope label and keyword is already trimmed by the caller.
     */
    private void saveSearchHistory(String level, String keyword) {
        // All four strings are read up front. product is also used by the "店内商品" branch to update
        // the goods history.
        String prize = AppHelper.getDefaultPrefs().getSearchHistoryPrize();
        String product = AppHelper.getDefaultPrefs().getSearchHistoryCommodity();
        String store = AppHelper.getDefaultPrefs().getSearchHistoryStore();
        String inProduct = AppHelper.getDefaultPrefs().getStoreCommodityCo();
        // Each history is one string of comma-terminated "level+keyword" entries, newest first,
        // e.g. "商品+shoes,商品+bag,". entry is never empty because it always holds the "+".
        String entry = level + "+" + keyword;
        if (!TextUtils.isEmpty(entry)) {
        // A level matching no case writes nothing.
        switch(level){
            case "商品":
                // If the entry already exists it is cut out and re-prepended, so a repeat moves to
                // the front instead of duplicating. E.g. "商品+bag,商品+shoes," with shoes becomes
                // "商品+shoes,商品+bag,".
                if (!product.contains(entry+",")) {
                    AppHelper.getDefaultPrefs().setSearchHistoryCommodity(entry + "," + product);
                }else {
                        product = product.replace(entry+",","");
                        AppHelper.getDefaultPrefs().setSearchHistoryCommodity(entry+","+product);

                }
                break;
            case "店铺":
                if (!store.contains(entry+",")) {
                    AppHelper.getDefaultPrefs().setSearchHistoryStore(entry + "," + store);
                }else {
                        store = store.replace(entry+",","");
                        AppHelper.getDefaultPrefs().setSearchHistoryStore(entry+","+store);
                    }
                break;
            case "奖品":
                if (!prize.contains(entry + ",")) {
                        AppHelper.getDefaultPrefs().setSearchHistoryPrize(entry + "," + prize);

                }else {
                        prize = prize.replace(entry+",","");
                        AppHelper.getDefaultPrefs().setSearchHistoryPrize(entry+","+prize);
                    }
                break;
            case "店内商品":
                if (!inProduct.contains(entry+",")) {
                    AppHelper.getDefaultPrefs().setStoreCommodityCo(entry + "," + inProduct);
                    }else {
                        inProduct = inProduct.replace(entry+",","");
                        AppHelper.getDefaultPrefs().setStoreCommodityCo(entry+","+inProduct);
                    }
                // also record the keyword in the plain product history
                String productEntry = entry.substring(2,entry.length());
                // Uses the product value read at the start, with the same move-to-front rule as
                // above.
                if(!product.contains(productEntry+",")){
                    AppHelper.getDefaultPrefs().setSearchHistoryCommodity(productEntry + "," + product);
                }else {
                        product = product.replace(productEntry + ",", "");
                        AppHelper.getDefaultPrefs().setSearchHistoryCommodity(productEntry + "," + product);

                    }
                break;
        }
    }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // When all four histories are empty, an empty list is shown and the dividers are hidden,
        // whatever the scope.
        if(TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryPrize())&&TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryCommodity())&&TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryStore())&&TextUtils.isEmpty(AppHelper.getDefaultPrefs().getStoreCommodityCo())){
            adapter = new ArrayAdapter(this, R.layout.item_search_history, new String[]{});
            historyList.setAdapter(adapter);
            findViewById(R.id.view_bottom).setVisibility(View.GONE);
            findViewById(R.id.view_top).setVisibility(View.GONE);
        }
        else{
            // split drops trailing empty fields, so "商品+bag,商品+shoes," gives two rows. A string of
            // only "," gives zero elements, which the length < 1 checks below catch.
            prizeHistory = AppHelper.getDefaultPrefs()
                    .getSearchHistoryPrize().split(",");
            productHistory = AppHelper.getDefaultPrefs()
                    .getSearchHistoryCommodity().split(",");
            storeHistory = AppHelper.getDefaultPrefs()
                    .getSearchHistoryStore().split(",");
            inStoreProductHistory = AppHelper.getDefaultPrefs()
                    .getStoreCommodityCo().split(",");
            // A label that matches no case keeps whatever adapter was set before.
            switch (selectView.getText().toString()) {
                case "奖品":
                    if(!TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryPrize())){
                        if (prizeHistory.length < 1) {
                            findViewById(R.id.view_bottom).setVisibility(View.GONE);
                            findViewById(R.id.view_top).setVisibility(View.GONE);
                            // Returning here also skips the bottom-bar update and the input
                            // clearing below.
                            return;
                        } else {
                            adapter = new ArrayAdapter(this, R.layout.item_search_history, prizeHistory);
                            historyList.setAdapter(adapter);
                            findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                        }
                    }else {
                        adapter = new ArrayAdapter(this, R.layout.item_search_history, new String[]{});
                        historyList.setAdapter(adapter);
                        findViewById(R.id.view_bottom).setVisibility(View.GONE);
                        findViewById(R.id.view_top).setVisibility(View.GONE);
                    }
                    break;
                case "商品":
                    if(!TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryCommodity())){
                        if (productHistory.length < 1) {
                            findViewById(R.id.view_bottom).setVisibility(View.GONE);
                            findViewById(R.id.view_top).setVisibility(View.GONE);
                            return;
                        } else {
                            adapter = new ArrayAdapter(this, R.layout.item_search_history, productHistory);
                            historyList.setAdapter(adapter);
                            findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                        }
                    }else {
                        adapter = new ArrayAdapter(this, R.layout.item_search_history, new String[]{});
                        historyList.setAdapter(adapter);
                        findViewById(R.id.view_bottom).setVisibility(View.GONE);
                        findViewById(R.id.view_top).setVisibility(View.GONE);
                    }
                    break;
                case "店内商品":
                    if(!TextUtils.isEmpty(AppHelper.getDefaultPrefs().getStoreCommodityCo())){
                        if (inStoreProductHistory.length < 1) {
                            findViewById(R.id.view_bottom).setVisibility(View.GONE);
                            findViewById(R.id.view_top).setVisibility(View.GONE);
                            return;
                        } else {
                            adapter = new ArrayAdapter(this, R.layout.item_search_history, inStoreProductHistory);
                            historyList.setAdapter(adapter);
                            findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                        }
                    }else {
                        adapter = new ArrayAdapter(this, R.layout.item_search_history, new String[]{});
                        historyList.setAdapter(adapter);
                        findViewById(R.id.view_bottom).setVisibility(View.GONE);
                        findViewById(R.id.view_top).setVisibility(View.GONE);
                    }
                    break;
                case "店铺":
                    if(!TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryStore())){
                        if (storeHistory.length < 1) {
                            findViewById(R.id.view_bottom).setVisibility(View.GONE);
                            findViewById(R.id.view_top).setVisibility(View.GONE);
                            return;
                        } else {
                            adapter = new ArrayAdapter(this, R.layout.item_search_history, storeHistory);
                            historyList.setAdapter(adapter);
                            findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
                            findViewById(R.id.view_top).setVisibility(View.VISIBLE);
                        }
                    }else {
                        adapter = new ArrayAdapter(this, R.layout.item_search_history, new String[]{});
                        historyList.setAdapter(adapter);
                        findViewById(R.id.view_bottom).setVisibility(View.GONE);
                        findViewById(R.id.view_top).setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // The bottom bar follows only whether the current scope's string is empty, separately from
        // the dividers above.
        switch (selectView.getText().toString()) {
            case "店铺":
                if(TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryStore()))
                    searchBarBottom.setVisibility(View.GONE);
                else
                    searchBarBottom.setVisibility(View.VISIBLE);
                break;
            case "商品":
                if(TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryCommodity()))
                    searchBarBottom.setVisibility(View.GONE);
                else
                    searchBarBottom.setVisibility(View.VISIBLE);
                break;
            case "店内商品":
                if(TextUtils.isEmpty(AppHelper.getDefaultPrefs().getStoreCommodityCo()))
                    searchBarBottom.setVisibility(View.GONE);
                else
                    searchBarBottom.setVisibility(View.VISIBLE);
                break;
            case "奖品":
                if(TextUtils.isEmpty(AppHelper.getDefaultPrefs().getSearchHistoryPrize()))
                    searchBarBottom.setVisibility(View.GONE);
                else
                    searchBarBottom.setVisibility(View.VISIBLE);
                break;
        }
        // The input is emptied on every resume, including after clearing history.
        searchInput.setText("");
    }
}
