/*
 * Tests for the topic detail screen: loading the topic and its comments, sending comments and
 * replies, likes, paging comments on scroll, and the share and report dialogs. Topics, comments
 * and replies are first created on the server through other accounts, then a new account opens the
 * detail. The list's row 0 is the topic header, the comment rows follow newest first, and one more
 * row comes last, as the counts here show: one comment gives three rows. The helper childs returns
 * the nested reply layout inside a comment row, where each reply is a child and a "more" entry
 * follows once there are replies left to show.
 */
package com.meltebex.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.topic.activity.TopicDetailActivity;
import com.meltebex.topic.entity.Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.clickDialog;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    private static final int LIST = R.id.activity_post_detail_list;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** A commented topic's detail as the group feed opens it, once the comments are in. */
    private static TopicDetailActivity open(JSONObject topic) {
        // The topic goes through a JSON round trip into the Topic entity, so the screen gets a
        // fully built Topic, as it would from the feed.
        final TopicDetailActivity detail = TestSupport.open(TopicDetailActivity.class, "topic", JSON.parseObject(topic.toJSONString(), Topic.class));
        // More than two rows means at least one comment row has arrived beside the header and the
        // last row.
        TestSupport.waitFor("the comments", () -> Topics.count(detail, LIST) > 2);
        return detail;
    }

    private static void send(TopicDetailActivity detail, String content) {
        TestSupport.type(detail, R.id.activity_post_detail_edit, content);
        click(detail, R.id.activity_post_detail_edit_send_btn);
    }

    private static ViewGroup childs(TopicDetailActivity detail, int row) {
        return (ViewGroup) row(detail, LIST, row).findViewById(R.id.item_post_detail_child_comment_lay);
    }

    @Test
    public void commentAndLikeKeepTheFreshTopic() {
        Account author = TestSupport.otherAccount("楼主", 2);
        // This topic is posted with a picture, which the header must show as one square image.
        JSONObject posted = Topics.post(author, 1, "详情帖", false, true);
        // One like from another account, so the detail must show a like count of 1 once it is
        // loaded.
        post(TestSupport.otherAccount("路人", 1), "/like/topic/set_like", params("topic_id", posted.getString("id")));
        TestSupport.newAccount("评论者", 1);
        // Only the id and the text are set, so the like count and the author shown below can only
        // come from the detail the screen fetches itself.
        Topic partial = new Topic();
        partial.setId(posted.getIntValue("id"));
        partial.setContent("详情帖");
        final TopicDetailActivity detail = TestSupport.open(TopicDetailActivity.class, "topic", partial);
        TestSupport.waitFor("the detail", () -> text(detail, R.id.topic_detail_like_count).equals("1"));
        // a comment sent before the first page of comments arrives would be replaced by that page
        TestSupport.waitFor("the comments", () -> ReflectionHelpers.getField(
                ReflectionHelpers.getField(detail, "topicDetailAdapter"), "topicComments") != null);
        assertEquals("楼主", text(row(detail, LIST, 0), R.id.post_detail_header_nickname));

        click(detail, R.id.topic_detail_comment);
        // The comment button shows the input bar.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.activity_post_detail_edit_lay).getVisibility());
        send(detail, "  ");
        // Text made only of spaces is refused like empty text.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        send(detail, "沙发");
        // Header, one comment and the last row make three.
        TestSupport.waitFor("the comment", () -> Topics.count(detail, LIST) == 3);
        View header = row(detail, LIST, 0);
        // After the comment, the comment text, the header's count "评论（1）", the unchanged like
        // count and the single header picture are all checked together.
        assertEquals(Arrays.asList("沙发", "评论（1）", "1", 1), Arrays.asList(text(row(detail, LIST, 1), R.id.item_user_post_comment_content),
                text(header, R.id.post_detail_header_comment_count_text), text(detail, R.id.topic_detail_like_count),
                ((ViewGroup) header.findViewById(R.id.post_detail_header_img)).getChildCount()));
        ViewGroup.LayoutParams picture = ((ViewGroup) header.findViewById(R.id.post_detail_header_img)).getChildAt(0).getLayoutParams();
        // The header picture gets a positive width and a height equal to it.
        assertTrue(picture.width > 0 && picture.width == picture.height);

        click(detail, R.id.topic_detail_like);
        // The topic's like count goes from 1 to 2 on this account's like.
        TestSupport.waitFor("the topic's like", () -> text(detail, R.id.topic_detail_like_count).equals("2"));
        click(row(detail, LIST, 1).findViewById(R.id.item_user_post_comment_like_lay));
        // The comment's own like count goes from 0 to 1, separate from the topic's.
        TestSupport.waitFor("the comment's like", () -> text(row(detail, LIST, 1), R.id.item_user_post_comment_like_count).equals("1"));
    }

    @Test
    public void replyLandsUnderItsCommentAndMoreRepliesUnfold() {
        Account second = TestSupport.otherAccount("乙", 2);
        JSONObject topic = Topics.post(TestSupport.otherAccount("楼主", 2), 1, "讨论帖", false, false);
        JSONObject comment = (JSONObject) post(TestSupport.otherAccount("甲", 1), "/topic/comment/create", params("topic_id", topic.getString("id"), "content", "第一条"));
        // Five replies by 乙 to 甲's comment, which is more than the row shows at first.
        for (int i = 1; i <= 5; i++) {
            post(second, "/topic/comment/reply", params("id", comment.getString("id"), "content", "乙说" + i));
        }
        // 第二条 is posted last, so, newest first, it is row 1 and 甲's 第一条 is row 2.
        post(second, "/topic/comment/create", params("topic_id", topic.getString("id"), "content", "第二条"));
        TestSupport.newAccount("我", 1);
        final TopicDetailActivity detail = open(topic);
        assertEquals("第一条", text(row(detail, LIST, 2), R.id.item_user_post_comment_content));
        // The row shows three replies and a "more" entry at child 3 for the remaining 5 − 3 = 2.
        assertEquals("更多2个评论...", text(childs(detail, 2).getChildAt(3), R.id.item_post_detail_more));

        // Tapping a comment row makes it the reply target, which the input hint names.
        click(row(detail, LIST, 2));
        assertEquals("回复甲:", ((EditText) detail.findViewById(R.id.activity_post_detail_edit)).getHint().toString());
        send(detail, "我来回复");
        // The new reply shows first among the replies and the row keeps four children.
        TestSupport.waitFor("the reply", () -> childs(detail, 2).getChildCount() == 4
                && text(childs(detail, 2).getChildAt(0), R.id.item_post_comment_child).startsWith("我 : 我来回复"));
        assertEquals(View.GONE, row(detail, LIST, 1).findViewById(R.id.item_post_detail_parent_comment_lay).getVisibility());

        // Tapping one of 乙's replies makes the next reply go to 乙, shown as "我回复乙".
        click(childs(detail, 2).getChildAt(1));
        send(detail, "回复乙");
        TestSupport.waitFor("the reply to a reply", () -> childs(detail, 2).getChildCount() == 4
                && text(childs(detail, 2).getChildAt(0), R.id.item_post_comment_child).startsWith("我回复乙 : 回复乙"));
        assertEquals("更多2个评论...", text(childs(detail, 2).getChildAt(3), R.id.item_post_detail_more));
        click(childs(detail, 2).getChildAt(3));
        // Unfolding shows all seven replies (five by 乙 and the two sent here), with no "more"
        // entry left.
        TestSupport.waitFor("all replies", () -> childs(detail, 2).getChildCount() == 7);
        // The oldest reply comes last.
        assertTrue(text(childs(detail, 2).getChildAt(6), R.id.item_post_comment_child).startsWith("乙 : 乙说1"));
    }

    @Test
    public void commentPagesAppendOnScroll() {
        Account author = TestSupport.otherAccount("楼主", 2);
        JSONObject topic = Topics.post(author, 1, "热帖", false, false);
        // Twenty-two comments take three pages.
        for (int i = 1; i <= 22; i++) {
            post(author, "/topic/comment/create", params("topic_id", topic.getString("id"), "content", "评论" + i));
        }
        TestSupport.newAccount("翻页", 1);
        final TopicDetailActivity detail = open(topic);
        // The first page holds 10 comments, plus the header and the last row, which gives 12.
        assertEquals(12, Topics.count(detail, LIST));
        ((ViewGroup) detail.findViewById(LIST)).scrollBy(0, 100000);
        // The second page adds 10 more, giving 22 rows, and the third adds the last 2, giving 24.
        TestSupport.waitFor("the next page", () -> Topics.count(detail, LIST) == 22);
        ((ViewGroup) detail.findViewById(LIST)).scrollBy(0, 100000);
        TestSupport.waitFor("the last page", () -> Topics.count(detail, LIST) == 24);
        // Newest first: 评论22 sits right under the header and 评论1 is the last comment row.
        assertEquals("评论22", text(row(detail, LIST, 1), R.id.item_user_post_comment_content));
        assertEquals("评论1", text(row(detail, LIST, 22), R.id.item_user_post_comment_content));
    }

    @Test
    public void shareAndReport() {
        TestSupport.newAccount("分享者", 1);
        JSONObject topic = Topics.post(TestSupport.otherAccount("楼主", 2), 1, "好帖", false, false);
        post(TestSupport.otherAccount("路人", 1), "/topic/comment/create", params("topic_id", topic.getString("id"), "content", "顶"));
        TopicDetailActivity detail = open(topic);
        // The toolbar_delete button opens the share sheet, as on the game page.
        click(detail, R.id.toolbar_delete);
        clickDialog(R.id.item_share_qq);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.toolbar_delete);
        // The sheet's item_share_cancel entry leads to a list dialog whose third entry reports the
        // topic.
        clickDialog(R.id.item_share_cancel);
        TestSupport.choose(R.id.dialog_list_view, 2);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Clearing toasts means the next 举报成功 can only come from the comment report.
        ShadowToast.reset();
        click(row(detail, LIST, 1).findViewById(R.id.item_post_detail_comment_parent_more));
        // A comment's more menu opens a list, and its first entry leads to a second list, whose
        // fifth entry reports the comment.
        TestSupport.choose(R.id.dialog_list_view, 0);
        TestSupport.choose(R.id.dialog_list_view, 4);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
