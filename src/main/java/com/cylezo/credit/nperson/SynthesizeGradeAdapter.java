/*
 * Renders each SynthesizeGrade as a row with avatar, score, name, tip, count and a button, reusing
 * rows through an NPersonViewHolder kept as the view's tag. The isSelf flag, fixed at
 * construction, decides whether the button shows the grade's button text and opens its link
 * through GradeClickListener, or is hidden.
 */
package com.cylezo.credit.nperson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.nperson.bean.SynthesizeGrade;
import com.cylezo.ddle.image.HttpManager;

import java.util.List;

import ren.android.ddle.R;

public class SynthesizeGradeAdapter extends BaseListAdapter {

	/**
	 * Kept for GradeClickListener, which casts it to Activity when opening a link.
	 */
	Context hostContext;

	public SynthesizeGradeAdapter(List list, Context ctx, boolean isSelf) {
		super(list);
		this.hostContext = ctx;
		this.isSelf = isSelf;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View newConvertView = convertView;
		NPersonViewHolder holder;
		// A recycled row already carries its holder in the plain tag, so the view lookups happen
		// once per inflated row.
		if (newConvertView == null) {
			holder = new NPersonViewHolder(this);
			newConvertView = View.inflate(context, R.layout.synthesize_grade_item, null);
			holder.avatarView = (CircularImageView) newConvertView.findViewById(R.id.cv_avatar);
			holder.scoreView = (TextView) newConvertView.findViewById(R.id.tv_ranking);
			holder.nameView = (TextView) newConvertView.findViewById(R.id.tv_num);
			holder.tipView = (TextView) newConvertView.findViewById(R.id.tv_msg);
			holder.countView = (TextView) newConvertView.findViewById(R.id.tv_msg_num);
			holder.buttonView = (TextView) newConvertView.findViewById(R.id.tv_ranking_highmark);
			newConvertView.setTag(holder);
		} else {
			holder = (NPersonViewHolder) newConvertView.getTag();
		}
		SynthesizeGrade grade = (SynthesizeGrade) this.list.get(position);
		// Going by the code, scoreView shows score, nameView shows name and tipView shows tip.
		holder.scoreView.setText(grade.getScore());
		holder.nameView.setText(grade.getName());
		holder.tipView.setText(grade.getTip());
		// The count is wrapped in parentheses, so a num of 3 shows as (3).
		holder.countView.setText("(" + grade.getNum() + ")");
		// The branch depends only on isSelf, which is the same for every row of this adapter, so
		// hidden buttons stay hidden when rows are reused.
		if (this.isSelf) {
			holder.buttonView.setText(grade.getBtnname());
			holder.buttonView.setOnClickListener(new GradeClickListener(this, grade));
		} else {
			holder.buttonView.setVisibility(View.GONE);
		}
		HttpManager.displayAvatar(grade.getImg(), holder.avatarView);
		return newConvertView;
	}
	
	/**
	 * Set once in the constructor from the activity's check against the signed-in user's id.
	 */
	private boolean isSelf;

}
