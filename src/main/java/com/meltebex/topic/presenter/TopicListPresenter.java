/*
 * Pages a topic group's timeline for a list view. getData posts the group id and the current
 * cursor, and the HTTP helper calls back success or fail, which update the cursor and hand the
 * view the kept list. Pull-to-refresh and refresh rewind the cursor to 0 and set isRefresh, so the
 * next successful response replaces the kept list instead of extending it. Load-more fetches only
 * while the last response said has_next.
 */
package com.meltebex.topic.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.base.BasePresenter;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.topic.view.ITopicListView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TopicListPresenter extends BasePresenter implements XRecyclerView.LoadingListener,HttpManager.OnHttpCallback {

    private Context context;
    private boolean hasNext;
    private ITopicListView iTopicListView;
    private TopicGroup topicGroup;
    private List<Topic> topics=new ArrayList<>();
    /**
     * Cursor value returned by the last page and sent with the next request; e.g. a response with
     * next_cursor 20 makes the following getData send "20", and a refresh sends "0" again.
     */
    private int nextCursor;
    private boolean isRefresh=false;

    public TopicListPresenter(Context context, ITopicListView iTopicListView, TopicGroup topicGroup) {
        super((Activity) context);
        this.context=context;
        this.iTopicListView=iTopicListView;
        this.topicGroup=topicGroup;
    }

    public void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("gid", String.valueOf(topicGroup.getId()));
        params.put("next_cursor", String.valueOf(nextCursor));

        httpManager.postData(context, "/topic/timeline", params, this);
    }

    public void closeHttp() {

        httpManager.closeHttp(context);
    }

    @Override
    public void success(String data) {
        JSONObject jsonObject = JSONObject.parseObject(data);
        hasNext = jsonObject.getBoolean("has_next");
        nextCursor=jsonObject.getInteger("next_cursor");
        if(isRefresh){
            isRefresh=false;
            topics.clear();
        }
        List<Topic> pageTopics = JSONArray.parseArray(jsonObject.getString("data_list"), Topic.class);
        if(pageTopics!=null){
            topics.addAll(pageTopics);
        }
        // The view is given the same kept list with every page received so far each time, not just
        // the new page.
        iTopicListView.setData(topics);
        iTopicListView.closeLoading();
    }

    @Override
    public void fail(String msg) {
        // A failed request resets the cursor, so the next load starts again from the first page
        // and replaces the list instead of adding to it.
        nextCursor=0;
        isRefresh=true;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        iTopicListView.closeMore();
        iTopicListView.closeLoading();
    }

    /**
     * Like onRefresh, the list is emptied only when the new first page arrives.
     */
    public void refresh() {
        hasNext=false;
        nextCursor=0;
        isRefresh=true;
        getData();

    }

    @Override
    public void onRefresh() {
        // Clearing hasNext also means a load-more pulled before this response arrives shows noData
        // instead of sending a second request.
        hasNext=false;
        nextCursor=0;
        isRefresh=true;
        getData();
    }

    @Override
    public void onLoadMore() {
        if(hasNext){
            getData();
        }else {
            iTopicListView.noData();
        }

    }

    @Override
    public void onFinish() {

    }
}
