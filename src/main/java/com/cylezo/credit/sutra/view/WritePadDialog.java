package com.cylezo.credit.sutra.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylezo.credit.sutra.bean.Sutra;
import com.cylezo.credit.sutra.listener.ResultHandler;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.DdleApplication;
import com.cylezo.ddle.util.MusicPlayer;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * Bottom-anchored handwriting pad. HandwritingView reads and writes its bounds, stroke list,
 * params and handler directly.
 */
public class WritePadDialog extends Dialog {
    WindowManager.LayoutParams params;
    HandwritingView canvasView;
    Context context;
    int size;
    private TextView fontView;
    float minX, minY, maxX, topY, leftX, maxY, rightX, bottomY;
    private int dialogHeight;
    // 用来存放临时数据
    HashMap pointMap;
    // 笔画坐标数据
    ArrayList strokes = new ArrayList();
    // 画板的宽高
    int panelWidth, panelHeight;
    // 显示写的字
    private String text = "";
    // 书写结果回调
    ResultHandler source;
    // 布局View
    private View writeLayout;
    // 经书
    Sutra sutra;

    // 数据保持控制在handler的延迟时间内
    Handler handler = new Handler();
    // 延迟时间
    Long delay;

    /**
     * 创建一个书写板 WritePadDialog
     *
     * @param sutra   经书
     * @param text    字符
     * @param context 上下文
     * @param size    画板大小
     * @param screenHeight    未使用
     * @param source  回调ResultHandler
     */
    public WritePadDialog(Sutra sutra, String text, Context context, int size, int screenHeight, ResultHandler source) {
        super(context);
        this.sutra = sutra;
        this.text = text;
        this.context = context;
        this.size = size;
        this.source = source;
        // write_time is in seconds. A stored 0 falls back to 500 ms; otherwise 1.5 becomes 1500
        // ms.
        Float writeTime = AppHelper.getDefaultPrefs().getFloat("write_time");
        if (writeTime == 0) {
            delay = 500L;
        } else {
            delay = (long) (writeTime * 1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // canvasView is null until onCreate, which is why resetCanvas checks for it.
        resetCanvas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        // 加载布局
        setContentView(R.layout.write_pad_dialog);

        writeLayout = findViewById(R.id.ll_write);

        // The dialog is 10% taller than wide: a size of 600 gives 660.
        dialogHeight = (int) (size * 1.1);
        params = getWindow().getAttributes();
        // Dialog大小
        params.height = dialogHeight;
        params.width = size;
        // 设置在屏幕下方
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // params must be set before the pad is measured, because HandwritingView sizes its bitmap
        // from params.width and params.height.
        getWindow().setAttributes(params);
        // 初始化画板View
        canvasView = new HandwritingView(this, context);

        // 画板容器
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.tablet_view);
        // 显示字
        fontView = (TextView) findViewById(R.id.tv_font);

        // 画板
        relativeLayout.addView(canvasView);
        canvasView.requestFocus();

        // 清除
        Button cleanButton = (Button) findViewById(R.id.tablet_clear);
        cleanButton.setOnClickListener(new ClearClickListener(this));
        // 练习
        Button okButton = (Button) findViewById(R.id.tablet_ok);
        okButton.setOnClickListener(new OkClickListener(this));
    }

    public void resetCanvas() {
        if (canvasView != null)
            canvasView.reset();
    }

    public void clearDrawing() {
        if (canvasView != null)
            canvasView.clearCanvas();
    }

    @Override
    public void show() {
        super.show();
        // The music loop starts on every show while the "music" preference is true.
        if (AppHelper.getDefaultPrefs().isMusicOn("music")) {
            MusicPlayer.startLoop(DdleApplication.getContext());
        }
    }
}
