/*
 * Shows the user's Close entries as loaded from the server, lets them add or edit entries through
 * AddCloseActivity, and submits the whole list. loadData fetches the entries together with "min",
 * "max" and "msg" values; onLoadStrSuccess stores these and fills closeList, which the adapter
 * displays. Results from AddCloseActivity insert or replace entries locally and set hasChanges, so
 * going back asks for confirmation until a submit reply clears the flag. Submitting checks the
 * count and looks for duplicate phones, sends all entries in one parameter, and reloads the list
 * when the reply carries a message.
 */
package com.cylezo.credit.upload.close;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;
import com.cylezo.ddle.view.AlertDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import ren.android.ddle.R;

public class CloseManagerActivity extends BaseActivity{

    private LinearLayout backLayout,emptyLayout;
    private RelativeLayout contentLayout;
	private ListView listView;
	private TextView addTextView,toAddView,submitView,messageView,emptyMessageView;
	/**
	 * Add and edit results are told apart by these codes; submitRequestCode also serves as the
	 * network request id, so its reply reaches case 2.
	 */
	private final int addRequestCode = 1;
	private final int submitRequestCode = 2;
	private final int addResultCode = 1;
	private final int editRequestCode = 3;
	private CloseAdapter adapter;
	ArrayList closeList = new ArrayList();
	/**
	 * These stay empty until the first load succeeds, and submitting is ignored while min or max
	 * is empty.
	 */
	private String minCount = "",maxCount = "",message = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.close_manager);
		initViews();
		loadData();
	}
	
	/**
	 * Exactly one of the empty layout and the content layout is visible at a time.
	 */
	private void showEmptyState(boolean show){
		if(show){
			emptyLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		emptyLayout = (LinearLayout) findViewById(R.id.fram_empty);
		contentLayout = (RelativeLayout) findViewById(R.id.fram_container);
		backLayout.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_container);
		addTextView = (TextView) findViewById(R.id.tv_cont_add);
		addTextView.setOnClickListener(this);
		adapter = new CloseAdapter(closeList,this);
		// Sends the tapped Close and its position; the same position comes back as "index" so that
		// row can be replaced.
		adapter.setItemListener(new OnItemEditListener() {
			
			@Override
			public void onClick(int position) {
				Intent i = new Intent(CloseManagerActivity.this,AddCloseActivity.class);
				i.putExtra("edit", (Serializable)closeList.get(position));
				i.putExtra("index", position);
				startActivityForResult(i, editRequestCode);
			}
		});
		listView.setAdapter(adapter);
	    
		toAddView = (TextView) findViewById(R.id.tv_to_add);
		submitView = (TextView) findViewById(R.id.tv_submit);
		messageView = (TextView) findViewById(R.id.tv_msg);
		emptyMessageView = (TextView) findViewById(R.id.tv_msg_em);
		submitView.setOnClickListener(this);
		toAddView.setOnClickListener(this);
	}

	private void loadData() {
		getHtmlFromServer(AppConfig.apiUrl,"mod=importentTxl&action=index&u_token="+AppHelper.getUserPrefs().getToken(), 1);
		LoadingHelper.showLoading(this);
	}
	
	@Override
	protected void onLoadStrSuccess(Httpbackdata model,int id) {
		switch (id) {
		case 1:
			LoadingHelper.dismissLoading();
			minCount = model.getDataMapValueByKey("min");
			maxCount = model.getDataMapValueByKey("max");
			message = model.getDataMapValueByKey("msg");
			// When the reply holds no entries, the empty state shows the server message and
			// closeList is left unchanged.
			if(model.getDataListNum()==0){
				showEmptyState(true);
				emptyMessageView.setText(message);
			   break;
			}
			showEmptyState(false);
			messageView.setText(message);
			// The add button is hidden once the count reaches max; for example, max "5" with five
			// entries hides it.
			if(model.getDataListNum()>=Integer.parseInt(maxCount)){
				addTextView.setVisibility(View.GONE);
			}else{
				addTextView.setVisibility(View.VISIBLE);
			}
			closeList.clear();
			closeList.addAll(BeanFactory.getBeanList(model.getDataListArray(), Close.class));
			adapter.notifyDataSetChanged();
			break;
		// A submit reply clears hasChanges, but the list is reloaded only when the reply carries a
		// message.
		case submitRequestCode:
			LoadingHelper.dismissLoading();
			hasChanges = false;
			String msg = model.getDataMapValueByKey("msg");
			if(!TextUtils.isEmpty(msg)){
				Toast.makeText(CloseManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
				loadData();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onLoadStrError(String errormsg,int id) {
		// hasChanges is cleared only when the error id equals -submitRequestCode, that is -2; any
		// other id leaves it set.
		if(id==-submitRequestCode){
			hasChanges = false;
		}
		LoadingHelper.dismissLoading();
		if(!TextUtils.isEmpty(errormsg)){
			showErrorDialog(errormsg);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any successful add or edit marks the list as changed and leaves the empty state.
		if(resultCode==RESULT_OK){
			if(!TextUtils.isEmpty(message)){
				messageView.setText(message);
			}
			hasChanges = true;
			showEmptyState(false);
			if(requestCode==addRequestCode){
				Close c = (Close)data.getSerializableExtra("c");
				// New entries go to the top of the list. With max 5, the fifth entry hides the add
				// button.
				closeList.add(0, c);
				adapter.notifyDataSetChanged();
			   if(!TextUtils.isEmpty(maxCount)&&closeList.size()>=Integer.parseInt(maxCount)){
				   addTextView.setVisibility(View.GONE);
			   }
			}else if(requestCode==editRequestCode){
				Close c = (Close)data.getSerializableExtra("c");
				int index = data.getIntExtra("index", 0);
				// Removing and then re-adding at the same index replaces the entry in place and
				// keeps the order of the others.
				closeList.remove(index);
				closeList.add(index, c);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	private void showErrorDialog(String msg) {
		new AlertDialogBuilder(this).setTitle("提示").setMessage(msg).setPositiveButton("知道了", new com.cylezo.credit.upload.close.CloseDialogNeutralListener(this)).create().show();
	}
	
	private void confirmExit() {
		new AlertDialogBuilder(this).setTitle("提示").setMessage("您还没有提交资料，确认现在返回吗?").setPositiveButton("确认", new CloseDialogExitListener(this)).setNegativeButton("取消", new CloseDialogPositiveListener(this)).create().show();
	}
	
	private boolean hasChanges;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(hasChanges){
				confirmExit();
			}else{
				finish();
			}
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			if(hasChanges){
				confirmExit();
			}else{
				finish();
			}
			break;
		case R.id.tv_submit:
			if(TextUtils.isEmpty(minCount)||TextUtils.isEmpty(maxCount)){
				return;
			}
			// Below the minimum, the server message is shown, or a fallback built from min; for
			// example, min 3 with two entries opens the dialog instead of submitting.
			if(closeList.size()<Integer.parseInt(minCount)){
				if(!TextUtils.isEmpty(message)){
					showMessageDialog(message);
				}else{
					showMessageDialog("您现在的联系人还不够"+Integer.parseInt(minCount)+"人,请完成后提交.");
				}
			}else{
				submitList();
			}
			break;
		case R.id.tv_to_add:
			startActivityForResult(new Intent(this,AddCloseActivity.class), addRequestCode);
			break;
		case R.id.tv_cont_add:
			startActivityForResult(new Intent(this,AddCloseActivity.class), addRequestCode);
			break;
		default:
			break;
		}
	}

	private void showMessageDialog(String msg){
		new AlertDialogBuilder(this).setTitle("提示").setMessage(msg).setPositiveButton("知道了", new com.cylezo.credit.upload.close.CloseDialogCancelListener(this)).create().show();
	}
	
	private void submitList() {
		if(TextUtils.isEmpty(minCount)||TextUtils.isEmpty(maxCount)){
			return;
		}
		String[] phones = new String[closeList.size()];
		for(int i=0;i<closeList.size();i++){
			phones[i] = ((Close)closeList.get(i)).getPhone();
		}
		// Every pair of phones is compared, and the first duplicate stops the submit with a toast;
		// for [a, b, a] the match is found at i=0, j=2.
		for (int i = 0; i < phones.length - 1; i++) {
	        for (int j = i + 1; j < phones.length; j++) {
	           if (phones[i].equals(phones[j])) {
	               Toast.makeText(CloseManagerActivity.this, "存在相同的电话"+phones[i], Toast.LENGTH_SHORT).show();
	               return;
	           }
	        }
	    }
		
		int min = Integer.parseInt(minCount);
		int max = Integer.parseInt(maxCount);
		if(closeList.size()<min){
			Toast.makeText(CloseManagerActivity.this, "至少添加"+min+"个", Toast.LENGTH_SHORT).show();
			return;
		}
		if(closeList.size()>max){
			Toast.makeText(CloseManagerActivity.this, "至多添加"+max+"个", Toast.LENGTH_SHORT).show();
			return;
		}
		// Joins each entry's toString with ";" and drops the trailing separator, so "A;B;" is sent
		// as "A;B".
		StringBuilder builder = new StringBuilder();
		Iterator iterator = closeList.iterator();
		while(iterator.hasNext()){
			builder.append(((Close) iterator.next()).toString()+";");
		}
		// Sent with submitRequestCode so that the reply reaches case 2 of onLoadStrSuccess.
		getHtmlFromServer(AppConfig.apiUrl,"mod=importentTxl&action=tijiao&txl="+builder.toString().substring(0, builder.length()-1)+"&u_token="+AppHelper.getUserPrefs().getToken(), submitRequestCode);
		LoadingHelper.showLoadingWithMessage(this, "更新中...");
	}
	
}
