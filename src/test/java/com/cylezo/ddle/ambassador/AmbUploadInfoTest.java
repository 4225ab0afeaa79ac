package com.cylezo.ddle.ambassador;

import com.cylezo.ddle.StandInTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.ambassador.view.AmbUploadInfoActivity;
import com.cylezo.ddle.ambassador.view.PlayerInfoActivity;
import com.cylezo.ddle.f.CreditPrefs;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ren.android.ddle.R;
import stub.server.ApiStubServer;

/** Sign-up: status gate (VIP, accepted, resubmit), draft restored with its head preview, checks, submission. */
@Config(qualifiers = "h2000dp")
public class AmbUploadInfoTest extends StandInTestCase {

    @Test
    public void statusGatesTheForm() throws Exception {
        loginAs("5");
        reply("api", "ds_shenqing.index", "0{\"msg\":\"VIP才能报名\"}");
        AmbUploadInfoActivity a = launch(AmbUploadInfoActivity.class, new Intent().putExtra("uid", "5"));
        ApiStubServer.Request status = request("ds_shenqing", "index");
        assertEquals("credit-token-5", status.get("u_token"));
        assertEquals("3", status.get("dstype"));
        waitUntil(() -> dialogText().contains("VIP才能报名"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        assertTrue(next(a).getComponent().getClassName().endsWith("VipAdvActivity"));

        reply("api", "ds_shenqing.index", "1{\"data\":{\"canshenqing\":\"3\",\"dsid\":\"61\"}}");
        AmbUploadInfoActivity b = launch(AmbUploadInfoActivity.class, new Intent());
        waitUntil(() -> dialogText().contains("恭喜您已经通过审核"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        Intent player = next(b);
        assertEquals(PlayerInfoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("61", player.getStringExtra("id"));
        assertTrue(b.isFinishing());
    }

    @Test
    public void resubmissionChecksTheFormAndSendsTheDraft() throws Exception {
        loginAs("5");
        CreditPrefs draft = AppHelper.getDefaultPrefs();
        draft.putString("head_img_path", "h.jpg");
        draft.putString("province", "浙江");
        draft.putString("city", "杭州");
        draft.putInt("province_id", 33);
        draft.putInt("city_id", 3301);
        String photos = AppConfig.authUploadUrl;
        draft.putString("imgsPathStr", photos + "1.jpgpathjoin" + photos + "2.jpg");
        draft.putString("paths", "1.jpgpathjoin2.jpg");
        reply("api", "ds_shenqing.index", "1{\"data\":{\"canshenqing\":\"2\"}}");
        reply("api", "ds_shenqing.ed", "1{\"data\":{}}");
        AmbUploadInfoActivity a = launch(AmbUploadInfoActivity.class, new Intent());
        waitUntil(() -> api.requests().stream().anyMatch(r -> r.path.equals("Uploads/auth/h.jpg")));
        waitUntil(() -> dialogText().contains("资料审核失败"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        ((EditText) a.findViewById(R.id.et_brief)).setText("短简介");
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("个人简介不能少于20个字", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_brief)).setText("我热爱茶艺，从小跟随祖父学习泡茶，已有十五年经验。");
        ((EditText) a.findViewById(R.id.et_detail)).setText("参加过多次茶艺大赛并获奖，希望成为形象大使。");
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请至少上传3张参赛照", ShadowToast.getTextOfLatestToast());

        draft.putString("imgsPathStr", photos + "1.jpgpathjoin" + photos + "2.jpgpathjoin" + photos + "3.jpg");
        draft.putString("paths", "1.jpgpathjoin2.jpgpathjoin3.jpg");
        AmbUploadInfoActivity b = launch(AmbUploadInfoActivity.class, new Intent());
        waitUntil(() -> api.requests().stream().filter(r -> "index".equals(r.get("action"))).count() == 2);
        waitUntil(() -> dialogText().contains("资料审核失败"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        ((EditText) b.findViewById(R.id.et_brief)).setText("我热爱茶艺，从小跟随祖父学习泡茶，已有十五年经验。");
        ((EditText) b.findViewById(R.id.et_detail)).setText("参加过多次茶艺大赛并获奖，希望成为形象大使。");
        b.findViewById(R.id.btn_confirm).performClick();
        ApiStubServer.Request sent = request("ds_shenqing", "ed");
        assertEquals("h.jpg", sent.get("img1"));
        assertEquals("33", sent.get("prid"));
        assertEquals("3301", sent.get("ctid"));
        assertEquals("1.jpgpathjoin2.jpgpathjoin3.jpg", sent.get("imgs"));
        assertEquals("credit-token-5", sent.get("u_token"));
        waitUntil(() -> dialogText().contains("您提交的信息正在审核中"));
    }
}
