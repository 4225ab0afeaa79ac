/*
 * Password change screen. It checks three inputs locally, then posts the old, new and confirmed
 * passwords with the current u_token under request code 50. On success it stores the returned
 * think_u_token, shows the server's message, logs the user out and opens the home page with the
 * extra action=edit. Errors only dismiss the loading view and show the message.
 */
package com.cylezo.ddle.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.activity.DdleHomePageActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class PasswordEditActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_password_edit);
        this.initViews();
    }

    private void initViews() {
        this.setTextValue(R.id.tv_title, "修改密码");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        oldPasswordEdit = (EditText) this.findViewById(R.id.et_old);
        newPasswordEdit = (EditText) this.findViewById(R.id.et_new);
        confirmPasswordEdit = (EditText) this.findViewById(R.id.et_new_sure);
    }

    @Override
    protected void onLoadStrSuccess(Httpbackdata httpbackdata, int requestCode) {
        LoadingHelper.dismissLoading();
        switch (requestCode) {
            case 50:
                // The new think_u_token is saved before logout, so it survives into the next
                // session's comparison in LoginActivity.
                AppHelper.getUserPrefs().setCreditUserAc(httpbackdata.getDataMapValueByKey("think_u_token"));
                this.showLong(httpbackdata.getDataMapValueByKey("msg"));
                AppHelper.logout();
                AppHelper.getUserPrefs().setDefault(true);
                this.startActivity(new Intent(this, DdleHomePageActivity.class).putExtra("action", "edit"));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadStrError(String errorMsg, int requestCode) {
        LoadingHelper.dismissLoading();
        this.showLong(errorMsg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_commit:
                // Lengths are counted without trimming, so spaces count toward the minimum. A new
                // password "abc12" has 5 characters and is rejected, while "abc123" passes if the
                // confirmation matches it exactly.
                if (this.oldPasswordEdit.getText().toString().length() == 0
                        || this.newPasswordEdit.getText().toString().length() < 6
                        || this.confirmPasswordEdit.getText().toString().length() < 6
                        || !this.confirmPasswordEdit.getText().toString().equals(this.newPasswordEdit.getText().toString())) {
                    this.showLong("旧密码不能为空,新密码长度不能小于6位,两次新密码必须相同");
                } else {
                    // Both the new password and its confirmation are sent, as "pass" and "pass1",
                    // paired by index with the values array.
                    String[] names = new String[]{"mod", "u_token", "opass", "pass", "pass1"};
                    String[] values = new String[]{"editepassword", AppHelper.getUserPrefs().getUserAc(), this.oldPasswordEdit.getText()
                            .toString(), this.newPasswordEdit.getText().toString(), this.confirmPasswordEdit.getText()
                            .toString()};
                    this.getHtmlFromServer(AppConfig.shopApiUrl, names, values, 50);
                    LoadingHelper.showLoadingFromRoot(PasswordEditActivity.this);
                }
                break;
        }
    }
}
