/*
 * Keeps BaseFragment's lazy loading but returns false from isImmersionEnabled, so no immersion bar
 * is set up.
 */
package com.melteren.watermeter.base;

/**
 * 不需要沉浸式的Fragment（关闭沉浸栏但保留懒加载）
 */
public abstract class BaseNoImmersionFragment extends BaseFragment {
    @Override
    protected boolean isImmersionEnabled() {
        return false;  // 关闭沉浸栏
    }
    
    // 继承自BaseFragment，默认启用懒加载
    // 子类需要实现getLayoutId()方法
}
