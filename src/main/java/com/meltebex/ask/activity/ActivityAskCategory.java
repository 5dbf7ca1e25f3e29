/*
 * Shows a grid of question categories and a list of hot questions for the user passed in the
 * launching intent's "user" extra. onCreate builds both adapters, attaches the grid adapter in
 * init, and then creates a presenter that reports back through setData and setHotQuestions, each
 * of which fills one adapter. Failures passed to fail are ignored.
 */
package com.meltebex.ask.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.meltebex.R;
import com.meltebex.ask.adapter.AskCategoryAdapter;
import com.meltebex.ask.adapter.AskListAdapter;
import com.meltebex.ask.entity.Question;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.ask.presenter.QuestionCategoryPresenter;
import com.meltebex.ask.view.IQuestionCategoryView;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.widget.GridViewExtend;
import com.meltebex.widget.ListViewExtend;

import java.util.List;

public class ActivityAskCategory extends BaseActivity implements IQuestionCategoryView<QuestionCategory> {

    @Bind(R.id.activity_ask_category)
    GridViewExtend activityAskCategory;
    @Bind(R.id.activity_ask_hot_questions)
    ListViewExtend listViewExtend;

    private AskCategoryAdapter askCategoryAdapter;
    private QuestionCategoryPresenter questionCategoryPresenter;
    private AskListAdapter askListAdapter;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        askCategoryAdapter = new AskCategoryAdapter(this);
        // getSerializableExtra returns null if the launcher omitted "user"; whatever arrives is
        // handed to the list adapter, the category adapter and the presenter alike.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        askListAdapter = new AskListAdapter(this,userInfo);
        // init must run after askCategoryAdapter is created, because it attaches that adapter to
        // the grid.
        init();
        askCategoryAdapter.setUserInfo(userInfo);
        questionCategoryPresenter = new QuestionCategoryPresenter(this, this,userInfo);
        // The presenter makes two separate requests. Categories come back through setData and hot
        // questions through setHotQuestions, each going to its own adapter.
        questionCategoryPresenter.getData();

        listViewExtend.setAdapter(askListAdapter);
        questionCategoryPresenter.getHotQuestions();
    }

    private void init() {
        activityAskCategory.setAdapter(askCategoryAdapter);
        initTitleBar("发起问题");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ask_category;
    }

    @Override
    public void setData(List<QuestionCategory> datas) {
        askCategoryAdapter.setQuestionCategoryList(datas);
    }

    @Override
    public void setHotQuestions(List<Question> questions) {
        askListAdapter.setQuestions(questions);
    }


    @Override
    public void fail(String msg) {

    }
}
