package com.meltebex.topic;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.TestSupport;
import com.meltebex.topic.entity.TopicGroup;

import stub.server.Account;

import static com.meltebex.TestSupport.params;

/** What the topic screen tests share: topics posted as another user would, the groups the discover tab hands on, counting rows. */
final class Topics {

    private Topics() {
    }

    /** A topic posted through the server by the account; withPic adds one picture. */
    static JSONObject post(Account as, int gid, String content, boolean anonymous, boolean withPic) {
        return (JSONObject) TestSupport.post(as, "/topic/create", params("gid", "" + gid, "content", content,
                "is_anonymous", "" + anonymous), withPic ? new String[]{"pics"} : new String[0]);
    }

    /** A group as the discover tab hands it on. */
    static TopicGroup group(int gid) {
        return JSON.parseObject(TestSupport.server().topic.group(gid).toJSONString(), TopicGroup.class);
    }

    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }
}
