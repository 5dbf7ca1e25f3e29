package com.meltebex.topic.presenter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.base.BasePresenter;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.UserTopicReply;
import com.meltebex.topic.view.IUserTopicListView;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Pages either a user's topics (type 0) or their replies (any other type). Every page received so
 * far is kept here, so the view always gets the whole list.
 */
public class UserTopicListPrestenter extends BasePresenter implements XRecyclerView.LoadingListener {

    private boolean hasNext;
    private IUserTopicListView iUserTopicListView;
    private UserInfo userInfo;
    private Context context;
    private int type;//0: user's topics, 1: user's replies
    private int nextCursor;
    private List<Topic> topics = new ArrayList<>();
    private List<UserTopicReply> replies = new ArrayList<>();

    public UserTopicListPrestenter(Context context, UserInfo userInfo, IUserTopicListView iUserTopicListView) {
        super((Activity) context);
        this.context = context;
        this.userInfo = userInfo;
        this.iUserTopicListView = iUserTopicListView;
    }

    /**
     * Switching lists resets paging, so the new list starts from its first page and cannot load
     * more before a response arrives.
     */
    public void setType(int type){
        this.type=type;
        nextCursor=0;
        hasNext=false;
    }

    public void getData(final int type) {
        this.type=type;
        //type 0,/topic/user_topic 1.user_reply
        String url = "";
        // Every type other than 0 uses the replies endpoint.
        if (type == 0) {
            url = "/topic/user_topic";
        } else {
            url = "/topic/user_reply";
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", String.valueOf(userInfo.getId()));
        params.put("next_cursor", String.valueOf(nextCursor));
        // a first page replaces what was kept instead of adding to it
        final boolean firstPage = nextCursor == 0;

        httpManager.postData(context,url, params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // This branches on the type captured when the request was sent, not the field. A
                // response for the list shown before setType ran is dropped, so it cannot touch
                // the new list's cursor.
                if (type != UserTopicListPrestenter.this.type) {
                    return;
                }
                if (type == 0) {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    hasNext = jsonObject.getBoolean("has_next");
                    nextCursor=jsonObject.getInteger("next_cursor");
                    List<Topic> pageTopics = JSONArray.parseArray(jsonObject.getString("data_list"), Topic.class);
                    if (firstPage) {
                        topics.clear();
                    }
                    topics.addAll(pageTopics);
                    iUserTopicListView.setData(topics);

                } else {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    hasNext = jsonObject.getBoolean("has_next");
                    nextCursor=jsonObject.getInteger("next_cursor");

                    List<UserTopicReply> pageReplies = JSONArray.parseArray(jsonObject.getString("data_list"), UserTopicReply.class);
                    if (firstPage) {
                        replies.clear();
                    }
                    replies.addAll(pageReplies);
                    iUserTopicListView.setReplyData(replies);
                }
                // The view is told the list ended as soon as a page reports no next page.
                if(!hasNext){
                    iUserTopicListView.noMoredata();
                }
            }

            @Override
            public void fail(String msg) {
                // A failure is shown the same way as reaching the end; the cursor is left as it
                // was.
                iUserTopicListView.noMoredata();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Only the cursor is reset; hasNext keeps its last value until the response arrives.
        nextCursor=0;
        getData(type);
    }

    @Override
    public void onLoadMore() {
        if(hasNext){
            getData(type);
        }
    }

    @Override
    public void onFinish() {

    }
}
