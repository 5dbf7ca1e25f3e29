/*
 * Callbacks for showing a list of messages and a text message.
 */
package com.meltebex.common.view;

import com.meltebex.common.entity.MsgBean;

import java.util.List;

public interface IMsgView {
    void setData(List<MsgBean> msgs);
    void showMsg(String msg);
}
