/*
 * Tests the notification list and provides open and row helpers that the to-do test also uses,
 * because that screen shares the same list id. Each test creates two accounts on the stub server
 * and produces notifications through its API. It then opens the screen and waits for the loading
 * view to disappear before counting rows. Rows are built from the wrapped adapter, and taps on
 * them are checked through the activities they start or the toast they show.
 */
package com.meltebex.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.common.activity.ActivityNotifiCenter;
import com.meltebex.topic.activity.TopicDetailActivity;
import com.meltebex.topic.entity.Topic;
import com.meltebex.user.activity.FriendCritiqueActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.clickNext;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.waitFor;
import static com.meltebex.TestSupport.wrapped;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivityNotifiCenterTest {
    static final int LIST = R.id.activity_ncenter_listview;
    private Account me;
    private Account other;

    @Before
    public void setUp() {
        TestSupport.server();
        me = TestSupport.newAccount("小明", 1);
        other = TestSupport.otherAccount("小红", 2);
    }

    /**
     * The notification or to-do screen (the to-do screen reuses this list) opened from the messages tab with no
     * extras, once loaded, checked to list that many rows.
     */
    static <T extends Activity> T open(Class<T> screen, int rows) {
        T opened = TestSupport.open(screen, new Intent());
        // The loading view going GONE marks the end of the load; counting earlier could see an
        // empty list.
        waitFor(screen.getSimpleName(), () -> opened.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        assertEquals(rows, wrapped(opened, LIST).getCount());
        return opened;
    }

    private static ActivityNotifiCenter open(int rows) {
        return open(ActivityNotifiCenter.class, rows);
    }

    static View row(Activity screen, int position) {
        // getView gets a null convertView, so each call inflates a new row instead of returning a
        // child already on screen.
        return wrapped(screen, LIST).getView(position, null, screen.findViewById(LIST));
    }

    @Test
    public void notificationsOpenTheTopicTheImpressionsOrTheUser() {
        JSONObject topic = (JSONObject) post(me, "/topic/create", params("gid", "1", "content", "今天天气不错", "is_anonymous", "false"), "pics");
        post(other, "/topic/comment/create", params("topic_id", topic.getString("id"), "content", "是啊"));
        post(other, "/impression/create", params("uid", String.valueOf(me.id), "relation", "朋友", "tags", "阳光"));
        // Three notifications arise: a comment and an impression made through the API, and a
        // notice inserted straight into the server with a null topic.
        TestSupport.server().notice(me.id, other.id, 1, "赞了你的帖子", 0, null);

        ActivityNotifiCenter center = open(3);
        assertEquals("消息通知", text(center, R.id.toobar_center_text));
        // Rows come newest first, so row 0 is the inserted notice; with no topic it reads as
        // deleted, and tapping it only shows a toast.
        View deleted = row(center, 0);
        assertEquals("该帖子已被删除", text(deleted, R.id.item_ncenter_feed_content));
        assertEquals(null, clickNext(center, deleted));
        assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());

        click(row(center, 1));
        Intent impressions = started(center, FriendCritiqueActivity.class);
        assertEquals(other.id, ((UserInfo) impressions.getSerializableExtra("user")).getId());

        View comment = row(center, 2);
        assertEquals("小红", text(comment, R.id.item_ncenter_name));
        assertEquals("今天天气不错", text(comment, R.id.item_ncenter_feed_content));
        // The comment is unread at first listing, so its new marker is visible.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.item_ncenter_new).getVisibility());
        click(comment);
        Intent detail = started(center, TopicDetailActivity.class);
        assertEquals(topic.getIntValue("id"), ((Topic) detail.getSerializableExtra("topic")).getId());
        click(comment.findViewById(R.id.item_ncenter_avatar));
        started(center, UserHomepageActivity.class);

        // listed once, they are read
        assertEquals(View.GONE, row(open(3), 2).findViewById(R.id.item_ncenter_new).getVisibility());
    }

    @Test
    public void noNotificationsSaysSo() {
        ActivityNotifiCenter center = open(0);
        // With no notifications the empty view is shown with its own message.
        assertEquals(View.VISIBLE, center.findViewById(R.id.view_empty).getVisibility());
        assertEquals("暂时没有通知", text(center, R.id.view_empty_txt));
    }
}
