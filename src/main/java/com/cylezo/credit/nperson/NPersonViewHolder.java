/*
 * Holds one row's avatar and five text views, along with the SynthesizeGradeAdapter that created
 * the holder.
 */
package com.cylezo.credit.nperson;

import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

class NPersonViewHolder {
	final SynthesizeGradeAdapter owner;
	CircularImageView avatarView;
	TextView tipView, buttonView, nameView, countView, scoreView;

	NPersonViewHolder(SynthesizeGradeAdapter owner) {
		this.owner = owner;
	}
}
