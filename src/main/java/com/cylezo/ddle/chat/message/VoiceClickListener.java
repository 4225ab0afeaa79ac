/*
 * Toggles voice playback for one row. It records the row as playingPosition, marks an unheard
 * message as heard and swaps in the side's animated icon. It then stops the shared player if
 * anything is playing, or else starts this row's clip and its animation. adapter.voiceAnimation is
 * shared across rows, so a click first stops the animation of any clip still playing.
 */
package com.cylezo.ddle.chat.message;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.Map;

import ren.android.ddle.R;

class VoiceClickListener implements View.OnClickListener {

	final MessageAdapter adapter;
	final int position;
	final boolean isLeft;
	final ViewHolder holder;

	VoiceClickListener(MessageAdapter adapter, int position, boolean isLeft, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.isLeft = isLeft;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.playingPosition = position;
		// Marking the message heard and refreshing the list repaints its label in the normal
		// color.
		if (((String)((Map) adapter.items.get(adapter.playingPosition)).get("syopened")).equals("0")) {
			((Map) adapter.items.get(adapter.playingPosition)).put("syopened", "1");
			adapter.notifyDataSetChanged();
		}

		if (isLeft) {
			holder.voiceIcon.setImageResource(R.drawable.voice_left_anim);
		} else {
			holder.voiceIcon.setImageResource(R.drawable.voice_right_anim);
		}
		if (adapter.player.isPlaying() && adapter.voiceAnimation != null) {
			adapter.voiceAnimation.stop();
		}
		adapter.voiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
		if (adapter.player.isPlaying()) {
			adapter.player.stop();
			adapter.voiceAnimation.stop();
			if (isLeft) {
				holder.voiceIcon.setImageResource(R.drawable.voice1);
			} else {
				holder.voiceIcon.setImageResource(R.drawable.v3);
			}
		} else {
			adapter.playVoice((String)adapter.getMessage(adapter.playingPosition).get("contentimg"));
			// On a cache miss playVoice returns without starting, so the animation stays still
			// until a later tap.
			if (adapter.player.isPlaying()) {
				adapter.voiceAnimation.start();
			}
		}
	}
}
