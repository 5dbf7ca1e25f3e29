package com.meltebex.common;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityNotifiCenterTest {
    private Account me;
    private Account other;

    @Before
    public void setUp() {
        TestSupport.server();
        me = TestSupport.newAccount("小明", 1);
        other = TestSupport.otherAccount("小红", 2);
    }

    /** Opened from the messages tab's notifications row, with no extras. */
    private ActivityNotifiCenter open(int rows) {
        ActivityNotifiCenter center = Robolectric.buildActivity(ActivityNotifiCenter.class, new Intent()).setup().get();
        waitFor("notifications", () -> center.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        assertEquals(rows, adapter(center).getCount());
        return center;
    }

    private static ListAdapter adapter(ActivityNotifiCenter center) {
        return ((HeaderViewListAdapter) ((ListView) center.findViewById(R.id.activity_ncenter_listview)).getAdapter()).getWrappedAdapter();
    }

    private static View row(ActivityNotifiCenter center, int position) {
        return adapter(center).getView(position, null, center.findViewById(R.id.activity_ncenter_listview));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent tap(ActivityNotifiCenter center, View view) {
        view.performClick();
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void notificationsOpenTheTopicTheImpressionsOrTheUser() {
        JSONObject topic = (JSONObject) post(me, "/topic/create", params("gid", "1", "content", "今天天气不错", "is_anonymous", "false"), "pics");
        post(other, "/topic/comment/create", params("topic_id", topic.getString("id"), "content", "是啊"));
        post(other, "/impression/create", params("uid", String.valueOf(me.id), "relation", "朋友", "tags", "阳光"));
        TestSupport.server().notice(me.id, other.id, 1, "赞了你的帖子", 0, null);

        ActivityNotifiCenter center = open(3);
        assertEquals("消息通知", ((TextView) center.findViewById(R.id.toobar_center_text)).getText().toString());
        View deleted = row(center, 0);
        assertEquals("该帖子已被删除", text(deleted, R.id.item_ncenter_feed_content));
        assertEquals(null, tap(center, deleted));
        assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());

        Intent impressions = tap(center, row(center, 1));
        assertEquals(FriendCritiqueActivity.class.getName(), impressions.getComponent().getClassName());
        assertEquals(other.id, ((UserInfo) impressions.getSerializableExtra("user")).getId());

        View comment = row(center, 2);
        assertEquals("小红", text(comment, R.id.item_ncenter_name));
        assertEquals("今天天气不错", text(comment, R.id.item_ncenter_feed_content));
        assertEquals(View.VISIBLE, comment.findViewById(R.id.item_ncenter_new).getVisibility());
        Intent detail = tap(center, comment);
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(topic.getIntValue("id"), ((Topic) detail.getSerializableExtra("topic")).getId());
        Intent homepage = tap(center, comment.findViewById(R.id.item_ncenter_avatar));
        assertEquals(UserHomepageActivity.class.getName(), homepage.getComponent().getClassName());

        // listed once, they are read
        assertEquals(View.GONE, row(open(3), 2).findViewById(R.id.item_ncenter_new).getVisibility());
    }

    @Test
    public void noNotificationsSaysSo() {
        ActivityNotifiCenter center = open(0);
        assertEquals(View.VISIBLE, center.findViewById(R.id.view_empty).getVisibility());
        assertEquals("暂时没有通知", ((TextView) center.findViewById(R.id.view_empty_txt)).getText().toString());
    }
}
