package com.cylezo.ddle;

/**
 * 应用级界面（启动页、首页、登录、扫码）的基类，与 {@link BaseActivity} 相同。
 */
public class BaseAppActivity extends BaseActivity {
}
