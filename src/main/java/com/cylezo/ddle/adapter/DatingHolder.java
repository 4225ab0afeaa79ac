/*
 * Holds a dating row's root layout and name view for reuse.
 */
package com.cylezo.ddle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DatingHolder {

	// 根布局
	public LinearLayout rootLayout;
	// 姓名
	public TextView nameText;
}
