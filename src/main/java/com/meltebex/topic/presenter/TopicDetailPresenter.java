/*
 * Loads one topic and its comment thread, sends new comments and replies, and pushes each change
 * to ITopicDetailView. The constructor requests the topic detail at once. The comment list grows
 * page by page through a server cursor: nextCursor 0 means the first page, onRefresh resets it
 * there, and onLoadMore continues only while hasNext is set. topicComments is the single list that
 * the callbacks edit in place and hand back to the view whole. Most failures are shown as short
 * toasts.
 */
package com.meltebex.topic.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.base.BasePresenter;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicComment;
import com.meltebex.topic.view.ITopicDetailView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TopicDetailPresenter extends BasePresenter implements XRecyclerView.LoadingListener {
    private ITopicDetailView iTopicDetailView;
    private Topic topic;

    /**
     * Every comment response edits this same list and passes it to the view.
     */
    private List<TopicComment> topicComments = new ArrayList<>();

    private Context context;

    /**
     * The context must be an Activity because of the cast passed to the superclass. The detail
     * request starts before the constructor returns, so the view must already accept setTopic
     * calls.
     */
    public TopicDetailPresenter(ITopicDetailView iTopicDetailView, Topic topic, Context context) {
        super((Activity) context);
        this.iTopicDetailView = iTopicDetailView;
        this.topic = topic;
        this.context = context;
        getTopicDetail();
    }

    public void getTopicDetail() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", String.valueOf(topic.getId()));
        httpManager.postData(context, "/topic/detail", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // The fresh detail replaces the topic passed in, so later updates start from it.
                topic = JSONObject.parseObject(data, Topic.class);
                iTopicDetailView.setTopic(topic);
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * False until a page has loaded, so onLoadMore before the first page reports no data.
     */
    private boolean hasNext;
    /**
     * Cursor for the next comment page as returned by the server; 0 marks the first page.
     */
    private int nextCursor;

    /**
     * 获取评论
     */
    public void getComment() {
        // a request from the first page replaces the list instead of appending to it
        final boolean firstPage = nextCursor == 0;
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("topic_id", String.valueOf(topic.getId()));
        treeMap.put("next_cursor", String.valueOf(nextCursor));
        httpManager.postData(context, "/topic/comment/show", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // has_next and next_cursor are read as Boolean and Integer objects and then
                // unboxed, so both must be present in the response.
                JSONObject jsonObject = JSONObject.parseObject(data);
                hasNext = jsonObject.getBoolean("has_next");
                nextCursor = jsonObject.getInteger("next_cursor");
                List<TopicComment> pageComments = JSONArray.parseArray(jsonObject.getString("data_list"), TopicComment.class);
                if (firstPage) {
                    topicComments.clear();
                }
                topicComments.addAll(pageComments);
                iTopicDetailView.setParentComment(topicComments);
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取子评论
     */
    public void getMoreChildComment(final TopicComment topicComment, final int position) {
        // The last loaded child's id becomes max_id, so getChilds() must be non-null and
        // non-empty; an empty list makes get(-1) throw. For example, children with ids 12, 15 and
        // 19 send max_id 19.
        int maxid = topicComment.getChilds().get(topicComment.getChilds().size() - 1).getId();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", String.valueOf(topicComment.getId()));
        treeMap.put("max_id", String.valueOf(maxid));
        httpManager.postData(context, "/topic/comment/more", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                List<TopicComment> childComments = JSONArray.parseArray(data, TopicComment.class);
                // The tapped comment gets the replies, even if the list shifted meanwhile. One
                // reply is taken as the rest of the children, so the comment is marked complete.
                topicComment.getChilds().addAll(childComments);
                topicComment.setIsAll(true);
                iTopicDetailView.setParentComment(topicComments);
            }

            @Override
            public void fail(String msg) {
                // The toast shows fixed text here, not the server's msg.
                Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 回复评论
     */
    public void postReplay(String content, final TopicComment topicComment, final int position) {
        if (!TextUtils.isEmpty(content)) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("id", String.valueOf(topicComment.getId()));
            treeMap.put("content", content);
            // next_cursor is sent only when the cursor is positive, that is, once the server has
            // returned a nonzero cursor.
            if (nextCursor > 0) {
                treeMap.put("next_cursor", String.valueOf(nextCursor));
            }
            httpManager.postData(context, "/topic/comment/reply", treeMap, new HttpManager.OnHttpCallback() {
                @Override
                public void success(String data) {
                    TopicComment reply = JSONObject.parseObject(data, TopicComment.class);
                    // position is looked up in topicComments as the list stands when the response
                    // arrives. The reply goes to the front of that entry's children, which are
                    // created if missing, and the entry's count rises by one.
                    if (topicComments.get(position).getChilds() == null) {
                        topicComments.get(position).setChilds(new ArrayList<TopicComment>());
                    }
                    topicComments.get(position).setComment_count(topicComments.get(position).getComment_count() + 1);
                    topicComments.get(position).getChilds().add(0, reply);
                    iTopicDetailView.setParentComment(topicComments);
                }

                @Override
                public void fail(String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void postComment(String content, int topic_id) {
        if (!TextUtils.isEmpty(content)) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            // The id comes from the topic_id argument, not from topic, while the count update
            // below goes to topic.
            treeMap.put("topic_id", String.valueOf(topic_id));
            treeMap.put("content", content);
            if (nextCursor > 0) {
                treeMap.put("next_cursor", String.valueOf(nextCursor));
            }
            httpManager.postData(context, "/topic/comment/create", treeMap, new HttpManager.OnHttpCallback() {
                @Override
                public void success(String data) {
                    topic.setComment_count(topic.getComment_count() + 1);
                    TopicComment topicComment = JSONObject.parseObject(data, TopicComment.class);
                    // The new comment is inserted at the front so it shows first, ahead of the
                    // loaded pages.
                    topicComments.add(0, topicComment);
                    iTopicDetailView.setTopic(topic);
                    iTopicDetailView.setParentComment(topicComments);
                }

                @Override
                public void fail(String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getComment treat its response as the first page and replace the
        // list.
        nextCursor = 0;
        getComment();
    }

    @Override
    public void onLoadMore() {
        // With no next page, no request is made and the view is told there is no more data.
        if (hasNext) {
            getComment();
        } else {
            iTopicDetailView.noData();
        }
    }

    @Override
    public void onFinish() {

    }
}
