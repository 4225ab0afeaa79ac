/*
 * Handles selections in the activity's shared spinner, whose tag says which list it holds at the
 * moment. For "yinhangka" it records the bank id and shows the bank's name and icon. For "sheng"
 * and "shi" it records an area_id into provinceId or cityId and shows the name, and for "zhihang"
 * it records a branch id and name. Both callbacks read rows through the activity's adapter, and
 * onNothingSelected uses row 0 as the default.
 */
package com.cylezo.credit.money;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.image.HttpManager;

import java.util.HashMap;

import ren.android.ddle.R;

class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    private final MoneyCardAddActivity activity;

	 BankSpinnerListener(MoneyCardAddActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
		// The tag is compared by calling equals on it, so the spinner needs a tag set before any
		// selection event arrives.
		if (activity.spinner.getTag().equals("yinhangka")) {
			// While initialized is true, one "yinhangka" selection event is swallowed and the flag
			// is cleared, so the selections after it are applied.
			if (activity.initialized) {
				activity.initialized = false;
			} else {
				HashMap map = activity.adapter.getItemMap(position);

				activity.bankId = (String) map.get("id");
				activity.bankText.setText((CharSequence) map.get("name"));
				// The old background is cleared before the row's "icon" value is loaded into
				// bankImage.
				activity.bankImage.setBackgroundDrawable(null);
				HttpManager.displayAvatar(((String) map.get("icon")).toString(), activity.bankImage);
			}
		} else if (activity.spinner.getTag().equals("sheng")) {
			activity.provinceId = (String) activity.adapter.getItemMap(position).get("area_id");
			activity.setTextValue(R.id.ly_money_tixian_txt2, (String) activity.adapter
			.getItemMap(position).get("name"));
		} else if (activity.spinner.getTag().equals("shi")) {
			activity.cityId = (String) activity.adapter.getItemMap(position).get("area_id");
			activity.setTextValue(R.id.ly_money_tixian_txt1, (String) activity.adapter
			.getItemMap(position).get("name"));
		} else if (activity.spinner.getTag().equals("zhihang")) {
			activity.branchId = (String) activity.adapter.getItemMap(position).get("id");
			activity.setTextValue(R.id.ly_money_card_zhihang, (String) activity.adapter
			.getItemMap(position).get("name"));
			// Picking the row whose id is "other" shows the branch name input; picking another row
			// later does not hide it again.
			if(activity.branchId.equals("other")){
				activity.branchNameInput.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// When nothing is selected, row 0 is applied as the default, so the adapter must hold at
		// least one row at this point.
		if (activity.spinner.getTag().equals("yinhangka")) {
			activity.bankId = (String) activity.adapter.getItemMap(0).get("id");
			activity.bankText.setText((CharSequence) activity.adapter.getItemMap(0).get("name"));
			activity.bankImage.setBackgroundDrawable(null);
			HttpManager.displayAvatar(
					((String) activity.adapter.getItemMap(0).get("icon")).toString(),
					activity.bankImage);
		} else if (activity.spinner.getTag().equals("sheng")) {
			activity.provinceId = (String) activity.adapter.getItemMap(0).get("area_id");
			activity.setTextValue(R.id.ly_money_tixian_txt2, (String) activity.adapter
			.getItemMap(0).get("name"));
		} else if (activity.spinner.getTag().equals("shi")) {
			activity.cityId = (String) activity.adapter.getItemMap(0).get("area_id");
			activity.setTextValue(R.id.ly_money_tixian_txt1, (String) activity.adapter
			.getItemMap(0).get("name"));
		} else if (activity.spinner.getTag().equals("zhihang")) {
			activity.branchId = (String) activity.adapter.getItemMap(0).get("id");
			activity.setTextValue(R.id.ly_money_card_zhihang, (String) activity.adapter
			.getItemMap(0).get("name"));
		}
	}

}
