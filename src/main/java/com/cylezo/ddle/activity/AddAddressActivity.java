/*
 * Shows a form for one delivery address and saves it to the shop API. If the screen is started
 * with an "id" extra, it first fetches that address (request tag 51) and fills the six fields from
 * the reply. Tapping "完成" checks the fields and then sends a save request (tag 52); a successful
 * save closes the screen. Replies come back through onLoadStrSuccess and onLoadStrError, matched
 * by the integer tag given to getHtmlFromServer. addressId links the two requests: it is empty for
 * a new address and holds the extra when an existing one is edited.
 */
package com.cylezo.ddle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.InputValidator;
import com.cylezo.ddle.util.LoadingHelper;

import ren.android.ddle.R;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

	private EditText addressEdit;
	private EditText telEdit;
	private EditText mobEdit;
	private EditText personEdit;
	private EditText codeEdit;
	private EditText cityEdit;
	/**
	 * Stays empty unless loadAddressDetail finds an "id" extra, and is sent as the "id" value when
	 * saving.
	 */
	private String addressId="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		initViews();
		loadAddressDetail();
	}
	
	private void initViews(){
		findViewById(R.id.tv_other).setVisibility(View.VISIBLE);
		setTextValue(R.id.tv_other, "完成");
		setTextValue(R.id.tv_title, "编辑地址");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.tv_other).setOnClickListener(this);
		
		personEdit = (EditText)findViewById(R.id.et_person);
		telEdit = (EditText)findViewById(R.id.et_tel);
		cityEdit = (EditText)findViewById(R.id.et_city);
		addressEdit = (EditText)findViewById(R.id.et_address);
		codeEdit = (EditText)findViewById(R.id.et_code);
		mobEdit = (EditText)findViewById(R.id.et_mob);
	}

	/**
	 * 载入地址信息
	 */
	private void loadAddressDetail(){
		// Without the extra, no request is sent and the form starts blank.
		if(getIntent().hasExtra("id")){
			addressId = getIntent().getStringExtra("id");
	        String[] keys = new String[]{"mod", "action", "addr_id", "u_token"};
	        String[] values = new String[]{"Raddress", "editaddr", getIntent().getStringExtra("id"), AppHelper.getUserPrefs().getToken()};

	        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 51);
			LoadingHelper.showLoadingFromRoot(this);
		}
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata httpbackdata, int tag) {
		switch (tag) {
		case 51:
			// The reply's phone_mob goes into the tel field and phone_tel into the mob field;
			// submitAddress sends them back with the same pairing.
			setTextValue(R.id.et_person, httpbackdata.getDataMapValueByKey("consignee"));
			setTextValue(R.id.et_tel, httpbackdata.getDataMapValueByKey("phone_mob"));
			setTextValue(R.id.et_city, httpbackdata.getDataMapValueByKey("region_name"));
			setTextValue(R.id.et_address, httpbackdata.getDataMapValueByKey("address"));
			setTextValue(R.id.et_mob, httpbackdata.getDataMapValueByKey("phone_tel"));
			setTextValue(R.id.et_code, httpbackdata.getDataMapValueByKey("zipcode"));
			LoadingHelper.dismissLoading();
			break;
		// Save reply: the loading indicator is removed and the screen closes, returning to the
		// previous screen.
		case 52:
			LoadingHelper.dismissLoading();
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onLoadStrError(String errorinfo, int tag) {
		// On any failed request the screen stays open with its entered text, so the user can try
		// again.
		showLong(errorinfo);
		LoadingHelper.dismissLoading();
	}

	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_other:
			submitAddress();
			break;
		default:
			break;
		}
	}

	public   boolean isValidPostcode(String postcode)
	  {
	    // matches() needs the whole string to fit, so exactly six digits pass: "100080" passes,
	    // while "10008" and "1000801" fail.
	    return postcode.matches("[0-9]\\d{5}(?!\\d)");
	  }
	
	private void submitAddress(){
		// The checks run in order and stop at the first failure, so only one field shows an error
		// per tap and nothing is sent until all pass.
		if(TextUtils.isEmpty(textOf(personEdit))){
			personEdit.setError("请填写收货人姓名");
		}else if(TextUtils.isEmpty(textOf(telEdit)) && TextUtils.isEmpty(textOf(mobEdit))){
			telEdit.setError("请填写收货人联系方式");
        }else if(!TextUtils.isEmpty(textOf(telEdit)) && !InputValidator.isMobileNumber(telEdit.getText().toString())){
			telEdit.setError("收货人联系方式格式错误");
        }else if(!TextUtils.isEmpty(textOf(mobEdit)) && textOf(mobEdit).length()<8){
			mobEdit.setError("收货人联系方式格式错误");
		}else if(TextUtils.isEmpty(textOf(cityEdit))){
			cityEdit.setError("请填写收货人所在城市");
		}else if(TextUtils.isEmpty(textOf(addressEdit))){
			addressEdit.setError("请填写收货人详细地址");
		}else if(TextUtils.isEmpty(textOf(codeEdit))){
			codeEdit.setError("请填写邮政编码");
		}else if(!isValidPostcode(codeEdit.getText().toString())){
			codeEdit.setError("邮政编码格式错误");
		}else{
	        String[] keys = new String[]{"mod", "action", "id","consignee","region_name","phone_mob","phone_tel","address","zipcode","u_token"};
	        // Each value must sit at the same index as its key in keys; the server receives them
	        // as pairs.
	        String[] values = new String[]{"saveaddress", "saveaddr", addressId, textOf(personEdit), textOf(cityEdit), 
	        		textOf(telEdit), textOf(mobEdit), textOf(addressEdit), textOf(codeEdit), AppHelper.getUserPrefs().getToken()
	        };

	        getHtmlFromServer(AppConfig.shopApiUrl, keys, values, 52);
			LoadingHelper.showLoadingFromRoot(this);
		}
	}

	private String textOf(EditText e){
		// Trims the text, so input made only of spaces counts as empty in the checks above.
		return e.getText().toString().trim();
	}
	
}
