/*
 * Shows the current account's questions in two tabs, asked and received, which share one list and
 * one adapter. Each tab click swaps the divider visibility, asks the presenter for that tab's data
 * and records the tab type on the adapter. setData then refills the adapter or shows the empty
 * panel, and puts the returned count on the active tab's badge. On opening, the screen deletes
 * stored type "5" push messages for this account and the unread record with id 5, then posts a
 * MsgEvent; the database helper opened in onCreate is closed in onDestroy.
 */
package com.meltebex.ask.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.jauker.widget.BadgeView;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.ask.adapter.MyQuestionAdapter;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.presenter.MyQuestionPresenter;
import com.meltebex.ask.view.IMyQuestionView;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityMyQuestion extends BaseActivity implements IMyQuestionView<UserQuestion> {

    @Bind(R.id.activity_my_question_asked_divider)
    ImageView askedDivider;
    @Bind(R.id.activity_my_question_received_divider)
    ImageView receivedDivider;
    @Bind(R.id.activity_my_question_asked_txt)
    TextView askedTxt;
    @Bind(R.id.activity_my_question_received_txt)
    TextView receivedTxt;

    private MyQuestionPresenter myQuestionPresenter;
    private MyQuestionAdapter myQuestionAdapter;
    @Bind(R.id.activity_my_question_list)
    ListView questionList;

    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;

    /**
     * Badges drawn over the two tab labels; created in init and updated only from setData.
     */
    BadgeView askBadge, receivedBadge;

    private DataBaseHelper dataBaseHelper;
    /**
     * DAOs for stored push messages and unread records, both taken from dataBaseHelper and usable
     * until onDestroy closes it.
     */
    private Dao<PushMsg, Integer> pushMsgDao;
    private Dao<UnReadBean, Integer> unReadBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBaseHelper = new DataBaseHelper(this);
        pushMsgDao = dataBaseHelper.getPushMsgDao();
        unReadBeanDao = dataBaseHelper.getUnReadBeanDao();

        myQuestionAdapter = new MyQuestionAdapter(this);
        questionList.setAdapter(myQuestionAdapter);
        myQuestionPresenter = new MyQuestionPresenter(this, this);
        // The asked tab is the default: its divider is shown here and its data is requested below.
        askedDivider.setVisibility(View.VISIBLE);
        receivedDivider.setVisibility(View.INVISIBLE);
        init();
        myQuestionPresenter.getAsked();
        myQuestionAdapter.setType(MyQuestionAdapter.TYPE_ASKED);

        try {
            // 进入页面后清除当前用户此类推送消息及未读记录
            List<PushMsg> pushMsgs = pushMsgDao.queryBuilder().where().eq("type", "5").and().eq("uid", String.valueOf(AccountInfoConfig.getId(this))).query();
            // The delete works on exactly the rows just queried, so only messages whose type is
            // "5" and whose uid matches the current account id are removed.
            pushMsgDao.delete(pushMsgs);
            // The unread record is removed by its id alone, with no uid condition.
            unReadBeanDao.deleteById(5);

        } catch (Exception ex) {
            // Database errors are only printed, so the event below is posted whether or not the
            // cleanup succeeded.
            ex.printStackTrace();
        }
        // Subscribers receive this event after the deletions have been attempted.
        EventBus.getDefault().post(new MsgEvent());

    }

    private void init() {
        initTitleBar("你问我答");
        askBadge = new BadgeView(this);
        askBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        askBadge.setBadgeMargin(30, 6, 0, 0);
        askBadge.setTargetView(askedTxt);

        receivedBadge = new BadgeView(this);
        receivedBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        receivedBadge.setBadgeMargin(30, 6, 0, 0);
        receivedBadge.setTargetView(receivedTxt);
    }

    /**
     * 获取我收到的问题列表
     */
    @OnClick(R.id.activity_my_question_received)
    void goReceive() {
        askedDivider.setVisibility(View.INVISIBLE);
        receivedDivider.setVisibility(View.VISIBLE);
        myQuestionPresenter.getReceived();
        // setType records the active tab, and setData relies on it to choose which badge gets the
        // count.
        myQuestionAdapter.setType(MyQuestionAdapter.TYPE_RECEIVED);
    }

    /**
     * 获取我问过的问题列表
     */
    @OnClick(R.id.activity_my_question_asked)
    void goAsked() {
        askedDivider.setVisibility(View.VISIBLE);
        receivedDivider.setVisibility(View.INVISIBLE);
        myQuestionPresenter.getAsked();
        myQuestionAdapter.setType(MyQuestionAdapter.TYPE_ASKED);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper ends the use of both DAOs; this class touches them only inside
        // onCreate.
        dataBaseHelper.close();
    }

    @Override
    public void setData(int count, List<UserQuestion> datas) {
        // The adapter is cleared first, so a null or empty result leaves the list blank behind the
        // empty panel instead of showing the other tab's rows.
        myQuestionAdapter.clearData();
        if (datas == null || datas.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            emptyTxt.setText("暂时没有问答");
        } else {
            viewEmpty.setVisibility(View.GONE);
            myQuestionAdapter.setUserQuestions(datas);
        }
        // Example: after goReceive the type is TYPE_RECEIVED, so a count of 3 goes to
        // receivedBadge and askBadge keeps its earlier value.
        if (myQuestionAdapter.getType() == MyQuestionAdapter.TYPE_ASKED) {
            askBadge.setBadgeCount(count);
        }
        if (myQuestionAdapter.getType() == MyQuestionAdapter.TYPE_RECEIVED) {
            receivedBadge.setBadgeCount(count);
        }
    }

    @Override
    public void fail(String msg) {
    }
}
