/*
 * Callback that receives the list position of the row whose edit button was tapped.
 */
package com.cylezo.credit.upload.close;

public interface OnItemEditListener {

	public void onClick(int position);
}
