/*
 * Lists the users followed by the user whose id comes in the "uid" extra. init sets the title,
 * builds FollwersPresenter for that uid, adds a paging footer before FollowersAdapter, and makes
 * the presenter the list's scroll listener. The IFollowerView methods hide the loading view,
 * switch between the list and an empty message, and toggle the footer. noData removes the footer
 * from the list, and nothing here adds it back.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.adapter.FollowersAdapter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.FollwersPresenter;
import com.meltebex.user.view.IFollowerView;

import java.util.List;

public class FollowersActivity extends BaseActivity implements IFollowerView {

    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.activity_who_see_listview)
    ListView activityWhoSeeListview;
    @Bind(R.id.view_loading)
    View loadingView;
    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;
    private FollowersAdapter followersAdapter;
    private FollwersPresenter follwersPresenter;
    private int uid;
    View listFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, uid is 0, and that value goes to the presenter as is.
        uid=getIntent().getIntExtra("uid",0);
        init();
    }

    private void init(){
        initTitleBar("我的关注");
        follwersPresenter=new FollwersPresenter(this,this,uid);
        // Created after the presenter, so until this line the null checks in the footer methods
        // make them do nothing.
        listFooterView= LayoutInflater.from(this).inflate(R.layout.view_list_footer,null);
        activityWhoSeeListview.addFooterView(listFooterView);
        followersAdapter=new FollowersAdapter(this);
        activityWhoSeeListview.setAdapter(followersAdapter);
        activityWhoSeeListview.setOnScrollListener(follwersPresenter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_whosee;
    }

    @OnClick(R.id.toobar_left_layout)
    void back(){
        // Ends the screen when the toolbar's left area is tapped; the binder attaches this click.
        finish();
    }

    @Override
    public void setData(List<UserInfo> userInfoList) {
        loadingView.setVisibility(View.GONE);
        // Null and an empty list both show the empty message and leave the adapter as it was.
        if(userInfoList==null||userInfoList.size()==0){
            emptyTxt.setText("暂时没有关注任何人");
            viewEmpty.setVisibility(View.VISIBLE);
        }else{
            viewEmpty.setVisibility(View.GONE);
            followersAdapter.setUserInfoList(userInfoList);
        }
    }

    @Override
    public void showFooter() {
        if(listFooterView!=null){
            listFooterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFooter() {
        if(listFooterView!=null){
            // INVISIBLE keeps the footer's space, unlike the GONE used on the recent-visitors
            // screen.
            listFooterView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isFooterShow() {
        return listFooterView==null?false:listFooterView.isShown();
    }

    @Override
    public void noData() {
        // After removal, showFooter and hideFooter still change the detached footer's visibility,
        // but nothing of it appears in the list.
        activityWhoSeeListview.removeFooterView(listFooterView);
    }
}
