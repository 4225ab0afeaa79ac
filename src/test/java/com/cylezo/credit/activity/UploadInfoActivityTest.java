package com.cylezo.credit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.ddle.news.PhotoMainActivity;
import com.cylezo.ddle.util.PhotoEditLauncher;

import org.junit.Test;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** ID-card verification: a rejected record comes back filled in; a new front photo is resubmitted with the old back. */
public class UploadInfoActivityTest extends CreditTestCase {

    @Test
    public void rejectedRecordIsResubmittedWithNewFrontPhoto() throws Exception {
        loginAs("5");
        reply("api", "authhome.getInfo", "1{\"data\":{\"status\":\"2\",\"real_name\":\"张三\",\"id_card\":\"440101199001011234\","
                + "\"path\":\"idrenzheng/f.jpg;idrenzheng/b.jpg\",\"showimg\":\"" + api.baseUrl() + "f.jpg;" + api.baseUrl() + "b.jpg\"}}");
        reply("api", "authhome.doSubmit", "1{\"data\":{}}");
        UploadInfoActivity form = launch(UploadInfoActivity.class, new Intent());
        ApiStubServer.Request load = request("authhome", "getInfo");
        assertEquals("1", load.get("id"));
        assertEquals("token-5", load.get("u_token"));
        waitUntil(() -> "未通过,重新提交".equals(((TextView) form.findViewById(R.id.btn_upload)).getText().toString()));
        assertEquals("张三", ((EditText) form.findViewById(R.id.ziliao_daikuanxinxi_grxx_xm_xs)).getText().toString());
        assertEquals("440101199001011234", ((EditText) form.findViewById(R.id.ziliao_daikuanxinxi_grxx_rz_xs)).getText().toString());

        click(form, R.id.ziliao_daikuanxinx_shenfenrz_sc_z);
        Intent picker = next(form);
        assertEquals(PhotoMainActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("iczheng", picker.getStringExtra("t"));
        assertEquals("idrenzheng", picker.getStringExtra("uimgt"));
        form.sendBroadcast(new Intent(PhotoEditLauncher.ACTION_EDIT).putExtra("t", "iczheng")
                .putExtra("_editxt", "").putExtra("res", "idrenzheng/new.jpg"));
        shadowOf(Looper.getMainLooper()).idle();

        click(form, R.id.btn_upload);
        ApiStubServer.Request submit = request("authhome", "doSubmit");
        assertEquals("1", submit.get("id"));
        assertEquals("idrenzheng/new.jpg;idrenzheng/b.jpg", submit.get("paths"));
        assertEquals("张三", submit.get("realname"));
        assertEquals("440101199001011234", submit.get("idcard"));
        waitUntil(form::isFinishing);
        assertEquals("上传成功", toast());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        loginAs("5");
        reply("api", "authhome.getInfo", "1{\"data\":{\"status\":\"0\"}}");
        UploadInfoActivity form = launch(UploadInfoActivity.class, new Intent());
        request("authhome", "getInfo");
        type(form, R.id.ziliao_daikuanxinxi_grxx_rz_xs, "440101199001011234");
        click(form, R.id.btn_upload);
        assertEquals("姓名不能为空", String.valueOf(((EditText) form.findViewById(R.id.ziliao_daikuanxinxi_grxx_xm_xs)).getError()));
        Thread.sleep(200);
        assertEquals(0, count("authhome", "doSubmit"));
    }
}
