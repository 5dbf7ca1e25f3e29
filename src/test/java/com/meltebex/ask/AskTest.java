/*
 * Robolectric tests of the question-and-answer screens, driven through the stub server, with 提问者
 * signed in and 被问者 as the user being asked. Helpers build intents carrying a QuestionCategory and
 * a UserInfo, post asks to /ask/create, and find list rows and tab badges. The tests cover the
 * category grid and hot list, asking a question once, and following it when someone else asked
 * first. They also cover the received-questions list, answering from the inbox after a push
 * message, and the homepage summary. TestSupport.signIn switches the current account between
 * steps, so a screen built under one account can be used after switching to another.
 */
package com.meltebex.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.meltebex.R;
import com.meltebex.TestSupport;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.ask.activity.ActivityAskCategory;
import com.meltebex.ask.activity.ActivityAskList;
import com.meltebex.ask.activity.ActivityMyQuestion;
import com.meltebex.ask.activity.ActivityQuestionDetail;
import com.meltebex.ask.activity.ActivityReplyQuestion;
import com.meltebex.ask.activity.ActivityUserAsk;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.dao.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.Account;

import static com.meltebex.TestSupport.click;
import static com.meltebex.TestSupport.confirm;
import static com.meltebex.TestSupport.open;
import static com.meltebex.TestSupport.params;
import static com.meltebex.TestSupport.post;
import static com.meltebex.TestSupport.row;
import static com.meltebex.TestSupport.started;
import static com.meltebex.TestSupport.text;
import static com.meltebex.TestSupport.toast;
import static com.meltebex.TestSupport.type;
import static com.meltebex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AskTest {

    /**
     * me is the asker and asked is the user whose questions are shown; setUp recreates both for
     * each test.
     */
    private Account me;
    private Account asked;

    @Before
    public void setUp() {
        TestSupport.server();
        me = TestSupport.newAccount("提问者", 1);
        asked = TestSupport.otherAccount("被问者", 2);
    }

    /**
     * Builds the UserInfo extra for an account as seen by me.
     */
    private UserInfo user(Account account) {
        return TestSupport.user(account, me);
    }

    private static QuestionCategory category(int id, String name) {
        QuestionCategory category = new QuestionCategory();
        category.setId(id);
        category.setName(name);
        return category;
    }

    /**
     * Opens the 情感 category for asked and waits for four adapter entries; the tests treat position
     * 0 as the header and real questions from position 1.
     */
    private ActivityAskList askList() {
        ActivityAskList list = open(ActivityAskList.class, new Intent().putExtra("category", category(1, "情感")).putExtra("user", user(asked)));
        waitFor("questions", () -> list(list, R.id.activity_ask_list).getAdapter().getCount() == 4);
        return list;
    }

    private static AdapterView<?> list(Activity activity, int id) {
        return (AdapterView<?>) activity.findViewById(id);
    }

    /**
     * Posts an ask of preset question qid to user on behalf of asker, and returns the new ask's id
     * from the JSON response.
     */
    private static int ask(Account asker, Account user, int qid) {
        return ((JSONObject) post(asker, "/ask/create", params("uid", "" + user.id, "qid", "" + qid))).getIntValue("id");
    }

    @Test
    public void categoryGridAndHotQuestionsForTheUserAsked() {
        // Another account asks question 5 first, so the matching hot row must read 已提问 while the
        // others read 求答案.
        ask(TestSupport.otherAccount("别人", 1), asked, 5);
        ActivityAskCategory screen = open(ActivityAskCategory.class, new Intent().putExtra("user", user(asked)));
        // The grid must hold three categories and the hot list nine questions before rows are
        // checked.
        waitFor("categories", () -> list(screen, R.id.activity_ask_category).getAdapter().getCount() == 3);
        waitFor("hot questions", () -> list(screen, R.id.activity_ask_hot_questions).getAdapter().getCount() == 9);
        for (int i = 0; i < 9; i++) {
            View hot = row(screen, R.id.activity_ask_hot_questions, i);
            // This local asked hides the field of the same name only inside the loop.
            boolean asked = text(hot, R.id.item_ask_title).equals("你会做饭吗？拿手菜是什么？");
            assertEquals(asked ? "已提问" : "求答案", text(hot, R.id.item_ask_status));
        }

        // Position 1 of the grid is 生活; tapping it must pass both the category and the asked user
        // on to the list.
        View life = row(screen, R.id.activity_ask_category, 1);
        assertEquals("生活", text(life, R.id.item_question_category));
        click(life);
        Intent next = started(screen, ActivityAskList.class);
        assertEquals("生活", ((QuestionCategory) next.getSerializableExtra("category")).getName());
        assertEquals(asked.id, ((UserInfo) next.getSerializableExtra("user")).getId());
    }

    @Test
    public void aQuestionIsAskedOnceThenFollowed() {
        ActivityAskList mine = askList();
        assertEquals("情感", text(mine, R.id.question_header_txt));
        Account third = TestSupport.newAccount("第三人", 1);
        // stale loads while the question is still open and is used later by third, after me has
        // asked, so its row still reads 求答案.
        ActivityAskList stale = askList();

        TestSupport.signIn(me);
        View first = row(mine, R.id.activity_ask_list, 1);
        assertEquals("求答案", text(first, R.id.item_ask_status));
        click(first);
        toast("提问成功");
        assertEquals("已提问", text(row(mine, R.id.activity_ask_list, 1), R.id.item_ask_status));
        // a tap on the header opens nothing
        View header = list(mine, R.id.activity_ask_list).getChildAt(0);
        // A tap is simulated as a down and an up event at x 10, halfway down the header; one
        // second of looper time then lets any click handling run before the check.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list(mine, R.id.activity_ask_list).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, header.getHeight() / 2, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(mine).getNextStartedActivity());

        // third taps the stale row; the ask is refused because me already asked that question.
        TestSupport.signIn(third);
        click(row(stale, R.id.activity_ask_list, 1));
        toast("提问失败");
        // A freshly loaded list offers to follow the question instead, and confirming follows it.
        click(row(askList(), R.id.activity_ask_list, 1));
        confirm("此问题已有人提问，但该用户未作回答，您可以关注此问题，一旦有答案会及时通知您");
        toast("关注成功");
        // /ask/issued for third must then list exactly the one followed ask.
        JSONObject issued = (JSONObject) post(third, "/ask/issued", params());
        assertEquals(1, issued.getJSONArray("asks").size());
    }

    @Test
    public void anAnsweredQuestionOpensItsDetailFromTheCategory() {
        // Another account asks question 2 and asked answers it, so its list row leads to the
        // detail after a confirmation.
        int id = ask(TestSupport.otherAccount("别人", 1), asked, 2);
        post(asked, "/ask/reply", params("id", "" + id, "text", "可以接受"));
        ActivityAskList screen = askList();
        click(row(screen, R.id.activity_ask_list, 2));
        confirm("此问题已有回答，可以进行查看");
        ActivityQuestionDetail detail = open(ActivityQuestionDetail.class, started(screen, ActivityQuestionDetail.class));
        waitFor("answer", () -> text(detail, R.id.activity_question_detail_answer).equals("可以接受"));
        assertEquals("你能接受异地恋吗？", text(detail, R.id.activity_question_detail_ask));
    }

    @Test
    public void aUsersReceivedQuestions() {
        Account other = TestSupport.otherAccount("别人", 1);
        // One ask to asked is answered and one left open, so the header counts 收到的2个问题, with the
        // open ask at row 1 and the answered one at row 2.
        post(asked, "/ask/reply", params("id", "" + ask(other, asked, 1), "text", "温柔的"));
        ask(other, asked, 4);
        ActivityUserAsk screen = open(ActivityUserAsk.class, new Intent().putExtra("user", user(asked)));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.activity_ask_recyclerview);
        waitFor("questions", () -> list.getAdapter().getItemCount() == 3);
        View header = row(list, 0);
        assertEquals("被问者", text(header, R.id.iitem_feed_trends_name));
        assertEquals("收到的2个问题", text(header, R.id.question_header_txt));

        // An answered row opens the detail directly, with no confirmation.
        View open = row(list, 2);
        assertEquals("已答", text(open, R.id.item_ask_status));
        click(open);
        started(screen, ActivityQuestionDetail.class);
        View unanswered = row(list, 1);
        assertEquals("求答案", text(unanswered, R.id.item_ask_status));
        // An open row first offers to follow; after following, its status reads 已关注, and a further
        // tap only toasts 您已经提问过了.
        click(unanswered);
        confirm("如果您对当前问题感兴趣，您可以关注，一旦有答案会及时通知您");
        toast("关注成功");
        assertEquals("已关注", text(unanswered, R.id.item_ask_status));
        click(row(list, 1));
        toast("您已经提问过了");

        click(screen, R.id.activity_ask_button);
        assertEquals(asked.id, ((UserInfo) started(screen, ActivityAskCategory.class).getSerializableExtra("user")).getId());
    }

    @Test
    public void theInboxAnswerReachesTheAskersDetail() throws Exception {
        // me asks question 1 and another account asks question 2, so asked receives two questions.
        ask(me, asked, 1);
        ask(TestSupport.otherAccount("别人", 1), asked, 2);
        TestSupport.signIn(asked);
        // A type-5 push message for the signed-in user is stored before the inbox opens; opening
        // it must report one message through Events and remove every type-5 row.
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        PushMsg push = new PushMsg();
        push.setType("5");
        push.setUid(AccountInfoConfig.getId(RuntimeEnvironment.getApplication()));
        db.getPushMsgDao().create(push);
        TestSupport.Events events = new TestSupport.Events();

        ActivityMyQuestion inbox = open(ActivityMyQuestion.class, new Intent());
        assertEquals(1, events.stop().messages);
        assertTrue(db.getPushMsgDao().queryForEq("type", "5").isEmpty());
        // The tab shown first is empty for asked, who asked nothing, and shows 暂时没有问答.
        waitFor("nothing asked", () -> inbox.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有问答", text(inbox, R.id.view_empty_txt));
        click(inbox, R.id.activity_my_question_received);
        waitFor("received", () -> list(inbox, R.id.activity_my_question_list).getAdapter().getCount() == 2);
        // The received tab's badge must show 2, one for each question asked of asked.
        assertEquals("2", text(badge(inbox, R.id.activity_my_question_received_txt)));
        View received = row(inbox, R.id.activity_my_question_list, 1);
        assertEquals("提问者", text(received, R.id.item_my_question_uname));
        click(received);

        Intent answering = started(inbox, ActivityReplyQuestion.class);
        UserQuestion question = (UserQuestion) answering.getSerializableExtra("question");
        assertEquals("你理想中的另一半是什么样的？", question.getQuestion().getTitle());
        // the title is then read from /ask/info: shown once the detail is in
        question.getQuestion().setTitle("");
        ActivityReplyQuestion reply = open(ActivityReplyQuestion.class, answering.putExtra("question", question));
        waitFor("detail", () -> text(reply, R.id.activity_replay_question_name).equals("你理想中的另一半是什么样的？"));
        // Sending with an empty field must raise no toast at all.
        click(reply, R.id.activity_list_edit_send_btn);
        assertNull(ShadowToast.getTextOfLatestToast());
        type(reply, R.id.activity_list_edit, "善良的人");
        click(reply, R.id.activity_list_edit_send_btn);
        toast("回答成功");
        assertEquals("善良的人", text(reply, R.id.activity_replay_answer_text));
        // After answering, the answer text shows and the input bar is hidden.
        assertEquals(View.GONE, reply.findViewById(R.id.activity_list_edit_lay).getVisibility());

        // Back as me, the asked tab lists the one ask, now answered; opening its detail must bring
        // unread_count on /ask/issued to 0.
        TestSupport.signIn(me);
        ActivityMyQuestion mine = open(ActivityMyQuestion.class, new Intent());
        waitFor("asked", () -> list(mine, R.id.activity_my_question_list).getAdapter().getCount() == 1);
        assertEquals("1", text(badge(mine, R.id.activity_my_question_asked_txt)));
        View answered = row(mine, R.id.activity_my_question_list, 0);
        assertEquals("已回答", text(answered, R.id.item_my_question_status));
        click(answered);
        ActivityQuestionDetail detail = open(ActivityQuestionDetail.class, started(mine, ActivityQuestionDetail.class));
        waitFor("answer", () -> text(detail, R.id.activity_question_detail_answer).equals("善良的人"));
        assertEquals(0, ((JSONObject) post(me, "/ask/issued", params())).getIntValue("unread_count"));
    }

    /**
     * Returns the last child of the tab view's parent frame, which the tests read as that tab's
     * count badge.
     */
    private static View badge(Activity activity, int tab) {
        ViewGroup frame = (ViewGroup) activity.findViewById(tab).getParent();
        return frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test
    public void theHomepageShowsTheLatestQuestion() {
        // With no questions the count reads 0 and the ask area leads to the category screen; after
        // one ask, the page shows the latest title and leads to the user's question list instead.
        UserHomepageActivity empty = open(UserHomepageActivity.class, new Intent().putExtra("user", user(asked)));
        waitFor("no question", () -> text(empty, R.id.activity_user_ask_count).equals("0"));
        click(empty, R.id.activity_user_homepage_ask_lay);
        started(empty, ActivityAskCategory.class);

        ask(TestSupport.otherAccount("别人", 1), asked, 3);
        UserHomepageActivity page = open(UserHomepageActivity.class, new Intent().putExtra("user", user(asked)));
        waitFor("latest question", () -> text(page, R.id.activity_user_ask_title).equals("第一次约会你想去哪里？"));
        click(page, R.id.activity_user_homepage_ask_lay);
        started(page, ActivityUserAsk.class);
    }
}
