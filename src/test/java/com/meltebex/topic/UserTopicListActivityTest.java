/*
 * Drives the user topic list screen under Robolectric against the stub server. Each test creates
 * posts and replies through the server first, then opens the screen for the writer. It checks
 * rows, paging, like counts and the switch between the posts and replies tabs. The homepage test
 * checks that the latest topic card opens the same list.
 */
package com.meltebex.topic;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.topic.activity.UserTopicListActivity;
import com.meltebex.user.activity.MyHomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserTopicListActivityTest {

    /**
     * Both tabs fill this one RecyclerView, so posts and replies are counted and read through the
     * same id.
     */
    private static final int LIST = R.id.activity_user_posts_list;

    @Before
    public void setUp() {
        // Called only for its effect before any account is made; the returned server is not kept.
        TestSupport.server();
    }

    /** Rows shown: the list's own pull header and footer aside. */
    private static int rows(UserTopicListActivity posts) {
        // For example, with all 12 topics loaded the adapter reports 14, so this returns 12.
        return Topics.count(posts, LIST) - 2;
    }

    @Test
    public void postsAndRepliesPageOnAndTakeLikes() {
        Account writer = TestSupport.otherAccount("作者", 1);
        // A second account's topic gets the writer's reply below, so the replies tab later holds
        // exactly one row that quotes this topic's content.
        JSONObject other = Topics.post(TestSupport.otherAccount("别人", 2), 2, "别人的帖", false, true);
        post(writer, "/topic/comment/create", params("topic_id", other.getString("id"), "content", "我的回复"));
        // Twelve topics make two pages: the first load must stop at 10 rows, and only the scroll
        // below brings in the last 2.
        for (int i = 1; i <= 12; i++) {
            Topics.post(writer, 1, "帖子" + i, false, false);
        }
        // Made after all the posting, so the screen is viewed by this account rather than by the
        // writer.
        TestSupport.newAccount("访客", 2);
        // The writer's detail goes in as the "user" extra; the title checked next is built from
        // that nickname.
        final UserTopicListActivity posts = open(UserTopicListActivity.class, "user", TestSupport.user(writer, writer));
        assertEquals("作者的帖子", text(posts, R.id.toobar_center_text));
        TestSupport.waitFor("the first page", () -> rows(posts) == 10);
        ((ViewGroup) posts.findViewById(LIST)).scrollBy(0, 100000);
        TestSupport.waitFor("the next page", () -> rows(posts) == 12);
        // Newest first: the 12th topic is row 1 and the 1st is row 12, because position 0 is the
        // pull header.
        assertEquals("帖子12", text(row(posts, LIST, 1), R.id.item_user_post_content));
        assertEquals("帖子1", text(row(posts, LIST, 12), R.id.item_user_post_content));
        assertEquals("情感树洞", text(row(posts, LIST, 1), R.id.item_user_post_category));
        // A single like from the viewer must raise the shown count from 0 to 1.
        click(row(posts, LIST, 1).findViewById(R.id.item_user_post_like_lay));
        TestSupport.waitFor("the topic's like", () -> text(row(posts, LIST, 1), R.id.item_user_post_like_count).equals("1"));

        // Switching tabs replaces the 12 topic rows with the replies, so the count drops to 1.
        click(posts, R.id.activity_user_post_reply);
        TestSupport.waitFor("the replies", () -> rows(posts) == 1);
        View reply = row(posts, LIST, 1);
        assertEquals("我的回复", text(reply, R.id.item_user_post_content));
        // The reply row also shows the content of the topic it answers.
        assertEquals("别人的帖", text(reply, R.id.item_user_post_replay_content));
        assertEquals(View.VISIBLE, posts.findViewById(R.id.activity_user_post_reply_divider).getVisibility());
        // A reply takes its own like, counted apart from the topic likes above.
        click(reply.findViewById(R.id.item_user_post_like_lay));
        TestSupport.waitFor("the reply's like", () -> text(row(posts, LIST, 1), R.id.item_user_post_like_count).equals("1"));
    }

    @Test
    public void aReplyLikedRightBeforeSwitchingToThePostsIsAnsweredSafely() {
        Account writer = TestSupport.otherAccount("回复者", 1);
        JSONObject other = Topics.post(TestSupport.otherAccount("别人", 2), 2, "被回复的帖", false, false);
        post(writer, "/topic/comment/create", params("topic_id", other.getString("id"), "content", "一条回复"));
        TestSupport.newAccount("访客", 2);
        final UserTopicListActivity posts = open(UserTopicListActivity.class, "user", TestSupport.user(writer, writer));
        click(posts, R.id.activity_user_post_reply);
        TestSupport.waitFor("the replies", () -> rows(posts) == 1);
        // Toasts shown so far, so the wait below counts only the ones that follow.
        final int toasts = ShadowToast.shownToastCount();
        // The like is clicked directly, and the switch to the posts tab follows at once, before
        // the like's answer can arrive.
        row(posts, LIST, 1).findViewById(R.id.item_user_post_like_lay).performClick();
        click(posts, R.id.activity_user_post_publish);
        // The like's answer must still arrive after the switch, showing two more toasts than
        // before.
        TestSupport.waitFor("the like's answer", () -> ShadowToast.shownToastCount() == toasts + 2);
    }

    @Test
    public void homepageShowsTheLatestTopicAndOpensThePosts() {
        Account me = TestSupport.newAccount("她", 2);
        Topics.post(me, 2, "旧帖", false, false);
        Topics.post(me, 2, "新帖", false, true);
        // Three topics are posted, but the anonymous one is newest.
        Topics.post(me, 2, "匿名帖", true, false);
        final MyHomepageActivity homepage = open(MyHomepageActivity.class, me);
        // The anonymous topic is skipped, so the card shows the newer picture topic.
        TestSupport.waitFor("the latest topic", () -> text(homepage, R.id.activity_user_homepage_feed_title).equals("新帖"));
        // The count shown is 2, not 3, because the anonymous topic is left out; the time field
        // holds the group name.
        assertEquals("2生活趣事", text(homepage, R.id.activity_user_homepage_feed_count) + text(homepage, R.id.activity_user_homepage_feed_time));
        click(homepage, R.id.activity_user_homepage_feed_lay);
        final UserTopicListActivity posts = open(UserTopicListActivity.class, started(homepage, UserTopicListActivity.class));
        // The list opened from the card also shows the 2 non-anonymous topics.
        TestSupport.waitFor("the posts", () -> rows(posts) == 2);
    }
}
