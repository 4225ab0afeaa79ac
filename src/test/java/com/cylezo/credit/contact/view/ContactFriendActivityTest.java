package com.cylezo.credit.contact.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.cylezo.credit.contact.bean.ContactPerson;
import com.cylezo.credit.contact.service.SyncContactsService;
import com.cylezo.credit.credit.CreditTestCase;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ren.android.ddle.R;

/** Friends after the contact sync: the address book is uploaded, then the matches fill the grid. */
public class ContactFriendActivityTest extends CreditTestCase {

    /** The phone's address book, as the contacts provider answers a Phone query. */
    public static class AddressBook extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"王五", "138 0000-1111"});
            c.addRow(new Object[]{"赵六", "139-0000-2222"});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void uploadsTheAddressBookAndShowsTheMatches() throws Exception {
        loginAs("9");
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        reply("api", "hy_list.upload", "1{\"data\":{}}");
        reply("api", "hy_list.contacts", "1{\"data\":{},\"list\":["
                + "{\"id\":\"21\",\"uid\":\"21\",\"name\":\"王五\",\"showname\":\"老王\",\"u_avatar\":\"a.png\",\"u_phone\":\"13800001111\",\"is_hy\":\"1\"},"
                + "{\"id\":\"0\",\"uid\":\"0\",\"name\":\"赵六\",\"showname\":\"\",\"u_avatar\":\"\",\"u_phone\":\"139 0000 2222\",\"is_hy\":\"2\"}]}");
        ContactFriendActivity screen = launch(ContactFriendActivity.class, new Intent().putExtra("from", "reg"));
        Intent sync = shadowOf(screen).getNextStartedService();
        assertEquals(1, sync.getIntExtra("tag", 0));
        Robolectric.buildService(SyncContactsService.class, sync).create().startCommand(0, 1);

        JSONArray txl = new JSONArray(request("hy_list", "upload").get("txl"));
        assertEquals("13800001111", txl.getJSONObject(0).getString("phone"));
        assertEquals("赵六", txl.getJSONObject(1).getString("name"));
        assertEquals("13900002222", txl.getJSONObject(1).getString("phone"));
        assertEquals("0", request("hy_list", "contacts").get("n"));
        waitUntil(() -> screen.friendAdapter != null);
        String shown = shown(screen);
        assertTrue(shown, shown.contains("老王") && shown.contains("赵六"));
        assertEquals(View.GONE, screen.gridView.getChildAt(0).findViewById(R.id.iv_add_friend).getVisibility());
        assertEquals(View.VISIBLE, screen.gridView.getChildAt(1).findViewById(R.id.iv_add_friend).getVisibility());

        screen.gridView.performItemClick(null, 1, 1);
        Intent invite = next(screen);
        assertEquals(ContactInviteFriendActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("139 0000 2222", ((ContactPerson) invite.getSerializableExtra(ContactPerson.class.getName())).getU_phone());
        screen.gridView.performItemClick(null, 0, 0);
        assertEquals(ContactAddFriendActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void anUnreadableAddressBookUploadsNothingAndOffersTheContactsApp() throws Exception {
        loginAs("9");
        ContactFriendActivity screen = launch(ContactFriendActivity.class, new Intent().putExtra("from", "reg"));
        Robolectric.buildService(SyncContactsService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(api.requests().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add).performClick();
        assertEquals(ContactsContract.Contacts.CONTENT_URI, next(screen).getData());
    }
}
