/*
 * Runs a contest application form: a head photo, a province and city, a brief and a detail text,
 * and at least three photos. On create it rebuilds the form from a draft in the default prefs and
 * asks the server for the current application status. Server replies arrive in onLoadStrSuccess
 * and are told apart by request code: status, area list or submit. Photos are kept in two parallel
 * lists, relative upload paths for submitting and full URLs for display. onStop writes the draft
 * back to prefs, and onResume reloads the two texts.
 */
package com.cylezo.ddle.ambassador.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.ambassador.adapter.AreaAdapter;
import com.cylezo.ddle.ambassador.adapter.ImageAdapter;
import com.cylezo.ddle.ambassador.bean.Area;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.PhotoEditLauncher;
import com.cylezo.ddle.view.AlertDialogBuilder;
import com.cylezo.ddle.view.CustomDialog;
import com.cylezo.ddle.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ren.android.ddle.R;

public class AmbUploadInfoActivity extends BaseActivity {

	ImageView headImageView;

	/**
	 * The three codes tell server replies apart in onLoadStrSuccess, so they must stay distinct.
	 */
	private final int statusRequestCode = 1;
	private final int areaRequestCode = 4;
	private final int submitRequestCode = 8;

	private PhotoEditLauncher imagePicker;

	private ListViewForScrollView imageListView;
	private EditText briefEditText;
	private EditText detailEditText;
	Button provinceButton;
	Button cityButton;
	/**
	 * uploadPaths and imageUrls run in parallel: the same index is the same photo, as a relative
	 * path and as uploadBaseUrl plus that path.
	 */
	ArrayList uploadPaths;
	ArrayList imageUrls;
	ImageAdapter imageAdapter;

	/**
	 * submitInfo refuses to send until this is true; initViews sets it when a saved head path
	 * exists.
	 */
	boolean headUploaded = false;
	String headImgPath = "";
	String uploadBaseUrl = AppConfig.authUploadUrl;

	private ArrayList provinces;
	private ArrayList cities;

	/**
	 * Cleared by an error with code -1 and set back to true by a status reply; while false, the
	 * confirm button only toasts errorMessage.
	 */
	private boolean canSubmit = true;
	private String errorMessage = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because the image list and the area buttons used by the later
		// steps are found there.
		initViews();

		initImagePicker();

		initImageList();

		restoreSavedArea();

		requestApplyStatus();
	}

	private void restoreSavedArea(){
		String savedProvinceStr = AppHelper.getDefaultPrefs().getString("province");
		String savedCityStr = AppHelper.getDefaultPrefs().getString("city");

		// Both values must be non-empty; a saved province without a city leaves both buttons on
		// their layout labels.
		if(!TextUtils.isEmpty(savedProvinceStr) && !TextUtils.isEmpty(savedCityStr)){
			provinceButton.setText(savedProvinceStr);
			cityButton.setText(savedCityStr);
		}
	}

	private void requestApplyStatus(){
		String[] keys = new String[]{"mod","action","u_token","dstype"};
		// The dstype value "3" matches the one sent on submit.
		String[] bodys = new String[]{"ds_shenqing","index",getCreditToken(),"3"};
		getHtmlFromServer(AppConfig.apiUrl,keys,bodys,statusRequestCode);
	}


	private void initViews() {
		setContentView(R.layout.amb_baoming);

		imageListView = (ListViewForScrollView) findViewById(R.id.lv_img);

		findViewById(R.id.img_back_megagame).setOnClickListener(this);
		findViewById(R.id.btn_head).setOnClickListener(this);
		findViewById(R.id.tv_brief).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);

		initAreaButtons();

		briefEditText = (EditText) findViewById(R.id.et_brief);
		detailEditText = (EditText) findViewById(R.id.et_detail);
		findViewById(R.id.ic_unfocused).setOnClickListener(this);

		headImageView = (ImageView) findViewById(R.id.iv_head);
		headImgPath = AppHelper.getDefaultPrefs().getString("head_img_path");
		// Prefs hold only the relative path, so the display URL is rebuilt with uploadBaseUrl in
		// front.
		if(!TextUtils.isEmpty(headImgPath)){
			headUploaded = true;
			HttpManager.displayAvatar(uploadBaseUrl + headImgPath, headImageView);
		}

		// provinces is filled once and reused on later clicks; cities is replaced on each city
		// reply.
		provinces = new ArrayList();
		cities = new ArrayList();

	}

	private void initAreaButtons(){
		provinceButton = (Button) findViewById(R.id.btn_province);
		cityButton = (Button) findViewById(R.id.btn_city);
		provinceButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
	}

	private void initImageList(){

		uploadPaths = new ArrayList<>();
		imageUrls = new ArrayList<>();

		String savedImagePaths = AppHelper.getDefaultPrefs().getString("imgsPathStr");
		String savedPaths = AppHelper.getDefaultPrefs().getString("paths");

		if(!TextUtils.isEmpty(savedImagePaths)) {
			// The draft is split on the "pathjoin" separator that joinPaths writes, e.g.
			// "a.jpgpathjoinb.jpg" becomes [a.jpg, b.jpg].
			List list = Arrays.asList(savedImagePaths.split("pathjoin"));
			imageUrls.clear();
			imageUrls.addAll(list);
		}

		if(!TextUtils.isEmpty(savedPaths)) {
			List list = Arrays.asList(savedPaths.split("pathjoin"));
			uploadPaths.clear();
			uploadPaths.addAll(list);
		}

		imageAdapter = new ImageAdapter(imageUrls);
		// setDivider(null) resets the divider height, so the height of 10 has to be set afterwards
		// to keep the gap between rows.
		imageListView.setDivider(null);
		imageListView.setDividerHeight(10);
		imageListView.setAdapter(imageAdapter);

		imageListView.setOnItemClickListener(new UploadInfoItemClickListener(this));
	}

	private void initImagePicker(){
		imagePicker = new PhotoEditLauncher(this);
		imagePicker.setCallback(new UploadCallback(this));
	}

	/**
	 * Appends the same photo to both parallel lists, e.g. "x.jpg" becomes uploadBaseUrl + "x.jpg"
	 * in imageUrls.
	 */
	void addImage(String uploadPath){
		uploadPaths.add(uploadPath);
		imageUrls.add(uploadBaseUrl+uploadPath);
		if(imageAdapter == null){
			imageAdapter = new ImageAdapter(imageUrls);
			imageListView.setAdapter(imageAdapter);
		}else{
			imageAdapter.setData(imageUrls);
		}
	}

	@Override
	protected void onLoadStrSuccess(Httpbackdata data, int oprateId) {
		switch (oprateId) {
			case statusRequestCode:
				canSubmit = true;
				String applyStatus = data.getDataMapValueByKey("canshenqing");
				// parseInt throws NumberFormatException if the value is not an integer; -1 shows
				// no dialog.
				int status = Integer.parseInt(applyStatus);
				if(status != -1){
					showApplyStatusDialog(status,data);
				}
				break;

			case areaRequestCode:
				String pid = data.getDataMapValueByKey("pid");
				int pid_int = Integer.parseInt(pid) + 0;
				// A pid of 0 marks the reply as the province list and opens the dialog at level 0;
				// any other pid is a city list at level 1.
				if(pid_int == 0){
					provinces.addAll(BeanFactory.getBeanList(data.getDataListArray(), Area.class));
					showAreaDialog(provinces,0);
				}else{
					cities.clear();
					cities.addAll(BeanFactory.getBeanList(data.getDataListArray(), Area.class));
					showAreaDialog(cities,1);
				}
				break;

			case submitRequestCode:
				showLong("提交成功");
				showSubmitSuccessDialog();
				break;
		}
	}

	private void showSubmitSuccessDialog() {

		CustomDialog customDialog = new AlertDialogBuilder(
				AmbUploadInfoActivity.this).setTitle("提示")
				.setTitleVisible(true).setMessage("您提交的信息正在审核中...")
				.setPositiveButton("确定", new CloseActivityListener(this)).create();
		customDialog.show();

	}

	void confirmDeleteImage(int position){

		CustomDialog customDialog = new AlertDialogBuilder(
				AmbUploadInfoActivity.this).setTitle("提示")
				.setTitleVisible(true).setMessage("您确定删除这张照片吗？")
				.setPositiveButton("确定", new RemoveItemListener(this,position))
				.setNegativeButton("取消",new NoOpDialogListener(this)).create();
		customDialog.show();

	}

	/**
	 * 显示申请结果（失败，通过，审核中，需要身份认证）
	 * @param state
	 */
	private void showApplyStatusDialog(int state,Httpbackdata data) {

		// Any state outside 0 to 3 leaves the message empty, but the dialog is still shown; state
		// and data are passed on to the OK listener.
		String txt = "";
		if(state == 0){
			txt = "请先提交身份认证信息";

		}else if(state == 1){
			txt = "您提交的信息正在审核中";

		}else if(state == 3){
			txt = "恭喜您已经通过审核，赶快让朋友一起过来参与吧！";

		}else if(state == 2){
			txt = "资料审核失败，请重新提交！";
		}

		CustomDialog customDialog = new AlertDialogBuilder(
				AmbUploadInfoActivity.this).setTitle("提示")
				.setTitleVisible(true).setMessage(txt).setCancelable(false)
				.setPositiveButton("确定", new DialogActionListener(this,state,data)).create();
		// Together with setCancelable(false), this means the dialog can only be closed through its
		// OK button.
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.show();

	}

	@Override
	protected void onLoadStrError(String msg, int requestCode) {
		switch (requestCode) {

			// Only code -1 blocks submitting and offers an upgrade or exit; errorMessage keeps the
			// last non-empty message for the confirm toast, and showLong below runs for every
			// code.
			case -1:
				canSubmit = false;
				if(!TextUtils.isEmpty(msg)){
					errorMessage = msg;
				}
				CustomDialog cancelation = new AlertDialogBuilder(
						AmbUploadInfoActivity.this).setTitle("提示")
						.setTitleVisible(true).setMessage(msg).setCancelable(false)
						.setPositiveButton("去升级", new OpenVipListener(this))
						.setNegativeButton("再想想", new ExitActivityListener(this)).create();
				cancelation.setCanceledOnTouchOutside(false);
				cancelation.show();
				break;
		}
		showLong(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back_megagame:
				finish();
				break;

			case R.id.tv_brief:
				AppHelper.openWebPageWithColor(
						"http://pages.example/shys-dsxy?_sp=1", this, "zm");
				break;

			case R.id.btn_head:
				imagePicker.launchSinglePhotoUpload("iv_head","fromPhone","请选择个人生活照");
				break;

			case R.id.btn_province:

				AppHelper.getDefaultPrefs().getInt("province_id");
				// Provinces are fetched once and then reused, so later clicks open the dialog
				// without a request.
				if(provinces.size() > 0){
					showAreaDialog(provinces,0);
				}else{
					requestAreas(0);
				}

				break;
			case R.id.btn_city:

				// A city list needs a province id saved in prefs; -1 and 0 both count as no
				// province, and cities are fetched again on each click.
				int pid = AppHelper.getDefaultPrefs().getInt("province_id");
				if(pid != -1 && pid != 0){
					requestAreas(pid);
				}else{
					showLong("请先选择省份");
				}
				break;
			case R.id.ic_unfocused:
				imagePicker.launchSinglePhotoUpload("lv_img","fromPhone","请选择参赛照片");
				break;

			case R.id.btn_confirm:
				if(!canSubmit){
					Toast.makeText(this, errorMessage,Toast.LENGTH_SHORT).show();
				}else{
					submitInfo();
				}
				break;
		}
	}

	private void requestAreas(int pid){
		String[] keys = new String[]{"mod","action","pid"};
		// A pid of 0 asks for the province list; any other value asks for that province's cities.
		String[] bodys = new String[]{"diqu","index",""+pid};
		getHtmlFromServer(AppConfig.apiUrl,keys,bodys,areaRequestCode);
	}

	private void showAreaDialog(ArrayList list,final int level) {

		AppHelper.getUserPrefs().getUserIdValue();

		Dialog dialog = new Dialog(AmbUploadInfoActivity.this,
				R.style.dialog_money);
		View view = View.inflate(AmbUploadInfoActivity.this,
				R.layout.amb_dialog_area, null);
		dialog.setContentView(view);
		dialog.show();

		TextView tv_cancel;
		ListView listView;
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


		listView = (ListView) view.findViewById(R.id.lv_area);

		final AreaAdapter adapter = new AreaAdapter(list);
		listView.setDivider(null);
		listView.setAdapter(adapter);

		// The listener gets the list and the level (0 province, 1 city), so one dialog layout
		// serves both.
		listView.setOnItemClickListener(new AreaPickListener(this,list,level,dialog));

		tv_cancel.setOnClickListener(new DismissUploadDialogListener(this,dialog));
	}



	private void submitInfo() {
		// Checks run in a fixed order: head photo, area, brief of at least 20 characters, detail
		// of at least 10, at least 3 photos. The first failure shows its message and returns.
		if(!headUploaded){
			showLong("请上传您的主页参赛照");
			return;
		}

		String selectProvince = provinceButton.getText().toString().trim();
		String selectCity = cityButton.getText().toString().trim();
		int pid = AppHelper.getDefaultPrefs().getInt("province_id");
		int cid = AppHelper.getDefaultPrefs().getInt("city_id");

		// Both the button labels and the ids in prefs are checked; an id of -1 or 0 counts as
		// unset even when a label is shown.
		if(TextUtils.isEmpty(selectProvince) || selectProvince.equals("选择省")
				|| selectCity.equals("选择市") || cid == -1 || pid == -1 || cid == 0 || pid == 0){
			showLong("请选择省和市");
			return;
		}

		String brief = briefEditText.getText().toString().trim();
		if(brief.equals("") || brief == null){
			showLong("请填写的您的个人简介");
			return;
		}
		if(brief.length() < 20){
			showLong("个人简介不能少于20个字");
			return;
		}

		String detail = detailEditText.getText().toString().trim();
		if(detail.equals("") || detail == null){
			showLong("请填写的您的详细描述");
			return;
		}

		if(detail.length() < 10){
			showLong("您的详细描述字数过少");
			return;
		}

		// The adapter count reflects imageUrls, so the same photo set is counted as is sent
		// through uploadPaths.
		if(imageAdapter.getCount() < 3){
			showLong("请至少上传3张参赛照");
			return;
		}
		// The relative upload paths are sent, not the display URLs.
		String imgsPathStr = joinPaths(uploadPaths);

		String[] keys = new String[]{"mod","action","u_token","img1",
				"prid","ctid","subject",
				"info","imgs","dstype"};

		// Only the detail text goes through HttpManager.escapeAmpersand; the brief is sent as
		// entered.
		String[] bodys = new String[]{"ds_shenqing","ed",getCreditToken(),headImgPath,
										""+pid,""+cid,brief,
										HttpManager.escapeAmpersand(detail, AppConfig.apiUrl),imgsPathStr,"3"};
		getHtmlFromServer(AppConfig.apiUrl,keys,bodys,submitRequestCode);
	}



	/**
	 * Puts "pathjoin" between the items, e.g. [a, b, c] gives "apathjoinbpathjoinc"; an empty list
	 * gives "", which the callers skip when saving.
	 */
	private String joinPaths(List list){
		StringBuilder sb = new StringBuilder();
		int length = list.size();
		for(int i=0;i<length;i++){
			String temp = (String) list.get(i);
			if(i == length -1 ){
				sb.append(temp);
			}else{
				sb.append(temp+"pathjoin");
			}
		}

		return sb.toString().trim();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so saved draft text replaces whatever is in the fields.
		String brief = AppHelper.getDefaultPrefs().getString("brief");
		if(!TextUtils.isEmpty(brief)){
			briefEditText.setText(brief);
		}

		String detail = AppHelper.getDefaultPrefs().getString("detail");
		if(!TextUtils.isEmpty(detail)){
			detailEditText.setText(detail);
		}
	}

	// Keeps the unfinished form so it can be restored on the next visit.
	@Override
	protected void onStop() {
		super.onStop();
		// Each value is written only when non-empty, so an emptied field leaves any earlier saved
		// value in place.
		if(!TextUtils.isEmpty(headImgPath)){
			AppHelper.getDefaultPrefs().putString("head_img_path",headImgPath);
		}

		String brief = briefEditText.getText().toString().trim();
		if(!TextUtils.isEmpty(brief)){
			AppHelper.getDefaultPrefs().putString("brief",brief);
		}

		String detail = detailEditText.getText().toString().trim();
		if(!TextUtils.isEmpty(detail)){
			AppHelper.getDefaultPrefs().putString("detail",detail);
		}

		// imageUrls and uploadPaths go under separate keys so initImageList can rebuild each
		// parallel list on its own.
		String imgsPath = joinPaths(imageUrls);
		if(!TextUtils.isEmpty(imgsPath)){
			AppHelper.getDefaultPrefs().putString("imgsPathStr",imgsPath);
		}

		String paths = joinPaths(uploadPaths);
		if(!TextUtils.isEmpty(paths)){
			AppHelper.getDefaultPrefs().putString("paths",paths);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		headUploaded = false;

	}
}
