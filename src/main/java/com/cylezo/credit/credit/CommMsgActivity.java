/*
 * Lists the conversations of one kind and opens a chat when a row is tapped. onCreate reads the
 * type before initViews, because initViews uses it to set the title and build the adapter.
 * onResume then reloads the adapter's items each time the screen comes back, so counts changed
 * inside a chat show when the user returns. A row tap moves that row's unread count off the shared
 * badge before ChatActivity starts.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.credit.credit.adapter.ConversationAdapter;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

import java.util.Map;

import ren.android.ddle.R;

public class CommMsgActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private String msgType;
	private TextView titleView;
	private ConversationAdapter adapter;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The type extra picks the title, the conversations listed and whether the create button appears.
		if( getIntent().hasExtra("type") ){
			msgType = getIntent().getStringExtra("type");
		}
		setContentView(R.layout.credit_ctivity_comm_message);
		initViews();
	}
	
	private void initViews(){
		findViewById(R.id.img_contact_fanhui).setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.tv_contact_title);
		// Any other type leaves the title blank, and only "qun" shows the create button.
		if( msgType.equals("friends") ){
			titleView.setText("好友消息");
		}else if( msgType.equals("qun") ){
			titleView.setText("群消息");
			findViewById(R.id.createQunImg).setVisibility(View.VISIBLE);
			findViewById(R.id.createQunImg).setOnClickListener(this);
		}else if( msgType.equals("system") ){
			titleView.setText("系统消息");
		}else{
			titleView.setText("");
		}
		// The conversations of this kind, as MessageFragment lists all of them.
		adapter = new ConversationAdapter(this, msgType);
		ListView listView = (ListView) findViewById(R.id.lv_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads and then notifies, since rows may have changed while another screen was in
		// front.
		adapter.loadItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// As MessageItemClickListener: the row's unread count leaves the badge, then its chat opens.
		Map item = adapter.getMapAt(position);
		// The unread value is a string in the row map, and parseInt throws on anything that is not
		// a whole number.
		AppHelper.getDefaultPrefs().subtractCreditNoticeMsg(Integer.parseInt((String) item.get("unread")));
		// The badge refresh runs only when a base activity is held.
		if (CurrentActivityHolder.getInstance().getBaseActivity() != null)
			CurrentActivityHolder.getInstance().getBaseActivity().updateUnreadState(3);
		startActivity(new Intent(this, ChatActivity.class).putExtra("cqid", (String) item.get("cqid"))
				.putExtra("root", CommMsgActivity.class.getName()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_contact_fanhui:
			finish();
			break;
		case R.id.createQunImg:
			// The create button only shows a short toast and opens no screen.
			Toast.makeText(getApplicationContext(), getString(R.string.alter_now_open), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
