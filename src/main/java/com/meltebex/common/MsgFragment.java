/*
 * onActivityCreated opens the two DAOs, subscribes to EventBus and builds the list once; each
 * MsgEvent rebuilds it from the unread table and the chat SDK's conversations. Peers missing from
 * the local cache are fetched over HTTP and written back, and the adapter redraws as each reply
 * arrives, so names can appear after the list is shown. The DAOs must be assigned before getMsgs
 * runs, and the order of steps in onActivityCreated ensures this.
 */
package com.meltebex.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.base.BaseFragment;
import com.meltebex.chat.IMUserBean;
import com.meltebex.common.adapter.MsgAdapter;
import com.meltebex.common.entity.MsgBean;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.common.view.IMsgView;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.event.MsgEvent;
import com.meltebex.utils.http.HttpManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The messages tab: the rows of to-dos, visitors, new friends, questions and notifications with
 * their unread counts, then one row per chat conversation, newest first. Counted again on every
 * MsgEvent.
 */
public class MsgFragment extends BaseFragment implements IMsgView {

    private MsgAdapter msgAdapter;
    private Dao<IMUserBean, Integer> imUserBeanDao;
    private Dao<UnReadBean, Integer> unReadBeanDao;
    private HttpManager httpManager = new HttpManager();

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        msgAdapter = new MsgAdapter(getActivity());
        ((ListView) view.findViewById(R.id.fragment_msg_list)).setAdapter(msgAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imUserBeanDao = getDataBaseHelper().getImUserBeanDao();
        unReadBeanDao = getDataBaseHelper().getUnReadBeanDao();
        // Registration comes after both DAOs are set, because an event delivered earlier would run
        // getMsgs with null DAOs.
        EventBus.getDefault().register(this);
        getMsgs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
        getMsgs();
    }

    private void getMsgs() {
        List<MsgBean> msgs = new ArrayList<>();
        try {
            // Kinds 2 to 6 become five fixed rows in that order, and each row appears even when
            // its count is zero; a missing UnReadBean counts as 0.
            for (int type = 2; type <= 6; type++) {
                MsgBean msgBean = new MsgBean();
                msgBean.setType(type);
                UnReadBean unReadBean = unReadBeanDao.queryForId(type);
                msgBean.setUnReadcount(unReadBean == null ? 0 : unReadBean.getCount());
                msgs.add(msgBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        List<MsgBean> chats = new ArrayList<>();
        // Each conversation the chat SDK holds becomes one row, except those with no last message,
        // which are skipped.
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            EMMessage message = conversation.getLastMessage();
            if (message == null) {
                continue;
            }
            MsgBean msgBean = new MsgBean();
            // Conversation user names are parsed as numeric uids; a non-numeric name throws
            // NumberFormatException out of getMsgs and no list is set.
            msgBean.setUid(Integer.parseInt(conversation.getUserName()));
            // Only text messages show their body; every other message type shows the image
            // placeholder text.
            msgBean.setContent(message.getType() == EMMessage.Type.TXT ? ((TextMessageBody) message.getBody()).getMessage() : "[图片]");
            msgBean.setTimestemp(message.getMsgTime());
            msgBean.setUnReadcount(conversation.getUnreadMsgCount());
            // This may start a network request. The bean joins the list now and gets its name and
            // avatar later, in the callback.
            setPeer(msgBean);
            chats.add(msgBean);
        }
        Collections.sort(chats, new Comparator<MsgBean>() {
            @Override
            public int compare(MsgBean a, MsgBean b) {
                // The arguments are swapped to sort newest first. Example: a at time 200 and b at
                // 100 give Long.compare(100, 200) = -1, so a comes first.
                return Long.compare(b.getTimestemp(), a.getTimestemp());
            }
        });
        // The fixed rows stay on top and the sorted chats follow them.
        msgs.addAll(chats);
        setData(msgs);
    }

    /**
     * The peer's name and avatar from the cache, else from /user/info, then kept in the cache.
     */
    private void setPeer(final MsgBean msgBean) {
        try {
            // A cache hit fills the bean at once and skips the network.
            IMUserBean imUserBean = imUserBeanDao.queryForId(msgBean.getUid());
            if (imUserBean != null) {
                msgBean.setUserName(imUserBean.getUsername());
                msgBean.setUserAvatar(imUserBean.getAvatar());
                return;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(msgBean.getUid()));
        httpManager.postData(getActivity(), "/user/info", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // The reply is parsed as a UserInfo, and its own id, not the requested uid,
                // becomes the cache key.
                UserInfo userInfo = JSONObject.parseObject(data, UserInfo.class);
                IMUserBean imUserBean = new IMUserBean();
                imUserBean.setUid(userInfo.getId());
                imUserBean.setUsername(userInfo.getNickname());
                imUserBean.setAvatar(userInfo.getAvatar());
                try {
                    // If a row with this id already exists, for example from two lookups for the
                    // same peer, the earlier row is kept and not updated.
                    imUserBeanDao.createIfNotExists(imUserBean);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                msgBean.setUserName(userInfo.getNickname());
                msgBean.setUserAvatar(userInfo.getAvatar());
                // The reply usually arrives after setData, so the adapter is told to redraw with
                // the new name and avatar.
                msgAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                // Each failed lookup shows its own toast, so several uncached peers failing
                // together produce several toasts.
                showMsg(msg);
            }
        });
    }

    @Override
    public void setData(List<MsgBean> msgs) {
        msgAdapter.setMsgBeans(msgs);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
