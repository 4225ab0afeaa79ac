/*
 * Presents a menu of guarantee lists. Each row opens WSCreditGuaranteeActivity with a dstate code,
 * and VIP users also get a row that opens VipPayForAnother. onCreate sets isVip from the vip extra
 * before initViews, since initViews uses it to show or hide the VIP row and its dividers. The rows
 * pass this as their click listener, so setOnClickListener(this) only compiles because
 * BaseActivity is a View.OnClickListener, and every tap is routed through onClick.
 */
package com.cylezo.credit.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cylezo.credit.credit.vip.VipPayForAnother;
import com.cylezo.ddle.BaseActivity;

import ren.android.ddle.R;

public class MyGuaranteeActivity extends BaseActivity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the string "1" makes the user VIP, and any other value, or no extra at all, leaves
		// isVip false.
		if(getIntent().hasExtra("vip")){
			if("1".equals(getIntent().getStringExtra("vip"))){
				isVip=true;
			}else{
				isVip = false;
			}
		}

		setContentView(R.layout.myguarantee);
		initViews();

	}
	private boolean isVip;

	private void initViews() {
		if(isVip){
			// The VIP row gets a listener only here, so when it is hidden it also has none.
			findViewById(R.id.ll_guarantee_overdue_vip).setOnClickListener(this);

			findViewById(R.id.divider_line_bottom).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_vip).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_guarantee_overdue_vip).setVisibility(View.VISIBLE);

			findViewById(R.id.divider_line_bottom_thin).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.divider_line_bottom).setVisibility(View.GONE);
			findViewById(R.id.ll_vip).setVisibility(View.GONE);
			findViewById(R.id.ll_guarantee_overdue_vip).setVisibility(View.GONE);

			findViewById(R.id.divider_line_bottom_thin).setVisibility(View.GONE);
		}
		findViewById(R.id.ll_all_guarantee).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_pendding).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_overdue).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_agreed).setOnClickListener(this);
		findViewById(R.id.ll_guarantee_refused).setOnClickListener(this);
	

	}

	@Override
	public void onClick(View v) {
		String dstate=null;
		switch (v.getId()) {
		case R.id.ll_guarantee_pendding:
			// The dstate codes sent per row are pending 0, all -1, agreed 1 and refused 2.
			dstate="0";
			startActivity(new Intent(MyGuaranteeActivity.this,
					WSCreditGuaranteeActivity.class).putExtra("dstate",
					dstate));
			break;
		case R.id.ll_all_guarantee:
			dstate="-1";
			startActivity(new Intent(MyGuaranteeActivity.this,
					WSCreditGuaranteeActivity.class).putExtra("dstate",
					dstate));
			break;
		// Overdue sends the same dstate as the all row, "-1", and is told apart only by the extra
		// overdue=1.
		case R.id.ll_guarantee_overdue:
			 dstate="-1";
			 startActivity(new Intent(MyGuaranteeActivity.this,
			 WSCreditGuaranteeActivity.class).putExtra("dstate",
			 		dstate).putExtra("overdue", 1));
			break;
		case R.id.ll_guarantee_agreed:
			dstate="1";
			startActivity(new Intent(MyGuaranteeActivity.this,
					WSCreditGuaranteeActivity.class).putExtra("dstate",
					dstate));
			break;
		case R.id.ll_guarantee_refused:
			dstate="2";
			startActivity(new Intent(MyGuaranteeActivity.this,
					WSCreditGuaranteeActivity.class).putExtra("dstate",
					dstate));
			break;
		case R.id.ll_guarantee_overdue_vip:
				// 点击代偿
			startActivity(new Intent(MyGuaranteeActivity.this,
					VipPayForAnother.class));
			break;
		default:
			break;
		}

	}

}
