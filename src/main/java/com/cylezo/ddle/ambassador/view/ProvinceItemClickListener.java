/*
 * Opens the players-by-province screen for a tapped province row, passing that province's name and
 * id as the extras "name" and "province_id".
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.ambassador.bean.Province;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final StatisticsFragment fragment;

    ProvinceItemClickListener(StatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView arg, View view, int position, long id) {
        // The position indexes straight into the fragment's provinces field, which
        // StatisticsFragment replaces together with the adapter on each reply, so list and rows
        // stay matched.
        String name = ((Province) fragment.provinces.get(position)).getName();
        Intent intent = new Intent(fragment.activity, PlayersByProvinceActivity.class);
        intent.putExtra("name", name);
        fragment.startActivity(intent.putExtra("province_id", ((Province) fragment.provinces.get(position)).getProvince_id()));
    }
}
