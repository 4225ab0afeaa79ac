package com.cylezo.ddle.chat;

import android.content.Context;
import android.text.SpannableString;

/**
 * Expression images for texts shown outside the chat screen (the conversation list); the same
 * parsing as the chat's ExpressionParser.
 */
public class EmojiParser {

	public static SpannableString toSpannable(Context context, String text, String regex) {
		return ExpressionParser.parseExpressions(context, text, regex);
	}
}
