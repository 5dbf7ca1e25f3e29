/*
 * Lists the questions of one category, taken together with the current user from the intent's
 * "category" and "user" extras. onCreate builds the presenter and the adapter. init then adds a
 * click handler and a non-selectable header showing the category name. The presenter's result
 * arrives through setData and goes into the adapter, while errors passed to fail are dropped.
 */
package com.meltebex.ask.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.meltebex.R;
import com.meltebex.ask.adapter.AskListAdapter;
import com.meltebex.ask.entity.Question;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.ask.presenter.QuestionListPresenter;
import com.meltebex.ask.view.IQuestionView;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class ActivityAskList extends BaseActivity implements IQuestionView<Question> {

    @Bind(R.id.activity_ask_list)
    ListView activityAskList;
    private QuestionListPresenter questionListPresenter;
    private AskListAdapter askListAdapter;

    private QuestionCategory questionCategory;
    private View headerView;
    private TextView headerTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // questionCategory must not be null: init reads its name for the header, so starting this
        // screen without a "category" extra fails there.
        questionCategory = (QuestionCategory) getIntent().getSerializableExtra("category");
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        questionListPresenter = new QuestionListPresenter(questionCategory, this, userInfo,this);
        askListAdapter = new AskListAdapter(this,userInfo);
        // init has to follow the adapter's creation because it attaches askListAdapter, and it
        // adds the header first, since older ListView versions accept headers only before
        // setAdapter.
        init();
        questionListPresenter.getData();
    }

    private void init() {
        initTitleBar("发起问题");
        activityAskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is not passed on, so every row opens the same reply
                // screen. The header is not selectable, so it never gets here.
                launchActivity(ActivityReplyQuestion.class);
            }
        });

        headerView = LayoutInflater.from(this).inflate(R.layout.view_question_header, null);
        headerTxt = (TextView) headerView.findViewById(R.id.question_header_txt);
        headerTxt.setText(questionCategory.getName());
        // The header occupies list position 0, so adapter rows are offset by one in click
        // positions. The null data and false isSelectable keep the header from being clicked.
        activityAskList.addHeaderView(headerView, null, false);
        activityAskList.setAdapter(askListAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ask_list;
    }

    @Override
    public void setData(List<Question> datas) {
        askListAdapter.setQuestions(datas);
    }

    @Override
    public void fail(String msg) {

    }
}
