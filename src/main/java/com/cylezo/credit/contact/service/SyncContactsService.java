package com.cylezo.credit.contact.service;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.cylezo.credit.base.BaseService;
import com.cylezo.credit.contact.view.ContactFriendActivity;
import com.cylezo.credit.contact.view.ContactListActivity;
import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the phone's address book through the contacts provider and uploads it (hy_list/upload,
 * txl = JSON list of {name, phone}). The starter's int extra "tag" says who waits for the end:
 * 1 ContactFriendActivity, 2 ContactListActivity; the end is a broadcast with that activity's
 * class name as action, carrying int extra "empty" when the address book gave nothing (no contacts
 * or no permission to read them).
 */
public class SyncContactsService extends BaseService {

    @Override
    protected void onHandleIntent(Intent intent, int flags, int startId) {
        final int tag = intent == null ? 2 : intent.getIntExtra("tag", 2);
        HttpManager.execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("contact", "同步线程ID：" + Thread.currentThread().getName() + " " + Thread.currentThread().getId());
                JSONArray contacts = readContacts();
                if (contacts.length() == 0) {
                    notifyDone(tag, true);
                    stopSelf();
                    return;
                }
                String[] keys = {"mod", "action", "u_token", "txl"};
                String[] values = {"hy_list", "upload", AppHelper.getUserPrefs().getToken(), contacts.toString()};
                HttpManager.post(AppConfig.apiUrl, keys, values, tag, handler);
            }
        });
    }

    /** Every phone number of every contact with its display name; empty when they cannot be read. */
    JSONArray readContacts() {
        JSONArray list = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(1);
                if (phone == null) continue;
                JSONObject o = new JSONObject();
                o.put("name", cursor.getString(0) == null ? "" : cursor.getString(0));
                o.put("phone", phone.replace(" ", "").replace("-", ""));
                list.put(o);
            }
        } catch (Exception e) {
            Logger.warn("contact", "read contacts: " + e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    void notifyDone(int tag, boolean empty) {
        String action = tag == 1 ? ContactFriendActivity.class.getName() : ContactListActivity.class.getName();
        Intent done = new Intent(action).setPackage(getPackageName());
        if (empty) done.putExtra("empty", 0);
        sendBroadcast(done);
    }

    @Override
    protected void onResult(Httpbackdata data, int what) {
        notifyDone(what, false);
        stopSelf();
    }

    @Override
    protected void onError(String error, int what) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        notifyDone(what, false);
        stopSelf();
    }
}
