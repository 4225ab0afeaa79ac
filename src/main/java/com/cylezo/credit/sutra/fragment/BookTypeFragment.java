/*
 * Shows one layout whose only wired button opens SutraBookActivity with the int 2 stored under the
 * "book_type" extra. initView inflates the layout into the base fragment's root view before
 * initViews looks up the button, so the button id must exist in that layout.
 */
package com.cylezo.credit.sutra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cylezo.credit.base.BaseFragment;
import com.cylezo.credit.sutra.SutraBookActivity;

import ren.android.ddle.R;

public class BookTypeFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Key under which onClick stores the int value 2.
     */
    private String bookTypeKey = "book_type";
    
    @Override
    public void initView() {
        View contentView = getInflater().inflate(R.layout.fj_shouye_huanj, null);
        getRootLayout().addView(contentView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        initViews();
    }
    
    private void initViews() {
        findView(R.id.img_btn_fj).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built on every click, but only the button's case starts it; any other id
        // leaves it unused.
        Intent intent = new Intent(getActivity(), SutraBookActivity.class);
        switch (v.getId()) {
            
            case R.id.img_btn_fj:
                intent.putExtra(bookTypeKey, 2);
                getActivity().startActivity(intent);
                break;
    
            default:
                break;
        }
    }
}
