package com.cylezo.credit.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylezo.credit.activity.UploadInfoActivity;
import com.cylezo.credit.upload.close.CloseManagerActivity;

import ren.android.ddle.R;

/**
 * Credit application: the materials to hand in, each opening its own upload screen (ID card,
 * important contacts, China Mobile or China Telecom call details).
 */
public class UpLoadActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ((TextView) findViewById(R.id.tv_title)).setText("申请授信");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.ll_upload_idcard).setOnClickListener(this);
        findViewById(R.id.ll_upload_close).setOnClickListener(this);
        findViewById(R.id.ll_upload_mobile).setOnClickListener(this);
        findViewById(R.id.ll_upload_telecom).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_upload_idcard:
                startActivity(new Intent(this, UploadInfoActivity.class));
                break;
            case R.id.ll_upload_close:
                startActivity(new Intent(this, CloseManagerActivity.class));
                break;
            case R.id.ll_upload_mobile:
                startActivity(new Intent(this, UploadPhoneDetailtActivity.class));
                break;
            case R.id.ll_upload_telecom:
                startActivity(new Intent(this, UploadPhoneDetailForComActivity.class));
                break;
        }
    }
}
