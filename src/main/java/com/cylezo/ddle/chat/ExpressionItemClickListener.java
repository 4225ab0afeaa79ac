package com.cylezo.ddle.chat;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an expression of page one writes its tag at the input's cursor, shown as its image.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
	private static final String REGEX = "\\[f0[0-9]{2}\\]";
	final ChatActivity activity;

	ExpressionItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Editable text = activity.messageInput.getText();
		int start = Math.max(activity.messageInput.getSelectionStart(), 0);
		text.insert(start, ExpressionParser.parseExpressions(activity, activity.expressionTags[position], REGEX));
	}
}
