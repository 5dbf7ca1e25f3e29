/*
 * Callbacks a list presenter uses to drive its screen's loading, error, empty and data states.
 */
package com.meltebex.game;

import java.util.List;

/**
 * @desc 统一列表接口
 */
public interface ICommonListView<T> {
    void setData(List<T> ts);

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 显示错误
     */
    void showErro();

    void noMoreLoad();

    void showEmpty();
}
