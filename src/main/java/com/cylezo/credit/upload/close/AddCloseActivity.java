/*
 * Lets the user enter or edit one contact entry (a name, an 11-character phone number and a
 * relation type) and hands it back to the caller as a Close in the result intent. onCreate reads
 * optional "edit" and "index" extras to prefill the form, then requests the relation list from the
 * server. onLoadStrSuccess puts that list into relationItems, which showRelationDialog and
 * RelationItemClickListener both read. Name and phone can also come from the system contact
 * picker: onActivityResult cleans the name and gathers the contact's numbers, then fills the
 * fields itself for one number or opens a chooser for several. Saving checks the fields in a fixed
 * order before returning the result.
 */
package com.cylezo.credit.upload.close;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ren.android.ddle.R;

public class AddCloseActivity extends BaseActivity{

	/**
	 * Holds the maps from the server's relation list; each row is read for its "title" and "value"
	 * keys. It stays empty until the request succeeds, so the relation dialog shows no rows before
	 * then.
	 */
	ArrayList relationItems = new ArrayList();
	/**
	 * Request code passed to the contact picker; onActivityResult uses it to recognise the
	 * picker's result.
	 */
	private final int contactRequestCode = 5;
	EditText nameEdit;
	EditText phoneEdit;
	private RelativeLayout relationLayout;
	TextView relationView;
	private TextView saveView,fromContactView;
	private LinearLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Edit mode applies only when an "edit" extra is present. The index defaults to 0, but the
		// manager reads "index" only for edit requests.
		if(getIntent().hasExtra("edit")){
			editingClose = (Close) getIntent().getSerializableExtra("edit");
			editIndex = getIntent().getIntExtra("index", 0);
		}
		// The extras are read before initViews because initViews prefills the fields from
		// editingClose.
		setContentView(R.layout.close_add);
		initViews();
		loadRelations();
	};
	
	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		// Caps typed input at 11 characters, the same length isValidPhone requires and the contact
		// paths cut to.
		phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		relationLayout = (RelativeLayout) findViewById(R.id.rl_rela);
		relationLayout.setOnClickListener(this);
		relationView = (TextView) findViewById(R.id.tv_rela);
		saveView = (TextView) findViewById(R.id.tv_save);
		fromContactView = (TextView) findViewById(R.id.tv_from_contact);
		saveView.setOnClickListener(this);
		fromContactView.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setOnClickListener(this);
		
		if(editingClose!=null){
			nameEdit.setText(editingClose.getName());
			phoneEdit.setText(editingClose.getPhone());
			relationView.setText(editingClose.getTypeStr());
			// relationValue must be restored along with the shown text, because save stores
			// relationValue as the type even when the dialog is not reopened.
			relationValue = editingClose.getType();
		}
	}
	
	private void loadRelations() {
		// Request id 1 routes the reply to case 1 of onLoadStrSuccess. The loading indicator is
		// dismissed there or in onLoadStrError.
		getHtmlFromServer(AppConfig.apiUrl,"mod=importentTxl&action=listData&u_token="+AppHelper.getUserPrefs().getToken(), 1);
		LoadingHelper.showLoading(this);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata model,int id) {
		switch (id) {
		case 1:
			relationItems.clear();
			// Clearing and refilling the same list instance keeps it in step with any adapter
			// built from it by showRelationDialog.
			relationItems.addAll(model.getDataListArray());
			LoadingHelper.dismissLoading();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onLoadStrError(String errormsg,int id) {
		// Every failed request, whatever its id, shows the error text and dismisses the loading
		// indicator.
		Toast.makeText(AddCloseActivity.this, errormsg, Toast.LENGTH_SHORT).show();
		LoadingHelper.dismissLoading();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private final int editRequestCode = 1;
	/**
	 * Null means a new entry is being added; otherwise it is the entry being edited, and editIndex
	 * is its position in the caller's list.
	 */
	private Close editingClose;
	private int editIndex;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks do nothing; only the contact picker's request code is handled.
		if(resultCode==RESULT_OK){
			Cursor cursor;
			if (requestCode == contactRequestCode) {
				Uri uri = data.getData();
				ContentResolver contentResolver = getContentResolver();
				// The picked contact's row supplies the display name and the _ID used below to
				// find its numbers.
				cursor = contentResolver.query(uri, null, null, null, null);
				try {
				cursor.moveToFirst();
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				if(!TextUtils.isEmpty(name)){
                  // strip special characters from the contact name
                  Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                  Matcher m = p.matcher(name);
                  name = m.replaceAll("").trim();
                  if(!TextUtils.isEmpty(name)){
                	// The contact id selects every phone row belonging to that contact from the
                	// phone table.
                	String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
 					Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
 							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
 					List contactList = new ArrayList();
					int index = 0;
					while (phones.moveToNext()) {
						index++;
						String number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
						// Raw numbers shorter than 11 characters are skipped with a toast, and the
						// next number is tried.
						if (TextUtils.isEmpty(number) || number.length() < 11) {
                              Toast.makeText(AddCloseActivity.this, "电话号码格式不符", Toast.LENGTH_SHORT).show();
							  continue;
						}
						// Removes spaces, tabs and newlines, so "138 0013 8000" (13 characters)
						// becomes "13800138000". The length is checked again because stripping can
						// shorten a number: "138 0013 800" passes the first check at 12 characters
						// but drops to 10.
						number = number.trim().replace(" ", "").replace(" ", "").replace("\n","").replace("	","");
						if(TextUtils.isEmpty(number)||number.length() < 11){
							  Toast.makeText(AddCloseActivity.this, "电话号码格式不符", Toast.LENGTH_SHORT).show();
							  continue;
						}
						if (!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(number)) {
							 Map map = new HashMap();
							 map.put("name", name);
							 map.put("phone", number);
							 contactList.add(map);
						}
					}
					phones.close();
					// No usable number means no fields change; a toast was already shown for each
					// number that was skipped.
					if(contactList.size()==0){
						return;
					}
			     	// With several numbers, the fields are filled later, when the user taps one in
			     	// the chooser.
			     	if (contactList.size() > 1) {
			     		showContactChooser(contactList);
			     		return;
			    	}
					if(contactList.size()==1){
						nameEdit.setText((CharSequence) ((Map)contactList.get(0)).get("name"));
						nameEdit.setSelection(((String) ((Map)contactList.get(0)).get("name")).length());
						String number = "";
		 				if(!TextUtils.isEmpty(((String) ((Map)contactList.get(0)).get("phone")))){
		 				    number = ((String) ((Map)contactList.get(0)).get("phone"));
		 				}
						// The single number is checked again before it fills the field. A longer
						// one is cut to its first 11 characters, so "1380013800012" becomes
						// "13800138000".
						if(number.length()<11){
						    Toast.makeText(AddCloseActivity.this, "电话号码格式不符", Toast.LENGTH_SHORT).show();
						    return;
						}
						if(number.length() > 11){
							Toast.makeText(AddCloseActivity.this, "电话号码过长,截取前11位", Toast.LENGTH_SHORT).show();
							number = number.substring(0, 11);
						}
						phoneEdit.setText(number);
						phoneEdit.setSelection(number.length());
					}
                  }else{
                	  Toast.makeText(AddCloseActivity.this, "去除特殊字符后,姓名不能为空", Toast.LENGTH_SHORT).show();
                  }
				}else{
					Toast.makeText(AddCloseActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				}
				} finally {
					cursor.close();
				}
			}
		}
	}
	
	/**
	 * Written by RelationItemClickListener; relationValue becomes the saved Close's type.
	 */
	String relationName,relationValue;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_save:
			// The checks run in order, and the first failure shows a popup next to its field and
			// stops the save.
			String saveName = nameEdit.getText().toString().trim();
			if(TextUtils.isEmpty(saveName)){
				showErrorPopup(nameEdit, "姓名不能为空", true);
				return;
			}
			// Uses the same character class as the contact path. The cleaned name is written back
			// so the user sees what will be saved.
			Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
	        Matcher m = p.matcher(saveName);
	        saveName = m.replaceAll("").trim();
	        nameEdit.setText(saveName);
	        nameEdit.setSelection(saveName.length());
			if(TextUtils.isEmpty(saveName)){
				showErrorPopup(nameEdit, "去除特殊字符后,姓名不能为空", true);
				return;
			}
		
			if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
				showErrorPopup(nameEdit, "请填写姓名", true);
				return;
			}
			// A name left with one character after cleaning is rejected; two or more characters
			// pass.
			if(nameEdit.getText().toString().trim().length()<=1){
				showErrorPopup(nameEdit, "姓名最少为两个字", true);
				return;
			}
			if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
				showErrorPopup(phoneEdit, "请填写电话", true);
				return;
			}
			if(!isValidPhone(phoneEdit.getText().toString().trim())){
				showErrorPopup(phoneEdit, "请检查手机号码", true);
				return;
			}
			// The relation is checked by its displayed text, so an entry prefilled for editing
			// passes without reopening the dialog.
			if(TextUtils.isEmpty(relationView.getText().toString().trim())){
				showErrorPopup(relationLayout, "请选择关系", false);
				return;
			}
			Close c = new Close();
			c.setName(nameEdit.getText().toString().replace("#", "").trim());
			c.setPhone(phoneEdit.getText().toString().trim());
			c.setType(relationValue);
			c.setTypeStr(relationView.getText().toString());
			// The result carries the new Close as "c" and editIndex as "index"; the manager uses
			// the index to replace the edited row.
			Intent data = new Intent();
			data.putExtra("c", c);
			data.putExtra("index", editIndex);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.rl_rela:
			showRelationDialog();
			break;
		case R.id.tv_from_contact:
			pickContact();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Created once, the first time an error is shown, and reused after that; errorMsgView points
	 * into its content view.
	 */
	PopupWindow errorPopup;
	TextView errorMsgView;
	
	private void showErrorPopup(View v,String msg,boolean showAbove) {
		if(errorPopup==null){
			View popView = getLayoutInflater().inflate(R.layout.error_view, null);
			// A focusable popup with a background drawable and outside touch enabled is dismissed
			// when the user taps outside it.
			errorPopup = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			errorPopup.setBackgroundDrawable(new BitmapDrawable());
			errorPopup.setOutsideTouchable(true);
			errorPopup.setTouchable(true);
			errorMsgView = (TextView) popView.findViewById(R.id.tv_errormsg);
		}
		// An empty message leaves whatever text the popup showed last.
		if(!TextUtils.isEmpty(msg)&&errorMsgView!=null){
			errorMsgView.setText(msg);
		}
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		
		Logger.debug(" location ", location[0]+" -- "+location[1]);
		// When showAbove is true, the popup sits past the view's right edge, raised by the popup's
		// height. Otherwise it sits directly below the view's left edge.
		if(showAbove){
			// The content is measured before it is shown so that its height is known and the popup
			// can be raised by that amount.
			errorPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			errorPopup.showAtLocation(v, Gravity.NO_GRAVITY	, location[0]+v.getWidth(), location[1]-errorPopup.getContentView().getMeasuredHeight());
			Logger.debug(" v width ", v.getWidth()+"");
			Logger.debug(" v height ", v.getHeight()+"");
			Logger.debug(" errorPop height ", errorPopup.getHeight()+"");
		}else{
			errorPopup.showAtLocation(v, Gravity.NO_GRAVITY	, location[0], location[1]+v.getHeight());
		}
	}
	
	private void pickContact() {
		// Picking from the contacts list returns the chosen contact's URI to onActivityResult
		// under contactRequestCode.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, contactRequestCode);
	}
	
	private boolean isValidPhone(String phone) {
		// The number must have 11 digits: a 1, a prefix (13x, 14x, 15x except 154, 17x or 18x),
		// then 8 more digits. "13800138000" matches; "15412345678" does not.
		Pattern p = Pattern.compile("^1(3[0-9]|4[0-9]|5[0-35-9]|7[0-9]|8[0-9])\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	
	/**
	 * Reuses the relation dialog's layout, with each row binding "name" and "phone" to text1 and
	 * text2. ContactItemClickListener fills the fields and closes the dialog.
	 */
	private void showContactChooser(final List contactList) {
		final Dialog dialog = new Dialog(this, R.style.dialog_money);
		View view = View.inflate(this, R.layout.close_dialog_rela, null);
		dialog.setContentView(view);
		dialog.show();
		ListView listview = (ListView) view.findViewById(R.id.lv_rela);
		
		listview.setAdapter(new SimpleAdapter(AddCloseActivity.this, contactList, R.layout.close_phone_item, new String[] { "name", "phone" },
				new int[] { R.id.text1, R.id.text2 }));
		listview.setOnItemClickListener(new ContactItemClickListener(this, contactList, dialog));
	}
	
	/**
	 * Lists the "title" of each relationItems entry; tapping one sets the relation through
	 * RelationItemClickListener.
	 */
	private void showRelationDialog(){
		final Dialog dialog = new Dialog(this, R.style.dialog_money);
		View view = View.inflate(this, R.layout.close_dialog_rela, null);
		dialog.setContentView(view);
		dialog.show();
		ListView listview = (ListView) view.findViewById(R.id.lv_rela);
		listview.setAdapter(new SimpleAdapter(AddCloseActivity.this, relationItems, R.layout.item_textview_one, new String[] { "title" }, new int[] { R.id.text1 }));
		listview.setOnItemClickListener(new RelationItemClickListener(this, dialog));
	}
}
