/*
 * Shows one won prize and lets a logged-in user pick how it is handled and send a message about
 * it. onCreate reads optional prize extras and, when logged in, loadPrizeInfo asks the shop API
 * for the prize as request 5. The reply to request 5 fills goodsId, handleType and prizeId and
 * loads the image. Tapping submit checks both radio groups, builds the content and posts it as
 * request 1. That reply either opens redirectUrl or returns to MainActivity; redirectUrl is taken
 * from the "tourl" key of any reply.
 */
package com.cylezo.ddle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.DeviceUtils;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.LoginManager;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 处理中奖记录
 *
 */
public class DuijiangActivity extends BaseActivity {
    //奖品商品ID
    public String goodsId = "";
    //中奖ID
    public String prizeId = "";
    //奖品处理模式
    public String handleType = "";
    //RadioButton组选项
    public String selectedHandleType = "1";
    //RadioButton对应的文字内容
    String messageContent = "";
    //post成功后需要跳转的url
    private String redirectUrl = "";

    /**
     * Created at the end of onCreate and released in onDestroy, which unregisters its receiver and
     * then drops it.
     */
    private PhotoEditLauncher commentHelper;
    //处理方式选项
    RadioGroup handleTypeGroup;
    //快捷留言选项
    RadioGroup quickMessageGroup;
    //提交按钮
    Button submitButton;
    //奖品图片
    ImageView goodsImage;

    /**
     * Builds the screen, wires clicks to onClick and starts the prize request only for a logged-in
     * user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopduijiang);

        // The editor icon is hidden but still gets the click listener, so making it visible is
        // enough to reach the photo picker.
        ImageView imgEditer = (ImageView) findViewById(R.id.img_editer);
        imgEditer.setVisibility(View.GONE);
        imgEditer.setOnClickListener(this);

        setTextValue(R.id.tv_pinglunlj, "兑奖");
        findViewById(R.id.ll_back).setOnClickListener(this);

        quickMessageGroup = (RadioGroup) findViewById(R.id.zjhf_xuanxiang);
        handleTypeGroup = (RadioGroup) findViewById(R.id.zjhf_type);
        submitButton = (Button) findViewById(R.id.zjhf_tijiao);
        submitButton.setOnClickListener(this);
        goodsImage = (ImageView) findViewById(R.id.zhongjiang_jiangp);
        goodsImage.setOnClickListener(this);
        // A prize row passes the prize it stands for; without these extras the server picks the prize.
        if (getIntent().hasExtra("zjid")) {
            // All three values are overwritten when the reply to request 5 arrives.
            prizeId = getIntent().getStringExtra("zjid");
            handleType = getIntent().getStringExtra("hf");
            goodsId = getIntent().getStringExtra("goodsid");
        }

        // Without a login only a toast is shown; no request is sent and the screen stays open with
        // nothing loaded.
        if (!LoginManager.isLoggedIn()) {
            showLong("您还没有登录");
        } else
            loadPrizeInfo();

        // Built even when not logged in, because onDestroy unregisters it unconditionally.
        commentHelper = new PhotoEditLauncher(this);
        commentHelper.setCallback(new DuijiangCommentListener(this));
    }

    /**
     * 获取中奖奖品信息
     */
    private void loadPrizeInfo() {
        // Names and values are parallel arrays matched by index; prizeId is empty when no zjid
        // extra was passed. Request code 5 routes the reply to the prize branch of
        // onLoadStrSuccess.
        String[] parms = new String[]{"mod", "u_token", "zjid"};

        String[] v = new String[]{"duiJiang", AppHelper.getUserPrefs().getToken(), prizeId};
        getHtmlFromServer(AppConfig.shopApiUrl, parms, v, 5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the goods detail page only once goodsId is non-empty, that is after an extra
            // or the prize reply set it.
            case R.id.zhongjiang_jiangp:
                //商品详情
                if (!goodsId.equals(""))
                    AppHelper.openWebPage(
                            "https://shop.example/m.php?mod=goodinfo&action=ginfo&goodid=" + goodsId
                                    + "&u_token=" + AppHelper.getUserPrefs().getToken(), this);
                break;
            // Submit needs a handling choice, and also either a checked quick message or a
            // non-empty messageContent; each missing piece shows a toast and returns.
            case R.id.zjhf_tijiao:
                //提交留言
                if (handleTypeGroup.getCheckedRadioButtonId() == View.NO_ID) {
                    showLong("请选择处理方式");
                    return;
                }
                if (quickMessageGroup.getCheckedRadioButtonId() == View.NO_ID
                        && messageContent.equals("")) {
                    showLong("请选择留言内容或编辑留言");
                    return;
                }
                // A checked quick message is appended with a newline, so an empty messageContent
                // plus the quick message "OK" gives "OK\n".
                String content = messageContent;
                if (quickMessageGroup.getCheckedRadioButtonId() != View.NO_ID) {
                    RadioButton checkedButton =
                            (RadioButton) findViewById(quickMessageGroup
                                    .getCheckedRadioButtonId());
                    content = messageContent + checkedButton.getText().toString() + "\n";
                }
                // The value is "2" only when the type2 button is checked, otherwise "1".
                // selectedHandleType is only ever set to "2", so it never goes back to "1".
                String handleTypeValue = "1";
                if (handleTypeGroup.getCheckedRadioButtonId() == R.id.type2) {
                    handleTypeValue = "2";
                    selectedHandleType = "2";
                }
                // Twelve names matched by index to the twelve values below; ddlepuid is the
                // getDdleId result turned into a string.
                String[] parms =
                        new String[]{"mod", "action", "goodsid", "zjid", "content", "zjtype", "uid",
                                "uuid", "ddlepuid", "ftime", "sxnum", "u_token"};
                String[] vals =
                        new String[]{"duiJiang", "dj", goodsId, prizeId, content, handleTypeValue,
                                AppHelper.getUserPrefs().getUserIdValue(), DeviceUtils.getDeviceUuid(),
                                AppHelper.getDdleId() + "", AppHelper.getUserPrefs().getSxFtime(),
                                AppHelper.getUserPrefs().getSxTime(),
                                AppHelper.getUserPrefs().getToken()};
                // The dialog is dismissed in the request 1 branch of onLoadStrSuccess.
                LoadingHelper.showLoading(this);
                getHtmlFromServer(AppConfig.shopApiUrl, parms, vals, 1);
                break;
            // Opens the photo picker under the "pinglun" key.
            case R.id.img_editer:
                commentHelper.launchPhotoPicker("pinglun", "商品评论");
                break;
        }
    }

    /**
     * redirectUrl is set before branching. A tourl from the prize reply therefore still drives the
     * redirect after a later submit whose reply has none.
     */
    @Override
    protected void onLoadStrSuccess(Httpbackdata backdata, int what) {
        if (backdata.getDataMapValueByKey("tourl") != null
                && !backdata.getDataMapValueByKey("tourl").equals(""))
            redirectUrl = backdata.getDataMapValueByKey("tourl");
        // In the prize reply, jlid replaces the zjid that was sent, and the submit then posts that
        // value as zjid.
        if (what == 5) {
            goodsId = backdata.getDataMapValueByKey("goodsid");
            handleType = backdata.getDataMapValueByKey("hf");
            prizeId = backdata.getDataMapValueByKey("jlid");
            HttpManager.displayAvatar(backdata.getDataMapValueByKey("picture"), goodsImage);//加载图片
            if (handleType.equals("2")) {//处理模式为2时隐藏type1选项
                findViewById(R.id.type1).setVisibility(View.GONE);
            }
        } else if (what == 1) {//提交处理
            LoadingHelper.dismissLoading();
            // An unsuccessful submit reply changes nothing beyond the dismissed dialog.
            if (backdata.isSuccess()) {

                // credit and nikename are cast to String and passed to the setters as given, so a
                // missing key passes null.
                HashMap map = backdata.getDataMap();
                if (map != null) {
                    //提交留言成功后，是否有信息更新
                    AppHelper.getUserPrefs().setUserCred((String) map.get("credit"));
                    AppHelper.getUserPrefs().setNick((String) map.get("nikename"));
                }
                //如果有指定跳转的url是跳转到webview
                if (!redirectUrl.equals("")) {
                    AppHelper.openWebPage(redirectUrl, this);
                } else {
                    showLong("处理奖品成功");//没有指定跳转的url时默认跳到首页

                    // Finishes the activity held by CurrentActivityHolder, if there is one, before
                    // starting MainActivity and finishing this screen.
                    if (CurrentActivityHolder.getInstance().getBaseActivity() != null)
                        CurrentActivityHolder.getInstance().getBaseActivity().finish();
                    startActivity(new Intent(DuijiangActivity.this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    @Override
    protected void onLoadStrError(String msg, int what) {
        // Error code -5 closes the screen after the toast; any other code only shows the message.
        if (what == -5) {
            showLong(msg);
            finish();
        } else
            showLong(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class's onDestroy runs.
        commentHelper.unregisterReceiver();
        commentHelper = null;
        super.onDestroy();
    }
}
