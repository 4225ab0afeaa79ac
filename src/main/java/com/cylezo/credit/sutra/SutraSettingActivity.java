/*
 * Edits practice settings: music on or off, font size and write interval. Music toggles are
 * written to prefs at once. Size and interval exist only as TextView text until the save dialog's
 * confirm button stores them through getInterval and getFontSize. Both back and save open that
 * dialog. Either answer calls jumpToPractice, which reopens PracticeActivity only when this screen
 * was started from it with a Sutra, and then finishes.
 */
package com.cylezo.credit.sutra;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.BaseActivity;

import ren.android.ddle.R;

public class SutraSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView styleView, changeView, penPlusView, penLessView, sizeView;
    private Button musicButton;
    private TextView timeView;
    private Sutra sutra;
    /**
     * Name of the calling activity, read from the extra keyed by SutraMainActivity's simple name.
     */
    private String fromActivity;
    private boolean musicOn = false;
    private float writeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // musicOn sets the music button's initial selected state in initViews.
        musicOn = AppHelper.getDefaultPrefs().isMusicOn("music");

        setContentView(R.layout.fj_setting);

        fromActivity = getIntent().getStringExtra(SutraMainActivity.class.getSimpleName());
        sutra = (Sutra) getIntent().getSerializableExtra(Sutra.class.getSimpleName());

        Float savedWriteTime = AppHelper.getDefaultPrefs().getFloat("write_time");
        // A stored 0 counts as unset: 0 becomes 0.5, while 2.0 stays 2.0.
        if (savedWriteTime == 0) {
            writeTime = 0.5f;
        } else {
            writeTime = savedWriteTime;
        }
        initViews();
    }

    private void initViews() {

        // Back also goes through the save dialog rather than closing at once.
        findViewById(R.id.img_hanhui).setOnClickListener(this);

        styleView = (TextView) findViewById(R.id.tv_style);
        changeView = (TextView) findViewById(R.id.tv_change);
        changeView.setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_xm_name)).setText("设置");
        // The title bar's right-hand text becomes the save button.
        TextView saveTView = (TextView) findViewById(R.id.tv_xm_shezhi);

        penPlusView = (TextView) findViewById(R.id.tv_pen_plus);
        penLessView = (TextView) findViewById(R.id.tv_pen_less);

        penPlusView.setOnClickListener(this);
        penLessView.setOnClickListener(this);

        sizeView = (TextView) findViewById(R.id.tv_size);
        int size = AppHelper.getDefaultPrefs().getInt("font_size");
        // Values of 1 or less fall back to 30, so a saved 1 shows as 30.
        if (size <= 1) {
            size = 30;
        }
        sizeView.setText(size + "");

        saveTView.setText("保存");
        saveTView.setOnClickListener(this);

        musicButton = (Button) findViewById(R.id.btn_music);
        musicButton.setOnClickListener(this);
        musicButton.setSelected(musicOn);

        findViewById(R.id.tv_plus).setOnClickListener(this);
        findViewById(R.id.tv_less).setOnClickListener(this);

        timeView = (TextView) findViewById(R.id.tv_time);
        // The float text, e.g. "0.5", is what getInterval later parses.
        timeView.setText(writeTime + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_hanhui:
                this.showSaveDialog();
                break;
            case R.id.tv_xm_shezhi:
                this.showSaveDialog();
                break;
            case R.id.btn_music:
                // The preference is stored as the string "on" or "off" under "music".
                if (musicOn) {
                    AppHelper.getDefaultPrefs().putString("music", "off");
                    musicOn = false;
                } else {
                    AppHelper.getDefaultPrefs().putString("music", "on");
                    musicOn = true;
                }
                musicButton.setSelected(musicOn);
                break;
            case R.id.tv_pen_plus:
                this.increaseFontSize();
                break;
            case R.id.tv_pen_less:
                this.decreaseFontSize();
                break;
            case R.id.tv_plus:
                this.increaseInterval();
                break;
            case R.id.tv_less:
                this.decreaseInterval();
                break;
            default:
                break;
        }
    }

    /**
     * 缩小笔锋
     */
    private void decreaseFontSize() {
        int size = getFontSize();
        // Size stops at 1, while increasing has no upper bound.
        if (size <= 1) {
            this.showLong("字体太小了");
        } else {
            sizeView.setText((size - 1) + "");
        }
    }

    /**
     * 放大笔锋
     */
    private void increaseFontSize() {
        int size = getFontSize();
        sizeView.setText((size + 1) + "");
    }

    /**
     * 弹出保存对话框
     */
    private void showSaveDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_money);
        View view = View.inflate(this, R.layout.dialog_fj_save, null);
        dialog.setContentView(view);
        dialog.show();
        TextView noView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView yesView = (TextView) view.findViewById(R.id.tv_confirm);
        TextView txtView = (TextView) view.findViewById(R.id.tv_more);
        txtView.setText("您确定保存设置吗？");
        // Cancel returns without saving, and confirm saves first. Both dismiss the dialog and
        // finish this screen.
        noView.setOnClickListener(new SettingSaveJumpListener(this, dialog));
        yesView.setOnClickListener(new SettingSaveConfirmListener(this, dialog));
    }


    /**
     * 这里统一处理跳转
     */
    final void jumpToPractice() {
        // All three must hold: a non-empty caller name, equal to PracticeActivity's full name, and
        // a Sutra extra. Otherwise nothing starts.
        if (!TextUtils.isEmpty(fromActivity) &&
                fromActivity.equals(PracticeActivity.class.getName()) &&
                null != sutra) {
            Intent intent = new Intent(this, PracticeActivity.class);
            intent.putExtra(Sutra.class.getSimpleName(), sutra);
            startActivity(intent);
        }
    }

    /**
     * 缩短间隔时间
     */
    private void decreaseInterval() {
        float interval = getInterval();
        // Halves are exact in float, so steps from 1.5 reach 0.5 exactly: 1.5, 1.0, 0.5, then the
        // message.
        if (interval == 0.5) {
            this.showLong("间隔太短了");
        } else {
            interval -= 0.5;
            timeView.setText(interval + "");
        }
    }

    /**
     * 增加间隔时间
     */
    private void increaseInterval() {
        float interval = getInterval();
        // There is no upper limit; each tap adds 0.5, e.g. 0.5 becomes 1.0.
        interval += 0.5;
        timeView.setText(interval + "");
    }

    final float getInterval() {
        // Parses the trimmed TextView text; non-numeric text throws NumberFormatException.
        return Float.parseFloat(timeView.getText().toString().trim());
    }

    final int getFontSize() {
        // Does the same for the size text; the Integer from Integer.valueOf is unboxed to int.
        return Integer.valueOf(sizeView.getText().toString().trim());
    }
}
