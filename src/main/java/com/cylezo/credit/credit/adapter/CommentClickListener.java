/*
 * Opens the profile behind a comment when its avatar is tapped, reading the map at its stored
 * position in the owner's current list. If is_company is "0", it starts PersonZoom with pluid as
 * uid. If it is "1", it starts NShowActivity with pluid as cqid. Any other value does nothing.
 */
package com.cylezo.credit.credit.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;

import java.util.HashMap;

class CommentClickListener implements View.OnClickListener {

	final CommentAdapter owner;
	final int position;
	
	CommentClickListener(CommentAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(((String)((HashMap)owner.items.get(position)).get("is_company")).equals("0"))
		{
		    owner.context.startActivity(new Intent(owner.context, PersonZoom.class)
		        .putExtra("uid", (String)((HashMap)owner.items.get(position)).get("pluid")));
		}
		else if(((String)((HashMap)owner.items.get(position)).get("is_company")).equals("1"))
		{
		    owner.context.startActivity(new Intent(owner.context, NShowActivity.class)
		        .putExtra("cqid", (String)((HashMap)owner.items.get(position)).get("pluid")));
		}
	}
}
