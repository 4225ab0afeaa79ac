/*
 * Lists chat sessions read from the local ChatMsgDao store, one row per session. The constructor
 * chooses a session kind from its type string and loads the list at once. loadItems can reload the
 * list later but does not notify the view. getView turns each last message's emoji codes into
 * spans and its timestamp in seconds into a relative time.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylezo.ddle.chat.EmojiParser;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.RelativeTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ren.android.ddle.R;

public class ConversationAdapter extends BaseAdapter {

	private ArrayList items;

	private ConversationViewHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private String type = "";
	private ChatMsgDao chatStore;

	@Override
	public Object getItem(int position) {
		return getMapAt(position);
	}

	public ConversationAdapter(Context context, String type) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		this.chatStore = new ChatMsgDao(context);

		loadItems();
	}

	/**
	 * "system" selects session kind 4, "qun" selects 3 and "friends" selects 1; any other value,
	 * including the empty default, selects 2.
	 */
	public void loadItems() {
		if (type.equals("system")) {
			this.items = this.chatStore.getSessions(4);
		} else if (type.equals("qun")) {
			this.items = this.chatStore.getSessions(3);
		} else if (type.equals("friends")) {
			this.items = this.chatStore.getSessions(1);
		} else {
			this.items = this.chatStore.getSessions(2);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Map getMapAt(int position) {
		return (Map) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ConversationViewHolder();
			convertView = this.inflater.inflate(R.layout.credit_message_item,
					null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.shichang_remendaikuan_qiye_log);
			holder.name = (TextView) convertView
					.findViewById(R.id.shichang_remendaikuan_qiye_name);
			holder.info = (TextView) convertView
					.findViewById(R.id.shichang_remendaikuan_qiye_xinxi);

			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.status = (TextView) convertView.findViewById(R.id.tv_statue);
			convertView.setTag(holder);
		} else {
			holder = (ConversationViewHolder) convertView.getTag();
		}

		HashMap item = (HashMap) items.get(position);

		// The avatar value is cqid without its first two characters; a cqid shorter than two
		// characters makes substring throw.
		HttpManager.displayAvatar(
				((String) item.get("cqid")).substring(2), holder.avatar);
		
		holder.name.setText((CharSequence) item.get("name"));
		holder.info.setText(highlightEmoji(((String) item.get("lasttxt"))));
		// lasttime holds seconds as a decimal string, and multiplying by 1000 gives milliseconds,
		// e.g. "120" becomes 120000; a non-numeric value throws NumberFormatException.
		holder.time.setText(RelativeTimeFormatter.formatRelative(Long
				.parseLong((String) (item.get("lasttime"))) * 1000L));
		// An unread value of "0" hides the badge; any other string is shown unchanged.
		if (((String) item.get("unread")).equals("0")) {
			holder.status.setVisibility(View.GONE);
		} else {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setText((CharSequence) item.get("unread"));
		}

		return convertView;
	}

	/**
	 * Turns codes matching [f0 plus two digits], such as [f012], into emoji spans. If parsing
	 * throws, it prints the trace and returns null, so the row shows no message text.
	 */
	private SpannableString highlightEmoji(String text) {
		SpannableString ss = null;
		try {
			ss = EmojiParser.toSpannable(context, text, "\\[f0[0-9]{2}\\]");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ss;
	}
}
