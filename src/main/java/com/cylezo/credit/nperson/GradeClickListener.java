/*
 * Opens the grade's click link as a web page when its row button is tapped. SynthesizeGradeAdapter
 * attaches this listener only when isSelf is set, and hostContext must be an Activity for the cast
 * to work.
 */
package com.cylezo.credit.nperson;

import android.app.Activity;
import android.view.View;

import com.cylezo.credit.nperson.bean.SynthesizeGrade;
import com.cylezo.ddle.AppHelper;

class GradeClickListener implements View.OnClickListener {

	final SynthesizeGradeAdapter adapter;
	final SynthesizeGrade grade;
	
	GradeClickListener(final SynthesizeGradeAdapter adapter, final SynthesizeGrade grade) {
		this.adapter = adapter;
		this.grade = grade;
	}
	
	@Override
	public void onClick(View v) {
		AppHelper.openWebPage(this.grade.getClick(), (Activity)this.adapter.hostContext);
	}

}
