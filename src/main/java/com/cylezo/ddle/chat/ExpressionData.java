package com.cylezo.ddle.chat;

import ren.android.ddle.R;

/**
 * The chat's expression (emoji) table. Entry i of every array describes the same expression: its
 * image, its name, its number, the tag written into message text ("[f0" + two digits + "]"), and the
 * tag's name without brackets. Page one of the expression panel shows the first 24 images.
 */
public class ExpressionData {

	public static int[] images = new int[] { R.drawable.f000, R.drawable.f001, R.drawable.f002, R.drawable.f003, R.drawable.f004, R.drawable.f005,
			R.drawable.f006, R.drawable.f007, R.drawable.f008, R.drawable.f009, R.drawable.f010, R.drawable.f011,
			R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015, R.drawable.f016, R.drawable.f017,
			R.drawable.f018, R.drawable.f019, R.drawable.f020, R.drawable.f021, R.drawable.f022, R.drawable.f023 };

	public static String[] texts = new String[] { "微笑", "撇嘴", "色", "发呆", "得意", "流泪",
			"害羞", "闭嘴", "睡", "大哭", "尴尬", "发怒",
			"调皮", "呲牙", "惊讶", "难过", "酷", "冷汗",
			"抓狂", "吐", "偷笑", "可爱", "白眼", "傲慢" };

	public static int[] codes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 };

	public static String[] tags = new String[] { "[f000]", "[f001]", "[f002]", "[f003]", "[f004]", "[f005]",
			"[f006]", "[f007]", "[f008]", "[f009]", "[f010]", "[f011]",
			"[f012]", "[f013]", "[f014]", "[f015]", "[f016]", "[f017]",
			"[f018]", "[f019]", "[f020]", "[f021]", "[f022]", "[f023]" };

	public static int[] ids = images;

	public static String[] keys = new String[] { "f000", "f001", "f002", "f003", "f004", "f005",
			"f006", "f007", "f008", "f009", "f010", "f011",
			"f012", "f013", "f014", "f015", "f016", "f017",
			"f018", "f019", "f020", "f021", "f022", "f023" };
}
