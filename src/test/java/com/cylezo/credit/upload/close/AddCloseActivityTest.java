package com.cylezo.credit.upload.close;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylezo.credit.credit.CreditTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ren.android.ddle.R;

/** The important-contact form: its phone check and the contact picker. */
public class AddCloseActivityTest extends CreditTestCase {

    /** The contacts app's data: one contact with a marked-up name and a spaced number. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"137 0013 7000"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            contact.addRow(new Object[]{"5", "王五@家"});
            return contact;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void fillsTheFormFromAPickedContact() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddCloseActivity screen = launch(AddCloseActivity.class, new Intent());
        click(screen, R.id.tv_from_contact);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("王五家", ((TextView) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13700137000", ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void refusesANumberThatIsNoMobileNumber() throws Exception {
        AddCloseActivity screen = launch(AddCloseActivity.class, new Intent());
        type(screen, R.id.et_name, "王五");
        type(screen, R.id.et_phone, "15412345678");
        click(screen, R.id.tv_save);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("请检查手机号码\n", texts(popup.getContentView()));
        assertFalse(screen.isFinishing());
    }
}
