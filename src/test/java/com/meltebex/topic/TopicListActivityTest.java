/*
 * Tests for a group's topic feed: the first page and further pages, pull-to-refresh, behaviour
 * when a load or a load-more fails, actions on a row, and how anonymous topics are shown. Topics
 * are posted on the server through other accounts before a new account opens the feed. open and
 * contents are package-visible and are also used by PublishTopicActivityTest. The list's row 0 is
 * the pull header, row 1 the group header, then the topics newest first, with one more row last,
 * so topic rows start at index 2.
 */
package com.meltebex.topic;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.topic.activity.TopicDetailActivity;
import com.meltebex.topic.activity.TopicListActivity;
import com.meltebex.topic.activity.UserTopicListActivity;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {

    private static final int LIST = R.id.activity_posts_list;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** A group's feed as the discover tab opens it, once its first page is in. */
    static TopicListActivity open(int gid) {
        // The group is passed as the "topicgroup" extra, built by Topics.group from its id.
        final TopicListActivity feed = TestSupport.open(TopicListActivity.class, "topicgroup", Topics.group(gid));
        // The hidden loading view marks the end of the first load, whether it succeeded or failed.
        TestSupport.waitFor("the feed", () -> feed.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        return feed;
    }

    /** The topics the feed shows (behind the pull header and the group header, before the footer). */
    static List<String> contents(TopicListActivity feed) {
        List<String> contents = new ArrayList<>();
        // Skips the two header rows and the last row: with 13 rows, i runs from 2 to 11 and gives
        // 10 topics.
        for (int i = 2; i < Topics.count(feed, LIST) - 1; i++) {
            contents.add(text(row(feed, LIST, i), R.id.item_user_post_content));
        }
        return contents;
    }

    @Test
    public void feedPagesOnAndRefreshesOnPull() {
        Account poster = TestSupport.otherAccount("发帖人", 2);
        for (int i = 1; i <= 12; i++) {
            Topics.post(poster, 3, "第" + i + "帖", false, false);
        }
        TestSupport.newAccount("读者", 1);
        final TopicListActivity feed = open(3);
        // Group 3's name 约会攻略 is shown both as the title and in the group header, and the first
        // page holds 10 topics, the newest first.
        assertEquals(Arrays.asList("约会攻略", "约会攻略", 10, "第12帖"), Arrays.asList(text(feed, R.id.toobar_center_text),
                text(row(feed, LIST, 1), R.id.item_post_header_category), contents(feed).size(), contents(feed).get(0)));

        // The full list must reach the topic count the server reports for the group.
        final int total = TestSupport.server().topic.group(3).getIntValue("count");
        ((ViewGroup) feed.findViewById(LIST)).scrollBy(0, 100000);
        TestSupport.waitFor("the next page", () -> contents(feed).size() == total);
        // Positions 10 and 11 came with the second page, so the oldest posts are last.
        assertEquals(Arrays.asList("第12帖", "第2帖", "第1帖"),
                Arrays.asList(contents(feed).get(0), contents(feed).get(10), contents(feed).get(11)));

        Topics.post(poster, 3, "刚发的帖", false, false);
        View list = feed.findViewById(LIST);
        // Pulling only refreshes from the top of the list.
        list.scrollBy(0, -100000);
        for (int y = 50; y <= 550; y += 50) {
            int action = y == 50 ? MotionEvent.ACTION_DOWN : y == 550 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // A drag from y 50 to y 550 in steps of 50: down at 50, moves from 100 to 500, and up
            // at 550, which the list reads as a 500-pixel pull.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
        }
        TestSupport.waitFor("the refreshed first page", () -> contents(feed).get(0).equals("刚发的帖"));
        // A refresh replaces the list with one first page of 10 rather than adding to it.
        assertEquals(10, contents(feed).size());
    }

    @Test
    public void aFailedLoadStopsTheLoadingViewAndThePull() {
        TestSupport.newAccount("读者", 1);
        TopicGroup gone = new TopicGroup();
        gone.setId(99);
        // No group 99 is created on the server, so the feed's first load fails.
        final TopicListActivity feed = TestSupport.open(TopicListActivity.class, "topicgroup", gone);
        TestSupport.waitFor("the loading view to end", () -> feed.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        // The server's error text must be shown as a toast.
        TestSupport.toast("分组不存在");
        final XRecyclerView list = feed.findViewById(LIST);
        list.setRefreshing(true);
        // After the failed refresh, the pull header's text becomes empty once the header is done.
        TestSupport.waitFor("the pull to end", () -> text(list.getChildAt(0)).isEmpty());
    }

    @Test
    public void aFailedLoadMoreStartsAgainWithoutDoublingTheList() {
        Account poster = TestSupport.otherAccount("发帖人", 2);
        for (int i = 1; i <= 12; i++) {
            Topics.post(poster, 1, "树洞" + i, false, false);
        }
        Account me = TestSupport.newAccount("读者", 1);
        final TopicListActivity feed = open(1);
        ViewGroup list = feed.findViewById(LIST);
        // Only the load-more request is sent with the wrong token, after the first page is already
        // in.
        AccountInfoConfig.setAccess_token(RuntimeEnvironment.getApplication(), "wrong");
        list.scrollBy(0, 100000);
        TestSupport.toast("签名错误，请重新登录");

        AccountInfoConfig.setAccess_token(RuntimeEnvironment.getApplication(), me.token);
        Topics.post(poster, 1, "重试时的新帖", false, false);
        // Scrolling back up and down again asks for more once the token is right again.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        TestSupport.waitFor("the reload", () -> contents(feed).contains("重试时的新帖"));
        // The reload shows the new post and exactly one page of 10, not the old page and a new
        // page one after the other.
        assertEquals(10, contents(feed).size());
    }

    @Test
    public void rowsLikeShowPhotosOpenHomepagesAndReport() {
        Account me = TestSupport.newAccount("点赞人", 1);
        Account poster = TestSupport.otherAccount("图主", 2);
        Topics.post(me, 3, "我的帖", false, false);
        // Posted after this account's own topic, so it is row 2 and 我的帖 is row 3.
        JSONObject withPic = Topics.post(poster, 3, "有图的帖", false, true);
        final TopicListActivity feed = open(3);

        click(row(feed, LIST, 2).findViewById(R.id.item_user_post_like_lay));
        TestSupport.waitFor("the like", () -> text(row(feed, LIST, 2), R.id.item_user_post_like_count).equals("1"));
        assertEquals("+1", ShadowToast.getTextOfLatestToast());
        // The like must produce a notice for the topic's author, checked on the server's last
        // notice.
        assertEquals(poster.id, TestSupport.server().notices.get(TestSupport.server().notices.size() - 1).getIntValue("uid"));

        click(((ViewGroup) row(feed, LIST, 2).findViewById(R.id.item_user_post_img)).getChildAt(0));
        // Tapping the first picture opens the viewer with all of the topic's picture URLs.
        assertEquals(withPic.getJSONArray("pics"), started(feed, ActivityPhotoView.class).getStringArrayListExtra("photos"));

        click(row(feed, LIST, 2).findViewById(R.id.item_user_post_avatar));
        assertEquals("图主", ((UserInfo) started(feed, UserHomepageActivity.class).getSerializableExtra("user")).getNickname());
        click(row(feed, LIST, 3).findViewById(R.id.item_user_post_avatar));
        // Tapping one's own avatar opens one's own homepage instead of the user homepage.
        started(feed, MyHomepageActivity.class);

        click(row(feed, LIST, 2).findViewById(R.id.item_user_post_more));
        // The first entry of the row's more list reports the topic.
        TestSupport.choose(R.id.dialog_list_view, 0);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anonymousTopicHidesItsAuthorEverywhere() {
        TestSupport.newAccount("看客", 1);
        Account poster = TestSupport.otherAccount("匿名者", 2);
        Topics.post(poster, 3, "悄悄话", true, false);
        TopicListActivity feed = open(3);
        View row = row(feed, LIST, 2);
        // An anonymous row shows 匿名 and the anonymous mark and hides the gender.
        assertEquals(Arrays.asList("悄悄话", "匿名", View.VISIBLE, View.GONE), Arrays.asList(text(row, R.id.item_user_post_content),
                text(row, R.id.item_user_post_nickname), row.findViewById(R.id.item_post_amoustxt).getVisibility(),
                row.findViewById(R.id.item_user_post_gender_lay).getVisibility()));
        click(row.findViewById(R.id.item_user_post_avatar));
        // An anonymous avatar opens nothing.
        assertNull(shadowOf(feed).getNextStartedActivity());

        click(row.findViewById(R.id.item_user_post_list_lay));
        Intent opened = shadowOf(feed).getNextStartedActivity();
        // The topic handed to the detail carries no user, and the detail header must still show
        // 匿名.
        assertNull(((Topic) opened.getSerializableExtra("topic")).getUser());
        TopicDetailActivity detail = TestSupport.open(TopicDetailActivity.class, "topic", opened.getSerializableExtra("topic"));
        assertEquals("匿名", text(row(detail, R.id.activity_post_detail_list, 0), R.id.post_detail_header_nickname));

        final UserTopicListActivity posts = TestSupport.open(UserTopicListActivity.class, "user", TestSupport.user(poster, poster));
        TestSupport.waitFor("the poster's topics", () -> posts.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        // The anonymous topic is not listed among the poster's own topics, so the list shows its
        // empty text.
        assertEquals("还没有发帖，快和大家分享有趣的事吧", text(posts, R.id.view_empty_txt));
    }
}
