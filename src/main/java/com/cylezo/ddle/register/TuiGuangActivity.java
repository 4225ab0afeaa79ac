/*
 * Invite-code step before registration. If a promoter id is already stored, it goes straight to
 * RegPassActivity with that id; otherwise it asks for a code. A typed code is looked up on the
 * server under request code 20. The returned uid becomes the promoter UID for registration, or an
 * unknown-user dialog offers retry or skip. An empty field skips the lookup and registers with a
 * fixed UID.
 */
package com.cylezo.ddle.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import ren.android.ddle.R;

public class TuiGuangActivity extends BaseActivity {

    private EditText inviteCodeEdit;
    /**
     * Written by InviteCodeWatcher on every edit. It is package-private so the watcher can set it.
     */
    int inputLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppHelper.getTguserId(this) != 0) {
            startActivity(new Intent(this, RegPassActivity.class).putExtra("tuiguangUID", "" + AppHelper.getTguserId(this) + ""));
            // Finishing here means back from registration does not return to this screen.
            finish();
        } else {
            setContentView(R.layout.yaoqingma_new);
            bindViews();
        }
    }

    private void bindViews() {
        inviteCodeEdit = (EditText) findViewById(R.id.et_yaoqingma);
        inviteCodeEdit.addTextChangedListener(new InviteCodeWatcher(this));
        findViewById(R.id.btn_yaoqingma).setOnClickListener(this);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int requestCode) {
        switch (requestCode) {
            case 20:
                LoadingHelper.dismissLoading();
                // A uid of "0" means the lookup found no user.
                if (data.getDataMapValueByKey("uid").equals("0")) {
                    new AlertDialogBuilder(this).setTitle("提示").setMessage("此用户不存在！").setPositiveButton("重试", new DismissDialogListener(this)).setNegativeButton("跳过", new InviteSkipListener(this)).create().show();
                } else {
                    // Passes the found uid as the promoter and the raw typed code as tgcode.
                    startActivity(new Intent(this, RegPassActivity.class).putExtra("tuiguangUID", data.getDataMapValueByKey("uid")).putExtra("tgcode", this.inviteCodeEdit.getText().toString()));
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String error, int requestCode) {
        LoadingHelper.dismissLoading();
        showLong(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yaoqingma:
                checkInviteCode();
                break;

            default:
                break;
        }
    }

    private void checkInviteCode() {
        // The text is trimmed, so a field holding only spaces counts as empty even though the
        // watcher shows the non-empty label.
        if (TextUtils.isEmpty(inviteCodeEdit.getText().toString().trim())) {
            startActivity(new Intent(this, RegPassActivity.class).putExtra("tuiguangUID", "56"));
            finish();
        } else {
            LoadingHelper.showLoading(this);
            String[] names = {"mod", "action", "keyword"};
            String[] valus = {"index", "searchphone", inviteCodeEdit.getText().toString().trim()};
            // This lookup goes to AppConfig.apiUrl, unlike the registration calls, which use
            // shopApiUrl.
            getHtmlFromServer(AppConfig.apiUrl, names, valus, 20);
        }
    }
}
