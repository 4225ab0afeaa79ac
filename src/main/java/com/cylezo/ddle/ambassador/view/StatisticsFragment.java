/*
 * Shows per-province participant statistics for the contest. initView inflates the layout, wires
 * the back, rules and search buttons, and sends one request with code REQUEST_STATISTICS. The
 * reply fills in the total-count line and replaces the provinces list. It then builds a new
 * ProvinceAdapter over that list and attaches a ProvinceItemClickListener, which reads the same
 * field by tapped position. Errors only show a toast, and no request is retried.
 */
package com.cylezo.ddle.ambassador.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.BaseFragment;
import com.cylezo.ddle.ambassador.adapter.ProvinceAdapter;
import com.cylezo.ddle.ambassador.bean.Province;
import com.cylezo.ddle.util.BeanFactory;
import com.cylezo.ddle.util.Httpbackdata;

import java.util.ArrayList;

import ren.android.ddle.R;

public class StatisticsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onHttpResult handles only code 10; replies carrying any other code fall through the switch
     * with no effect.
     */
    private final int REQUEST_STATISTICS = 10, pendingRequestCode = 11;
    private EditText searchInput;
    private ProvinceAdapter provinceAdapter;
    private ListView listView;
    private ArrayList rawList = new ArrayList();
    /**
     * Package-visible so ProvinceItemClickListener can index it; reassigned on each reply, with
     * the adapter rebuilt at the same moment.
     */
    ArrayList provinces = new ArrayList();

    private void initViews() {
        findView(R.id.img_search).setOnClickListener(this);
        findView(R.id.img_back_megagame).setOnClickListener(this);
        findView(R.id.tv_rule_megagame).setOnClickListener(this);
        searchInput = (EditText) findView(R.id.et_search);
        searchInput.setText("");
    }

    @Override
    public void initView() {
        View v = View.inflate(activity, R.layout.amb_fragment_statitics_layout, null);
        // The list view is taken from the freshly inflated view, while the buttons are found
        // through findView only after the view is added to the root layout.
        listView = (ListView) v.findViewById(R.id.lv_count);
        getRootLayout().addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initViews();
        loadStatistics();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back_megagame:
                getActivity().finish();
                break;
            case R.id.tv_rule_megagame:
                ((AmbMainFragmentActivity)getActivity()).showSignUpDialog();
                break;
            case R.id.img_search:
                openSearch();
                break;
        }
    }

    @Override
    protected void onHttpResult(Httpbackdata result, int requestCode) {
        switch (requestCode) {
            case REQUEST_STATISTICS:
                ((TextView) findView(R.id.tv_laoshics)).setText("共有" + result.getDataMapValueByKey("num") + "位参赛者");
                rawList = result.getDataListArray();
                provinces = BeanFactory.getBeanList(rawList, Province.class);
                provinceAdapter = new ProvinceAdapter(provinces);
                listView.setAdapter(provinceAdapter);
                // A new listener is attached on each reply; it reads provinces at click time, so
                // it sees the latest list.
                listView.setOnItemClickListener(new ProvinceItemClickListener(this));
                break;
        }
    }

    @Override
    protected void onHttpError(String error, int requestCode) {
        showToast(error);
    }

    private void loadStatistics() {
        String[] names = new String[]{"mod"};
        String[] values = new String[]{"ds_tongji"};
        sendRequest(AppConfig.apiUrl, names, values, REQUEST_STATISTICS);
    }

    private void openSearch() {
        String info = searchInput.getText().toString().trim();
        // Input is trimmed, so a blank box opens the search screen with no "info" extra.
        if (TextUtils.isEmpty(info))
            startActivity(new Intent(getActivity(), SearchPlayersActivity.class));
        else
            startActivity(new Intent(getActivity(), SearchPlayersActivity.class)
                    .putExtra("info", info));
    }
}
