/*
 * Screen for composing a post of text and images. onCreate reads the mode, limits and title from
 * intent extras, then initViews wires the text box, an image grid, a camera/album popup and a send
 * button. Camera shots return through onActivityResult, are saved through ImageStore and appended
 * to the shared CameraHelper.images list; the grid adapter is refreshed on creation and on
 * onRestart. submitResult broadcasts the text, an image string and the type, clears CameraHelper
 * and finishes.
 */
package com.cylezo.ddle.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.util.NumberUtils;
import com.cylezo.ddle.util.PhotoEditLauncher;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class PhotoMainActivity extends BaseActivity {

	/**
	 * Decoded from the add-picture drawable in every onCreate; being static, it is shared by all
	 * instances.
	 */
	public static Bitmap addPicIcon;// +号的职

	private TextView sendView;

	private GridView gridView;

	ImageGridAdapter imageAdapter;

	PopupWindow popupWindow = null;
	View rootView;

	LinearLayout popupLayout;//popwindow布局

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		if(in.hasExtra("t")){
			this.type = in.getStringExtra("t");
		}else{
			showLong("必须传递类型");
			finish();
		}
		
		// User type defaults to "0"; initViews hides the grid for "1", hides the text box for "2",
		// and shows both for any other value.
		if(in.hasExtra("ut")){
			this.userType = in.getStringExtra("ut");
		}else{
			this.userType = "0";
		}
		
		if(in.hasExtra("uimgt")){
			
			this.imageType = in.getStringExtra("uimgt");
		}else{
			// Without its own extra, the image type falls back to the post type read from "t".
			this.imageType = type;
		}
		
		// Numeric extras are parsed with NumberUtils.parseIntSafe; the defaults are -1 for both
		// minimums, 100 for imageMaxLength and 10000 for textMaxLength.
		if(in.hasExtra("uimageminl")){
			this.imageMinLength = NumberUtils.parseIntSafe(in.getStringExtra("uimageminl"));
		}else{
			this.imageMinLength = -1;
		}
		
		if(in.hasExtra("uimagemaxl")){
			this.imageMaxLength = NumberUtils.parseIntSafe(in.getStringExtra("uimagemaxl"));
			// Only an explicit maximum is passed to ImageLimit; the default of 100 stays local to
			// this activity.
			ImageLimit.setLimit(imageMaxLength);
		}else{
			this.imageMaxLength = 100;
		}
		
		if(in.hasExtra("utxtminl")){
			this.textMinLength = NumberUtils.parseIntSafe(in.getStringExtra("utxtminl"));
		}else{
			this.textMinLength = -1;
		}
		
		if(in.hasExtra("utxtmaxl")){
			this.textMaxLength = NumberUtils.parseIntSafe(in.getStringExtra("utxtmaxl"));
		}else{
			this.textMaxLength = 10000;
		}
		
		if(in.hasExtra("title")){
			// The title extra arrives URL-encoded; without it, the field keeps its initial value.
			this.title = URLDecoder.decode(in.getStringExtra("title"));
		}
		
		if (in.hasExtra("activityname")) {
			this.activityName = in.getStringExtra("activityname");
		}
		ActivityHelper.addActivity(this);
		
		PhotoMainActivity.addPicIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_addpic_unfocused);
		rootView = this.getLayoutInflater().inflate(R.layout.activity_selectimg, null);
		this.setContentView(rootView);
		this.initViews();
	}

	int imageMinLength;
	int imageMaxLength;
	int textMinLength;
	int textMaxLength;
	String imageType;
	String pendingText;
	EditText contentEdit;

	public void initViews() {

		this.findViewById(R.id.ll_back).setOnClickListener(new FinishActivityClickListener(this));
		// 1纯文字 2纯图片
		if(this.userType.equals("1")){
			this.findViewById(R.id.noScrollgridview).setVisibility(View.GONE);
		}else if(this.userType.equals("2")){
			this.findViewById(R.id.et_says).setVisibility(View.GONE);
		}
		
		this.setTextValue(R.id.tv_title, title);
		contentEdit = (EditText) this.findViewById(R.id.et_says);

		sendView = (TextView) this.findViewById(R.id.activity_selectimg_send);
		sendView.setOnClickListener(new PublishClickListener(this));
		// init popup dialog
		popupWindow = new PopupWindow(this);
		View view = this.getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);

		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// PopupWindow needs a background drawable along with focusable and outside-touchable for a
		// touch outside the popup to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new ClearPopupClickListener(this));
		cameraButton.setOnClickListener(new HidePopupClickListener(this));
		albumButton.setOnClickListener(new OpenAlbumClickListener(this));
		cancelButton.setOnClickListener(new DismissPopupClickListener(this));

		gridView = (GridView) findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this,this);
		// The adapter is filled before it is attached, and onRestart refreshes it again so that
		// returning from another activity shows the current selection.
		imageAdapter.refresh();
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	@Override
	protected void onRestart() {
		imageAdapter.refresh();
		super.onRestart();
	}

	public void openCamera() {

		// Request code 1 is matched in onActivityResult; with no EXTRA_OUTPUT given, the camera
		// returns only a small bitmap in the "data" extra.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, 1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 1:
			// A shot is kept only if the camera reported RESULT_OK and fewer than 9 images are
			// held, so a tenth shot is dropped. The file name is the current time in milliseconds,
			// so the stored path becomes dirPath + "12345.jpg" for a name of 12345.
			if (CameraHelper.images.size() < 9 && resultCode == RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				ImageStore.save(bm, fileName);
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(ImageStore.dirPath + fileName + ".jpg");
				CameraHelper.images.add(takePhoto);
			}
			break;
		}
	}

	String activityName = "";

	private Map paramMap = new HashMap();
	/**
	 * Dismisses the loading indicator, then broadcasts PhotoEditLauncher.ACTION_EDIT with the text
	 * under "_editxt", the images under "res" and the type under "t". images must be non-null
	 * because it is trimmed. Clearing CameraHelper afterwards makes the next composer start empty.
	 */
	final void submitResult(String images) {

		LoadingHelper.dismissLoading();
		Intent intent = new Intent(PhotoEditLauncher.ACTION_EDIT);
		intent.putExtra("_editxt", this.contentEdit.getText().toString());
		intent.putExtra("res", images.trim());
		intent.putExtra("t", this.type);
		this.sendBroadcast(intent);
		CameraHelper.clear();
		this.finish();

	}
	private String type;
	private String userType;
	private String title = "添加素材";

	@Override
	protected void onLoadStrSuccess(Httpbackdata httpdata, int requestCode) {
		switch (requestCode) {
		// Only request 3101 is handled: after a success toast the screen closes; other request
		// codes are ignored.
		case 3101:
			LoadingHelper.dismissLoading();
			showLong("提交成功");
			this.finish();
			break;


		default:

			break;
		}
	}

	@Override
	protected void onLoadStrError(String error, int requestCode) {
		// Errors from any request code are shown as a toast, and the screen stays open.
		showLong(error);
	}

	Handler handler = new PathsHandler(this);

	final void hideKeyboard() {
		// Hides the keyboard from the focused view's window while the input method is active;
		// getCurrentFocus must return a view at this point.
		if (((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).isActive()) {

			((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getCurrentFocus().getWindowToken()),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
