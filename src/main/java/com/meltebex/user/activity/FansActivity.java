/*
 * Shows the suitors of the user whose id comes in the "uid" extra, reusing the recent-visitors
 * layout. init builds FansPresenter for that uid, adds a paging footer and FansAdapter, and makes
 * the presenter the list's scroll listener. The IFansView methods hide the loading view, switch
 * between the list and an empty message, and toggle the footer.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.adapter.FansAdapter;
import com.meltebex.user.adapter.FansPresenter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IFansView;

import java.util.List;

public class FansActivity extends BaseActivity implements IFansView {

    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.activity_who_see_listview)
    ListView activityWhoSeeListview;
    @Bind(R.id.view_loading)
    View loadingView;
    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;
    private FansAdapter fansAdapter;
    private FansPresenter fansPresenter;
    private int uid;
    View listFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whosee);
        ButterKnife.bind(this);
        // A missing extra gives uid 0, which is passed unchanged to the presenter.
        uid=getIntent().getIntExtra("uid",0);
        init();
    }

    private void init(){
        // The presenter is built while listFooterView is still null; the footer methods below
        // check for null, so calls made before the footer exists do nothing.
        fansPresenter=new FansPresenter(this,this,uid);

        listFooterView= LayoutInflater.from(this).inflate(R.layout.view_list_footer,null);
        initTitleBar("追求者");
        // The footer goes in before setAdapter, which older ListView versions require.
        activityWhoSeeListview.addFooterView(listFooterView);
        fansAdapter=new FansAdapter(this);
        activityWhoSeeListview.setAdapter(fansAdapter);
        activityWhoSeeListview.setOnScrollListener(fansPresenter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_whosee;
    }

    @Override
    public void setData(List<UserInfo> userInfoList) {
        loadingView.setVisibility(View.GONE);
        // Null and an empty list both show the empty message and leave the adapter as it was.
        if(userInfoList==null||userInfoList.size()==0){
            emptyTxt.setText("暂时没有追求者");
            viewEmpty.setVisibility(View.VISIBLE);
        }else{
            viewEmpty.setVisibility(View.GONE);
            fansAdapter.setUserInfoList(userInfoList);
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
            // INVISIBLE keeps the footer's height in the list, so the list does not shrink when
            // the footer is hidden.
            listFooterView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isFooterShow() {
        // A footer not yet created counts as not shown; otherwise isShown also reads false while
        // it is INVISIBLE.
        return listFooterView==null?false:listFooterView.isShown();
    }
}
