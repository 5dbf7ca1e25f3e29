package com.meltebex.common.view;

import com.meltebex.common.entity.UndoMsg;

import java.util.List;

public interface ITodoView {
    void showFooter();
    void hideFooter();
    boolean isFooterShow();
    void setData(List<UndoMsg> undoMsgs);
    void showEmpty();
}
