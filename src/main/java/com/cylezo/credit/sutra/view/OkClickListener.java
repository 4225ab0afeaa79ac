package com.cylezo.credit.sutra.view;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.sutra.PracticeActivity;
import com.cylezo.credit.sutra.SutraMainActivity;
import com.cylezo.credit.sutra.SutraSettingActivity;
import com.cylezo.credit.sutra.bean.Sutra;

/**
 * Opens SutraSettingActivity for the dialog's sutra, with PracticeActivity's class name as an
 * extra.
 */
class OkClickListener implements View.OnClickListener {

    final WritePadDialog dialog;

    OkClickListener(WritePadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any failure to start the activity is logged, and the dialog stays open.
        try {
            Intent intent = new Intent(dialog.getContext(), SutraSettingActivity.class);
            intent.putExtra(Sutra.class.getSimpleName(), dialog.sutra);
            // The extra is keyed by SutraMainActivity's simple name, and its value is
            // PracticeActivity's full class name.
            intent.putExtra(SutraMainActivity.class.getSimpleName(), PracticeActivity.class.getName());
            dialog.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
