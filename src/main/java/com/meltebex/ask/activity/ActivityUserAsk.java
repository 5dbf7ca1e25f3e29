/*
 * Lists the questions of the user passed in the intent extra "user". onCreate sets up a vertical
 * list with divider lines and builds a UserQuestionPresenter for that user. It then asks the
 * presenter for data. The presenter hands the result back through setData, which replaces the
 * adapter's list. The ask button opens ActivityAskCategory with the same user in the bundle.
 */
package com.meltebex.ask.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.ask.adapter.UserAskAdapter;
import com.meltebex.ask.entity.UserQuestion;
import com.meltebex.ask.presenter.UserQuestionPresenter;
import com.meltebex.ask.view.IQuestionView;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.widget.DividerLineItemDecoration;

import java.util.List;

public class ActivityUserAsk extends BaseActivity implements IQuestionView<UserQuestion> {
    @Bind(R.id.activity_ask_recyclerview)
    RecyclerView activityAskRecyclerview;
    LinearLayoutManager layoutManager;

    private UserInfo userInfo;
    private UserQuestionPresenter userQuestionPresenter;
    private Dao<AreaBean, Integer> areaBeanDao;
    private UserAskAdapter userAskAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaBeanDao = getDataBaseHelper().getAreaDao();

        // May be null if the extra is missing; the adapter, the presenter and the ask button's
        // bundle all receive it unchanged.
        userInfo = (UserInfo)getIntent().getSerializableExtra("user");

        userAskAdapter = new UserAskAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        activityAskRecyclerview.setLayoutManager(layoutManager);
        activityAskRecyclerview.addItemDecoration(new DividerLineItemDecoration(this, LinearLayoutManager.VERTICAL));
        userAskAdapter.setUserInfo(userInfo);

        userQuestionPresenter = new UserQuestionPresenter(userInfo, this, this);

        // init attaches the adapter to the list, and it runs before the presenter is asked for
        // data.
        init();

        userQuestionPresenter.getData();
    }

    private void init(){
        initTitleBar("你问我答");
        userAskAdapter.setUserInfo(userInfo);
        activityAskRecyclerview.setAdapter(userAskAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_ask;
    }

    @OnClick(R.id.activity_ask_button)
    void goAskCategory(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        launchActivity(ActivityAskCategory.class, bundle);
    }

    @Override
    public void setData(List<UserQuestion> data) {
        userAskAdapter.setQuestionList(data);
    }

    @Override
    public void fail(String error) {

    }
}
