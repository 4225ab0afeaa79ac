/*
 * Backs the chat list with message maps that ChatMsgDao returns for one peer, shown in the reverse
 * of the DAO's order. getView dispatches on each map's "type" string: 1, 2 and 3 bind text rows, 5
 * binds a voice row, and any other value hands back convertView untouched. The binders attach this
 * package's listener classes, which call back into the shared context, MediaPlayer, popup window,
 * playingPosition and voiceAnimation fields. Voice playback turns a file name into a local path.
 * When the cached file is missing it downloads the file first and lets MessageHandler play it once
 * the download reports back.
 */
package com.cylezo.ddle.chat.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.chat.ExpressionParser;
import com.cylezo.ddle.chat.database.ChatMsgDao;
import com.cylezo.ddle.image.HttpManager;
import com.cylezo.ddle.util.RelativeTimeFormatter;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ren.android.ddle.R;

// 消息Adapter类
@SuppressLint("NewApi")
public class MessageAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Holds maps with String keys and String values. reload replaces the whole list, append and
	 * prepend edit it in place, and VoiceClickListener reads and updates it directly.
	 */
	List/* <Map<String, String>> */items;

	// 播放更新动画
	AnimationDrawable voiceAnimation;
	/**
	 * Link, web and popup paths cast this to ChatActivity, and sharing casts it to BaseActivity,
	 * so those paths need such an activity.
	 */
	Context context;
	PopupWindow popupWindow;
	/**
	 * VoiceClickListener writes this before playback, and it also tags a started download.
	 * MessageHandler plays the download only if this value still matches.
	 */
	int playingPosition = 0;// 正在播放的位置

	/**
	 * Side of the last inflated text row; bindTextItem drops a recycled view built for the other
	 * side, so a left layout is not reused for a right message.
	 */
	private boolean leftSide = true;
	private String peerId;
	private ChatMsgDao history;

	private LayoutInflater inflater;
	/**
	 * One player is shared by all voice rows, so starting any clip stops the previous one, and
	 * each voice bind replaces its completion listener.
	 */
	MediaPlayer player = new MediaPlayer();
	// 语音下载完成后的回调
	private Handler handler = new MessageHandler(this);

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public MessageAdapter(Context context, String peerId, ChatMsgDao chatMsgDao) {
		this.context = context;
		this.peerId = peerId;
		this.history = chatMsgDao;
		this.reload(0);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Reads the first (page + 1) * 10 messages in one query rather than a single page, e.g. page 2
	 * reads up to 30, then reverses them. Replacing the list drops appended maps the DAO does not
	 * also hold.
	 */
	public void reload(int page) {
		this.items = this.history.getMsgMaps(peerId, (page + 1) * 10);
		Collections.reverse(items);
		this.notifyDataSetChanged();
	}

	/**
	 * Asks the DAO about 10 rows starting at offset page * 10, e.g. page 3 covers rows 30 to 39.
	 */
	public boolean hasPage(int page) {
		return this.history.hasMsgs(peerId, page * 10, 10);
	}

	public void appendMessage(Map msg) {
		this.items.add(msg);
		this.notifyDataSetChanged();
	}

	public void prependMessage(Map msg) {
		this.items.add(0, msg);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return this.items.size();
	}

	public Map getMessage(int position) {
		return (Map) this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		Map item;

		item = (Map) this.items.get(position);
		int layout_type = Integer.parseInt((String) item.get("type"));
		if (layout_type == 1) {
			rowView = this.bindTextItem(item, convertView, position);
		} else if (layout_type == 2) {
			rowView = this.bindTextItem(item, convertView, position);
		} else if (layout_type == 3) {
			rowView = this.bindTextItem(item, convertView, position);
		} else if (layout_type == 5) {
			rowView = this.bindVoiceItem(item, convertView, position);
		} else {
			// Unknown types reuse convertView as is, which may be null or may still show an
			// earlier message.
			rowView = convertView;
		}

		return rowView;
	}

	/**
	 * Binds a voice map. "iscom" equal to "1" selects the left layout, "time" holds seconds,
	 * "addtime" is shown followed by a double quote, "syopened" marks unheard clips, and
	 * "contentimg" names the file VoiceClickListener plays.
	 */
	private View bindVoiceItem(Map item, View convertView, int position) {
		boolean left_side = ((String)item.get("iscom")).equals("1");
		View rowView = convertView;
		ViewHolder holder;
		int layout_type = Integer.parseInt((String) item.get("type"));
		if (isOtherSide(rowView, layout_type, left_side)) {
			rowView = null;
		}
		// Holders are stored under R.id.ChatTextView + type. A recycled text row (type 1)
		// therefore has no holder under the voice key (type 5), and a new row is inflated.
		if (rowView == null || rowView.getTag(R.id.ChatTextView + layout_type) == null) {
			holder = new ViewHolder();

			if (left_side) {
				rowView = inflater.inflate(R.layout.chat_item_left, null);
			} else {
				rowView = inflater.inflate(R.layout.chat_item_right, null);
				holder.failedText = (TextView) rowView.findViewById(R.id.shibai);
			}
			holder.avatar = ((ImageView) rowView.findViewById(R.id.icon));
			holder.timeText = ((TextView) rowView.findViewById(R.id.datetime));
			holder.voiceIcon = ((ImageView) rowView.findViewById(R.id.img_sound));
			holder.voiceIcon.setVisibility(View.VISIBLE);
			holder.progressBar = ((ProgressBar) rowView.findViewById(R.id.progressBar1));
			holder.sendTimeText = (TextView) rowView.findViewById(R.id.tv_time_chat);
			// Stores the layout's original colors on the label itself, so a reused row can go back
			// from red to its normal color.
			holder.sendTimeText.setTag(R.id.tv_time_chat, holder.sendTimeText.getTextColors());
			rowView.setTag(R.id.ChatTextView + layout_type, holder);
		} else {
			holder = (ViewHolder) rowView.getTag(R.id.ChatTextView + layout_type);
		}

		// Converts seconds to milliseconds, e.g. "90" becomes 90000 before formatting.
		holder.timeText.setText(RelativeTimeFormatter.formatRelative(Long
				.parseLong((String) item.get("time")) * 1000));
		holder.timeText.setVisibility(View.VISIBLE);

		HttpManager.displayAvatar((String)item.get("avatar"), holder.avatar);

		String awhiteStr = " ";
		int sytime = Integer.parseInt((String)item.get("sytime"));
		for (int i = 0; i < sytime; i++) {
			awhiteStr += " ";
		}
		if (left_side) {
			holder.voiceIcon.setImageResource(R.drawable.voice1);
		} else {
			holder.voiceIcon.setImageResource(R.drawable.v3);
		}
		holder.sendTimeText.setVisibility(View.VISIBLE);
		holder.sendTimeText.setText((String)item.get("addtime") + "\"");

		holder.voiceIcon.setOnClickListener(new VoiceClickListener(this, position, left_side, holder));

		// Replaces the shared player's completion listener with one for this holder. The most
		// recently bound voice row owns it.
		player.setOnCompletionListener(new VoiceCompletionListener(this, left_side, holder));

		// Only exactly "0" counts as unheard. VoiceClickListener changes it to "1" and refreshes
		// the list.
		if (((String)item.get("syopened")).equals("0")) {
			// 未听过的语音标红
			holder.sendTimeText.setTextColor(Color.RED);
		} else {
			holder.sendTimeText.setTextColor((ColorStateList) holder.sendTimeText.getTag(R.id.tv_time_chat));
		}
		holder.avatar.setOnClickListener(new AvatarClickListener(this, item));

		if (!left_side) {
			holder.progressBar.setVisibility(View.GONE);
			holder.failedText.setVisibility(View.GONE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
		}
		return rowView;
	}

	/**
	 * Binds a text map. "addtime" holds seconds, "sender_id" without its first two characters keys
	 * the avatar, and "value" is the text, parsed for face codes and then relinked.
	 */
	private View bindTextItem(Map item, View convertView, int position) {
		boolean left_side = ((String)item.get("iscom")).equals("1");
		View rowView = convertView;
		ViewHolder holder;
		int layout_type = Integer.parseInt((String) item.get("type"));
		// A recycled view built for the other side is discarded.
		if (isOtherSide(rowView, layout_type, left_side)) {
			rowView = null;
		}
		if (rowView == null || rowView.getTag(R.id.ChatTextView + layout_type) == null) {
			holder = new ViewHolder();

			if (left_side) {
				this.leftSide = true;
				rowView = inflater.inflate(R.layout.chat_item_left, null);
			} else {
				this.leftSide = false;
				rowView = inflater.inflate(R.layout.chat_item_right, null);
				// 发送失败提示
				holder.failedText = (TextView) rowView.findViewById(R.id.shibai);
			}
			holder.avatar = ((ImageView) rowView.findViewById(R.id.icon));
			holder.timeText = ((TextView) rowView.findViewById(R.id.datetime));
			holder.contentText = ((TextView) rowView.findViewById(R.id.textView2));

			holder.progressBar = ((ProgressBar) rowView.findViewById(R.id.progressBar1));
			holder.bubble = (RelativeLayout) rowView.findViewById(R.id.relativeLayout1);
			rowView.setTag(R.id.ChatTextView + layout_type, holder);
		} else {
			holder = (ViewHolder) rowView.getTag(R.id.ChatTextView + layout_type);
		}

		holder.timeText.setText(RelativeTimeFormatter.formatRelative(Long
				.parseLong((String) item.get("addtime")) * 1000));
		holder.timeText.setVisibility(View.VISIBLE);

		// substring(2) drops a two-character prefix, e.g. "u_42" gives "42". An id shorter than
		// two characters throws here.
		HttpManager.displayAvatar(((String)item.get("sender_id")).substring(2), holder.avatar);

		holder.contentText.setText(buildFaceText((String) item.get("value")));
		holder.avatar.setOnClickListener(new SenderClickListener(this, item));
		holder.bubble.setOnLongClickListener(new MessageLongClickListener(this, item));

		linkifyUrls(holder.contentText);

		if (!left_side) {
			holder.progressBar.setVisibility(View.GONE);
			if (holder.failedText != null) {
				holder.failedText.setVisibility(View.GONE);
			}
		} else {
			holder.progressBar.setVisibility(View.GONE);
		}

		return rowView;
	}

	/**
	 * The pattern matches codes such as "[f012]": "[f0", then two digits, then "]". Any exception
	 * from the parser is printed and null is returned, which leaves the text view empty.
	 */
	private SpannableString buildFaceText(String value) {
		SpannableString span = null;
		try {
			span = ExpressionParser.parseExpressions(this.context, value, "\\[f0[0-9]{2}\\]");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return span;

	}

	// Right-side holders carry the failure label, left-side holders do not.
	private boolean isOtherSide(View rowView, int layout_type, boolean left_side) {
		ViewHolder holder = rowView == null ? null
				: (ViewHolder) rowView.getTag(R.id.ChatTextView + layout_type);
		// Example: a right-row holder (failedText set) met while binding a left message gives
		// false != true, so it is the other side. With no holder under this type's key the result
		// is false, and the caller's tag check inflates a new row instead.
		return holder != null && (holder.failedText == null) != left_side;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			AppHelper.openWebPage("" + v.getTag(), (ChatActivity)this.context);
		}
	}

	/**
	 * Only Spannable text is changed. Each URLSpan is removed from the copy and its range
	 * gets a LinkClickSpan instead.
	 */
	public void linkifyUrls(TextView tv) {
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {

			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (URLSpan urlSpan : urlSpans) {
				style.removeSpan(urlSpan);
			}

			for (URLSpan urlSpan : urlSpans) {
				// Each URL keeps its range from the original text, read from sp because removing
				// spans from the copy shifts no characters.
				style.setSpan(new LinkClickSpan(this, urlSpan.getURL()), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			}
			tv.setText(style);
		}
	}

	/**
	 * ".txt" names map to a cached file under the configured "sound_pre" prefix; if absent, a
	 * download tagged with playingPosition starts and the handler plays it later. ".l" names sit
	 * in the cache directory. "" and other names are ignored.
	 */
	void playVoice(String voiceName) {
		if (voiceName.equals("")) {
			return;
		}

		if (voiceName.endsWith(".txt")) {
			String mp3Name = AppConfig.getConfig("sound_pre") + voiceName;
			voiceName = AppConfig.getCacheFilePath(mp3Name);
			// On a cache miss the download is tagged with playingPosition, so callers must set
			// that field first. MessageHandler later plays the file through playVoiceWithToast if
			// the tag still matches.
			if (new File(voiceName).isFile() == false) {
				// 本地没有缓存时先下载，下载完成后由handler播放
				HttpManager.download(mp3Name, playingPosition, handler);
				return;
			}
		} else if (voiceName.endsWith(".l")) {
			voiceName = AppConfig.getCachePath() + "/" + voiceName;
		} else {
			return;
		}

		try {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
			player.setDataSource(voiceName);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Resolves paths the same way as playVoice, but a cache miss shows a toast instead of
	 * downloading again, so the post-download path never starts another download. It installs
	 * SilentCompletionListener, so the row icon is not reset when this clip ends.
	 */
	void playVoiceWithToast(String voiceName) {
		if (voiceName.equals("")) {
			return;
		}
		if (voiceName.endsWith(".txt")) {
			String mp3Name = AppConfig.getConfig("sound_pre") + voiceName;
			voiceName = AppConfig.getCacheFilePath(mp3Name);
			if (new File(voiceName).isFile() == false) {
				Toast.makeText(context, voiceName + "语音文件获取失败", Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (voiceName.endsWith(".l")) {
			voiceName = AppConfig.getCachePath() + "/" + voiceName;
		} else {
			return;
		}

		try {
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
			player.setDataSource(voiceName);
			player.prepare();
			player.start();
			player.setOnCompletionListener(new SilentCompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a full-screen focusable popup centered on ChatActivity's root layout. The background
	 * drawable is set so that outside touches and the back key can dismiss it.
	 */
	void showPopup(Map message) {
		View popupView = LayoutInflater.from(context).inflate(R.layout.credit_n_copy_msg_pop, null);
		/* 新建弹出框 */
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.showAtLocation(((ChatActivity) context).getRootLayout(), Gravity.CENTER, 0, 0);

		popupView.findViewById(R.id.rl_pop_out).setOnClickListener(
				new PopupClickListener(this, message));
		popupView.findViewById(R.id.pop_title).setOnClickListener(
				new PopupClickListener(this, message));
		popupView.findViewById(R.id.pop_copy).setOnClickListener(
				new PopupClickListener(this, message));
		popupView.findViewById(R.id.pop_share).setOnClickListener(
				new PopupClickListener(this, message));
	}

}
