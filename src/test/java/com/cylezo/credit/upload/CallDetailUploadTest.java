package com.cylezo.credit.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cylezo.credit.credit.CreditTestCase;
import com.cylezo.http.HttpRequester;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import ren.android.ddle.R;
import stub.carrier.CarrierStubServer;
import stub.server.ApiStubServer;

/** The call-detail upload logs in to the carrier stand-in and sends every record page the server asks for to jiexi. */
public class CallDetailUploadTest extends CreditTestCase {
    private CarrierStubServer carrier;

    @Before
    public void startCarrier() throws Exception {
        carrier = new CarrierStubServer(new File("stubs/carrier/pages"));
        int port = carrier.start(0);
        CarrierSite.mobileUrl = "http://127.0.0.1:" + port + "/cmcc";
        CarrierSite.telecomUrl = "http://127.0.0.1:" + port + "/ctc";
        reply("api", "th_yidong_he.jiexi", "1{\"data\":{}}");
        reply("api", "th_dianxin_hb.jiexi", "1{\"data\":{}}");
    }

    @After
    public void stopCarrier() {
        carrier.stop();
        CarrierSite.mobileUrl = CarrierSite.telecomUrl = "";
    }

    /** th_yidong_he/index as the server answers it: the phone and the records still to upload. */
    private void records(String... rows) throws Exception {
        reply("api", "th_yidong_he.index", "1{\"data\":{\"phone\":\"13800000000\"},\"list\":[" + String.join(",", rows) + "]}");
    }

    /** The two pages sent to jiexi; once it has answered the list request after the first, the server has no record left to ask for. */
    private List<ApiStubServer.Request> uploads(String mod) throws Exception {
        waitUntil(() -> count("th_yidong_he", "index") == 2);
        Thread.sleep(100);
        records();
        waitUntil(() -> count(mod, "jiexi") == 2);
        List<ApiStubServer.Request> sent = new ArrayList<ApiStubServer.Request>();
        for (ApiStubServer.Request r : api.requests()) {
            if (mod.equals(r.get("mod")) && "jiexi".equals(r.get("action"))) sent.add(r);
        }
        return sent;
    }

    @Test
    public void mobileUploadSendsEachRecordPage() throws Exception {
        loginAs("8");
        String calls = "{\"url\":\"/records/calls.html\",\"t\":\"64\",\"_y\":\"c1\"}";
        records("{\"url\":\"/records/detail.html\",\"t\":\"2\",\"_y\":\"d1\"}", calls);
        UploadPhoneDetailtActivity a = launch(UploadPhoneDetailtActivity.class, new Intent());
        request("th_yidong_he", "index");
        assertEquals("13800000000", a.phoneInput.getText().toString());
        type(a, R.id.et_server, "112233");
        type(a, R.id.et_validate, "ab12");
        click(a, R.id.bt_login);
        waitToast("短信验证码已经发送，请查收");
        records(calls);
        type(a, R.id.et_sms, CarrierStubServer.SMS_CODE);
        click(a, R.id.bt_send);

        List<ApiStubServer.Request> sent = uploads("th_yidong_he");
        assertEquals("d1", sent.get(0).get("_y"));
        assertTrue(URLDecoder.decode(sent.get(0).get("html"), "UTF-8").contains("<td>主叫</td><td>13900000001</td>"));
        assertEquals("c1", sent.get(1).get("_y"));
        assertTrue(URLDecoder.decode(sent.get(1).get("html"), "UTF-8").contains("<td>被叫</td><td>13900000002</td>"));
        waitToast("上传已完成");
        assertTrue(a.isFinishing());
    }

    @Test
    public void telecomUploadSendsEachMonth() throws Exception {
        loginAs("8");
        reply("api", "aes.encode", "1{\"data\":{\"code\":\"3f9a\"}}");
        String november = "{\"month\":\"2026-11\",\"_y\":\"m11\"}";
        records("{\"month\":\"2026-10\",\"_y\":\"m10\"}", november);
        UploadPhoneDetailForComActivity a = launch(UploadPhoneDetailForComActivity.class, new Intent());
        request("th_yidong_he", "index");
        waitUntil(() -> "gd".equals(a.queryParams.get("city")));
        type(a, R.id.et_server, "112233");
        click(a, R.id.bt_login);
        waitToast("短信已发送，请查收");
        assertTrue(carrier.requests.toString(), carrier.requests.toString().contains("POST /ctc/login {account=13800000000, password=3f9a, city=gd}"));
        records(november);
        type(a, R.id.et_sms, CarrierStubServer.SMS_CODE);
        click(a, R.id.bt_send);

        List<ApiStubServer.Request> sent = uploads("th_dianxin_hb");
        assertEquals("m10", sent.get(0).get("_y"));
        assertTrue(URLDecoder.decode(sent.get(0).get("html"), "UTF-8").contains("2026-10-03 10:01:11"));
        assertEquals("m11", sent.get(1).get("_y"));
        assertTrue(URLDecoder.decode(sent.get(1).get("html"), "UTF-8").contains("2026-11-09 21:30:45"));
        waitToast("通话详单上传已完成");
        // an unknown province site (no city code after a failed login) is no address
        assertEquals("", CarrierSite.route(a.buildFeeQueryUrl("")));
    }

    /** A site whose pages name their own address in Content-Location, as many servers do. */
    @Test
    public void pagesNamingTheirContentLocationAreReadAsSent() throws Exception {
        final ServerSocket site = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            for (int n = 0; n < 2; n++) {
                try (Socket c = site.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
                    String path = in.readLine().split(" ")[1], line;
                    int body = 0;
                    while (!(line = in.readLine()).isEmpty()) {
                        if (line.toLowerCase().startsWith("content-length:")) body = Integer.parseInt(line.substring(15).trim());
                    }
                    for (int k = 0; k < body; k++) in.read();
                    c.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Location: " + path + "\r\nContent-Length: "
                            + path.length() + "\r\nConnection: close\r\n\r\n" + path).getBytes("UTF-8"));
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        String url = "http://127.0.0.1:" + site.getLocalPort() + "/records/calls.html";
        try {
            assertEquals("/records/calls.html", new HttpRequester().getRequest(url));
            assertEquals("/records/calls.html", new HttpRequester().postRequest(url, null));
        } finally {
            site.close();
        }
    }
}
