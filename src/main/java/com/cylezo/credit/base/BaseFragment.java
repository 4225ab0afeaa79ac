/*
 * Empty initView, initData and lazyLoad hooks that subclasses in this package override.
 */
package com.cylezo.credit.base;

public class BaseFragment extends com.cylezo.ddle.BaseFragment {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
    /**
     * 所有子类都将继承的懒加载方法
     */
    public void lazyLoad(){

    }
}
