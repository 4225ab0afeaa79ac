package com.cylezo.ddle.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns expression tags in message text into their images.
 */
public class ExpressionParser {

	/**
	 * Returns text as a SpannableString in which every match of regex that is a tag of
	 * ExpressionData (e.g. "[f003]") shows that expression's image, sized to about 20 dp. Other
	 * matches stay as text. Null text throws.
	 */
	public static SpannableString parseExpressions(Context context, String text, String regex) {
		SpannableString span = new SpannableString(text);
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find()) {
			int index = indexOf(matcher.group());
			if (index < 0) {
				continue;
			}
			Drawable drawable = context.getResources().getDrawable(ExpressionData.images[index]);
			drawable.setBounds(0, 0, size, size);
			span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** Position of tag in ExpressionData.tags, or -1. */
	static int indexOf(String tag) {
		for (int i = 0; i < ExpressionData.tags.length && i < ExpressionData.images.length; i++) {
			if (ExpressionData.tags[i].equals(tag)) {
				return i;
			}
		}
		return -1;
	}
}
