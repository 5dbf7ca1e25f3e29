/*
 * Robolectric tests of the article list and detail screens against the stub server, with 小明 signed
 * in by setUp. openArticle loads the list, taps a row and opens the detail for that row; comment
 * reads a comment row and send types and submits. One test posts a comment, replies to another
 * user's comment, deletes its own entry and opens a commenter's homepage. The other checks that
 * comments load ten at a time once the list goes idle at its end.
 */
package com.meltebex.article;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.server.Account;

import static com.meltebex.TestSupport.choose;
import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.type;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newAccount("小明", 1);
    }

    /** The me tab starts the list with no extras; a row opens its article with its comments. */
    private ActivityArticleDetail openArticle(int row) {
        ActivityArticleList list = Robolectric.buildActivity(ActivityArticleList.class, new Intent()).setup().get();
        ListView listView = list.findViewById(R.id.activity_listview);
        // More than three rows must load before the first title is checked, and the loading view
        // must be gone by then.
        waitFor("articles", () -> listView.getAdapter().getCount() > 3);
        assertEquals(View.GONE, list.findViewById(R.id.view_loading).getVisibility());
        assertEquals("异地恋能走多远", text(row(listView, 0), R.id.item_article_title));
        // The view argument is null; position and id both equal the requested row.
        listView.performItemClick(null, row, row);
        return TestSupport.open(ActivityArticleDetail.class, started(list, ActivityArticleDetail.class));
    }

    /**
     * In these tests position 1 holds the newest comment, so new comments are read there.
     */
    private static String comment(ListView listView, int position) {
        return text(row(listView, position), R.id.item_article_comment_content);
    }

    private static void send(ActivityArticleDetail detail, String text) {
        type(detail, R.id.activity_article_detail_edit, text);
        click(detail, R.id.activity_article_detail_send);
    }

    @Test
    public void commentThenReplyThenDelete() {
        Account other = TestSupport.otherAccount("小红", 2);
        // The other account comments on article 3 before the detail opens, so that comment is
        // already listed when it loads.
        post(other, "/article_comment/create", params("article_id", "3", "content", "写得真好"));
        // List row 0 is the article whose server id is 3, which the comment-count check below
        // depends on.
        ActivityArticleDetail detail = openArticle(0);
        ListView listView = detail.findViewById(R.id.activity_article_detail_list);
        assertEquals("异地恋能走多远", text(detail, R.id.article_detail_title));
        waitFor("comments", () -> listView.getAdapter().getCount() > 2);
        assertEquals("写得真好", comment(listView, 1));

        // An empty comment must be refused with a toast at once, before anything is waited for.
        send(detail, "");
        assertEquals("请输入有效评论", ShadowToast.getTextOfLatestToast());

        send(detail, "我也觉得");
        // The new comment appears at position 1, which pushes 小红's comment down to position 2.
        waitFor("comment", () -> comment(listView, 1).equals("我也觉得"));

        // another's comment: reply to it
        listView.performItemClick(null, 2, 2);
        assertEquals("回复小红:", ((EditText) detail.findViewById(R.id.activity_article_detail_edit)).getHint().toString());
        send(detail, "谢谢");
        // The reply is listed as sender, 回复了, target, a colon and the text, e.g. 小明回复了小红:谢谢;
        // afterwards the hint goes back to 写评论....
        waitFor("reply", () -> comment(listView, 1).equals("小明回复了小红:谢谢"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("写评论...", ((EditText) detail.findViewById(R.id.activity_article_detail_edit)).getHint().toString());

        // own comment: delete it
        int before = listView.getAdapter().getCount();
        listView.performItemClick(null, 1, 1);
        // The first entry of the dialog list is taken as delete for the reply now at position 1.
        choose(R.id.dialog_list_view, 0);
        waitFor("delete", () -> listView.getAdapter().getCount() == before - 1);
        assertEquals("我也觉得", comment(listView, 1));
        // The server keeps two comments on article 3: 小红's 写得真好 and 我也觉得; only the reply 谢谢 was
        // removed.
        assertEquals(2, TestSupport.server().article.comments.get(3).size());

        // an avatar opens that user's homepage
        row(listView, 2).findViewById(R.id.item_article_comment_avatar).performClick();
        assertEquals("小红", ((UserInfo) started(detail, UserHomepageActivity.class).getSerializableExtra("user")).getNickname());
    }

    /** A tall screen shows the whole first page, so the list stands at its end. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void commentsLoadPageByPageAtTheEnd() {
        Account other = TestSupport.otherAccount("小华", 2);
        // Twelve comments from one account on article 2, 评论0 to 评论11; total also counts any
        // comments the server already held.
        for (int i = 0; i < 12; i++) {
            post(other, "/article_comment/create", params("article_id", "2", "content", "评论" + i));
        }
        int total = TestSupport.server().article.comments.get(2).size();
        ActivityArticleDetail detail = openArticle(1);
        ListView listView = detail.findViewById(R.id.activity_article_detail_list);
        // The first page shows ten comments plus two extra rows, with the newest, 评论11, at
        // position 1.
        waitFor("first page", () -> listView.getAdapter().getCount() == 10 + 2);
        assertEquals("评论11", comment(listView, 1));

        // Calling the scroll listener with SCROLL_STATE_IDLE by hand is what triggers the next
        // page to load.
        shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page brings the comment count to at most 20 plus the two extra rows; with no
        // earlier comments this is min(12, 20) + 2 = 14.
        waitFor("second page", () -> listView.getAdapter().getCount() == Math.min(total, 20) + 2);
        // Counting from the newest at item 1, item 12 is the twelfth comment, which is 评论0.
        assertEquals("评论0", ((ArticleComment) listView.getAdapter().getItem(12)).getContent());
    }
}
