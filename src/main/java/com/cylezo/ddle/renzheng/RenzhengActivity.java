/*
 * Shows a verification form whose fields come from the server, lets the user type text or upload a
 * photo for each field, and sends them back. onCreate derives keyPrefix from the ftype extra and
 * issues request 1; its reply either ends in a status dialog or fills items, the shared list of
 * field maps that refreshItems turns into views and that ItemTextWatcher and UploadListener
 * update. Entered values are also saved per field under keyPrefix, and submitForm validates every
 * item before issuing request 2.
 */
package com.cylezo.ddle.renzheng;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.f.UserPrefs;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.register.LoginActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.PhotoEditLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import ren.android.ddle.R;

public class RenzhengActivity extends BaseActivity {

	String fileType="";
	private LayoutInflater inflater;
	/**
	 * Field maps from the server, read through keys such as key, name, type, upvalue and ischange,
	 * plus the optional dvalue, preg, pregmsg and isnd.
	 */
	ArrayList items;
	private LinearLayout itemContainer;
	PhotoEditLauncher helper;
	private List itemViews = new ArrayList();
	/**
	 * Maps an item's key to its position; submitForm treats a key missing here as an empty field.
	 */
	private HashMap keyIndex = new HashMap();
	UserPrefs store = AppHelper.getUserPrefs();
	/**
	 * Keeps drafts of each ftype apart, e.g. ftype "1" gives fw_renzheng_1_ and a missing extra
	 * gives fw_renzheng__.
	 */
	String keyPrefix = "";
	/**
	 * Set for status 0 or 2; while true the confirm button only dismisses the dialog.
	 */
	boolean allowClose = false;
	private boolean pending = false;
	private boolean hasError = false;
	private String token = null ;
	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);

		if (getIntent().hasExtra("ftype")) {
			fileType = getIntent().getStringExtra("ftype");
		}
		keyPrefix = "fw_renzheng_" + fileType + "_";
		inflater = LayoutInflater.from(this);
		
		setContentView(R.layout.renzheng_main);

		initViews();
		initHelper();
		requestData();
	}

	private void requestData() {

		String[] paramKey = { "mod", "action", "u_token", "m" };
		String[] paramValue = { "zl_rz", "start_data", AppHelper.getUserPrefs().getCreditUserAc(), fileType };
		LoadingHelper.showLoadingFromRoot(this);
		getHtmlFromServer(AppConfig.apiUrl, paramKey, paramValue, 1);

	}

	private void initViews() {
		itemContainer = (LinearLayout) findViewById(R.id.renzhengitems);
		findViewById(R.id.tv_fasongbtn1).setOnClickListener(this);
	}
	private void showTipDialog(String msg) {
		final Dialog dialog = new Dialog(this, R.style.dialog_money);
		View contentView = View.inflate(this, R.layout.renzheng_dialog, null);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(false);
		
		dialog.show();

		TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
		TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		// Only the confirm button is visible, so DialogConfirmListener alone decides whether the
		// screen closes.
		tvCancel.setVisibility(View.GONE);
		setTextValue(contentView, R.id.tv_info, msg);
		tvConfirm.setOnClickListener(new DialogConfirmListener(this,dialog));
		tvCancel.setOnClickListener(new DialogCancelListener(this,dialog));
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata rst, int requestId) {
		if (requestId == 1) {
			Integer status = NumberUtils.parseIntSafe(rst.getDataMapValueByKey("status"));
			// Status 1 and 3 end at a dialog whose confirm finishes the screen; any other status
			// builds the form, and status 2 also shows a dialog that only dismisses.
			if (status == 0) {
				allowClose = true;
			}
			if (status == 1) {
				showTipDialog("您提交的资料正在审核中...");
			} else if (status == 3) {
				showTipDialog("您提交的资料已审核通过，无需再次提交");
			} else {
				items = rst.getDataListArray();
				int i, count = items.size();
				for (i = 0; i < count; i++) {
					((HashMap) items.get(i)).put("ischange", "0");
					String selectedValue = null;
					// The flag picks between restoring saved drafts and clearing them; each item
					// starts with ischange "0", so refreshItems fills it only when its view is
					// first created.
					if(LoginActivity.thinkTokenMatched) {
						selectedValue = store.getPrefixed(keyPrefix + (String)((HashMap) items.get(i)).get("key"));
					} else {
						store.putPrefixed(keyPrefix + (String)((HashMap) items.get(i)).get("key"), "");
						selectedValue = "";
					}				
					((HashMap) items.get(i)).put("upvalue", selectedValue);
				}

				findViewById(R.id.ll_back).setOnClickListener(this);
				((TextView) findViewById(R.id.tv_title)).setText("提交认证");
				refreshItems();
				if (status == 2) {
					showTipDialog("您提交的资料未审核通过，请重新提交");
					allowClose = true;
				}
			}
		} else if (requestId == 2) {// 提交
			// Errors for either request only show the message and leave the screen open.
			showLong("提交成功");
			finish();
		}
	}

	@Override
	protected void onLoadStrError(String msg, int requestId) {
		showLong(msg);
	}

	/**
	 * Creates missing item views and rebinds items whose ischange is not "0"; items that already
	 * have a view and ischange "0" are skipped. Views are appended in list order, so itemViews and
	 * the container stay aligned with items.
	 */
	final void refreshItems() {
		int i, n = items.size();
		for (i = 0; i < n; i++) {
			HashMap itemData = (HashMap) items.get(i);
			if (!((String) itemData.get("ischange")).equals("0") || itemViews.size() <= i || itemViews.get(i) == null) {
				LinearLayout itemView = null;
				if (itemViews.size() > i && itemViews.get(i) != null) {
					itemView = (LinearLayout)itemViews.get(i);
				} else {
					if (((String) itemData.get("type")).equals("img")) {
						itemView = createImageItem(itemData, i);
					} else {
						itemView = createTextItem(itemData, i);
					}
					itemViews.add(i, itemView);
					// Recording the key here is what lets submitForm accept this item.
					keyIndex.put(itemData.get("key"), i);
					itemContainer.addView(itemView);
				}
				if (((String) itemData.get("type")).equals("img")) {
					// An empty upvalue falls back to the server's dvalue when present and
					// non-empty, otherwise to a fixed default picture.
					if (((String) itemData.get("upvalue")).equals("")) {
						if (itemData.containsKey("dvalue") && !((String) itemData.get("dvalue")).equals("")) {
							HttpManager.displayAvatar((String) itemData.get("dvalue"), (ImageView) itemView.findViewById(R.id.img_tiezitupian));
						} else {
							HttpManager.displayAvatar("http://www.images.example/Public/frontend/phoneimg/rzdefault/renzheng_default.jpg", (ImageView) itemView.findViewById(R.id.img_tiezitupian));
						}
					} else {
						HttpManager.displayAvatar((String) itemData.get("upvalue"), (ImageView) itemView.findViewById(R.id.img_tiezitupian));
					}
				} else {
					// setText fires this item's ItemTextWatcher, which stores the same value again
					// and sets LoginActivity.thinkTokenMatched.
					if (!((String) itemData.get("upvalue")).equals(""))
						((TextView) itemView.findViewById(R.id.info_et)).setText((CharSequence) itemData.get("upvalue"));
				}
			}
		}
	}

	private LinearLayout createImageItem(Map itemData, Integer pos) {
		LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.renzheng_img_item, null);
		setTextValue(itemView, R.id.tv_mouxm, (String) itemData.get("name"));
		itemView.findViewById(R.id.btn_shangchuant1).setTag(pos);
		itemView.findViewById(R.id.btn_shangchuant1).setOnClickListener(itemClickListener);
		return itemView;
	}


	private LinearLayout createTextItem(Map itemData, int pos) {
		LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.renzheng_txt, null);
		setTextValue(itemView, R.id.tv_mouxm, (String) itemData.get("name"));
		itemView.findViewById(R.id.info_et).setTag(pos);
		((TextView) itemView.findViewById(R.id.info_et)).addTextChangedListener(new ItemTextWatcher(this,pos));
		return itemView;
	}



	private void initHelper() {
		helper = new PhotoEditLauncher(this);
		helper.setCallback(new UploadListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_fasongbtn1)
			submitForm();
		else if (v.getId() == R.id.ll_back) {
			finish();
		}

	}

	/**
	 * Builds parallel name and value arrays: four fixed request fields, then each item at index i
	 * + 4; e.g. three items give arrays of seven with items at 4 to 6. The first failing item
	 * shows a message and nothing is sent.
	 */
	private void submitForm() {
		if (items == null) {
			return;
		}
		List errs = new ArrayList();
		Integer total = items.size();
		String[] namelist = new String[total + 4];
		String[] valuelist = new String[total + 4];
		namelist[0] = "mod";
		valuelist[0] = "zl_rz";
		namelist[1] = "action";
		valuelist[1] = "upload_info";
		namelist[2] = "u_token";
		valuelist[2] = AppHelper.getUserPrefs().getCreditUserAc();
		namelist[3] = "m";
		// Any fileType other than "1", including empty, is sent as "2".
		if (fileType.equals("1")) {
			valuelist[3] = "1";
		} else {
			valuelist[3] = "2";
		}
		int i;
		for (i = 0; i < total; i++) {
			HashMap data = (HashMap) items.get(i);
			String key = (String) data.get("key");
			if (keyIndex.get(key) == null) {
				showLong((String) data.get("name") + "不能为空");
				return;
			}
			String value = (String) data.get("upvalue");
			if (data.containsKey("preg")) {
				String errmsg = (String) data.get("pregmsg");
				String pattern = (String) data.get("preg");
				errs.add(errmsg);
				// A value failing the pattern is retried with spaces removed, and the stripped
				// value is what gets sent, e.g. "123 456" goes as "123456" when the pattern
				// accepts only digits.
				if (!matchesPattern(pattern, value)) {
					value = value.replace(" ", "");
					if (!matchesPattern(pattern, value)) {
						showLong(errmsg);
						return;
					}
				}
			}
			// isnd "1" marks a required field; this runs after the pattern check.
			if (((String) data.get("isnd")).equals("1")) {
				if (value.length() == 0) {
					showLong((String) data.get("name") + "不能为空");
					return;
				}
			}
			namelist[i + 4] = key;
			valuelist[i + 4] = value;
		}

		LoadingHelper.showLoadingFromRoot(this);
		getHtmlFromServer(AppConfig.apiUrl, namelist, valuelist, 2);// 发表
	}

	private boolean matchesPattern(String pattern, String value) {
		// matches() requires the whole value to fit the pattern, not just a part of it.
		return Pattern.compile(pattern).matcher(value).matches();
	}
	
}
