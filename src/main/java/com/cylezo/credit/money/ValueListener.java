package com.cylezo.credit.money;

/**
 * 用于多种数据传递的监听器
 */
public interface ValueListener {

	void onPositionSelected(int position);

	void onResult(Object value);
	
	void onRangeChanged(int min, int max);

}
