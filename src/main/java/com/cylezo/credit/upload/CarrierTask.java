package com.cylezo.credit.upload;

import android.os.Handler;
import android.os.Message;

import com.cylezo.http.HttpRequester;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the carrier-site steps of the call-detail upload screens: each step runs on a pool
 * thread, talks to the carrier site through HttpRequester (which keeps the site's cookies) and
 * posts its result text to the screen's handler under the code of the next step.
 */
abstract class CarrierTask implements Runnable {
    final HttpRequester requester = new HttpRequester();

    static void post(Handler handler, int what, String text) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = text == null ? "" : text;
        handler.sendMessage(msg);
    }

    /** Form fields as name, value, name, value ... */
    static List<NameValuePair> form(String... pairs) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            list.add(new BasicNameValuePair(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]));
        }
        return list;
    }

    /** The first match of group 1 of regex in text, or "". */
    static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text == null ? "" : text);
        return m.find() ? m.group(1) : "";
    }

    /** The record tables of a page (all its &lt;table&gt;s), or the whole page when it has none. */
    static String tables(String html) {
        StringBuilder sb = new StringBuilder();
        Matcher m = Pattern.compile("<table.*?</table>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html == null ? "" : html);
        while (m.find()) sb.append(m.group()).append('\n');
        return sb.length() > 0 ? sb.toString() : html;
    }

    static String value(Object o) {
        return o == null ? "" : o.toString();
    }
}
