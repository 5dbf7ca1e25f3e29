/*
 * Shows the notification list and clears this account's pending type-6 notices. On create it opens
 * a database helper, deletes stored push messages of type 6 for the current account id and the
 * unread record with id 6, then posts a MsgEvent. A NcenterPresenter built with this activity
 * listens to list scrolling and is given the activity as its INcenterView, whose methods here
 * drive the loading view, empty state and list footer. The helper opened in onCreate is closed in
 * onDestroy.
 */
package com.meltebex.common.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.adapter.NcenterAdapter;
import com.meltebex.common.entity.NcenterItem;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.common.presenter.NcenterPresenter;
import com.meltebex.common.view.INcenterView;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityNotifiCenter extends BaseActivity implements INcenterView {

    @Bind(R.id.activity_ncenter_listview)
     ListView activityNcenterListview;
    @Bind(R.id.view_loading)
     View loadingView;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;
    private NcenterPresenter ncenterPresenter;
    NcenterAdapter ncenterAdapter;
    View listFooterView;
    private Dao<UnReadBean, Integer> unReadBeanDao;
    private Dao<PushMsg, Integer> pushMsgDao;
    private DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onDestroy can close it; both DAOs come from this helper.
        dataBaseHelper=new DataBaseHelper(this);
        unReadBeanDao=dataBaseHelper.getUnReadBeanDao();
        pushMsgDao=dataBaseHelper.getPushMsgDao();
        // init must run after the DAOs are assigned, because it queries and deletes through them.
        init();
    }

    private void init() {
        initTitleBar("消息通知");
        ncenterAdapter = new NcenterAdapter(this);
        listFooterView = LayoutInflater.from(this).inflate(
                R.layout.view_list_footer, null);
        ncenterPresenter=new NcenterPresenter(this,this);
        // The footer is added before setAdapter, the order older ListView versions require.
        activityNcenterListview.addFooterView(listFooterView);
        activityNcenterListview.setAdapter(ncenterAdapter);
        activityNcenterListview.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_8), 0, getResources().getDimensionPixelOffset(R.dimen.margin_8), 0);
        activityNcenterListview.setBackgroundResource(R.color.gray);
        activityNcenterListview.setDivider(getResources().getDrawable(R.color.divider));
        activityNcenterListview.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.height_half));
        // Scroll events on the list go to the presenter.
        activityNcenterListview.setOnScrollListener(ncenterPresenter);
        try {
            // Matches rows whose type column is "6" and whose uid column equals the current
            // account id, both compared as strings.
            List<PushMsg> pushMsgs= pushMsgDao.queryBuilder().where().eq("type", String.valueOf(6)).and().eq("uid",String.valueOf(AccountInfoConfig.getId(ActivityNotifiCenter.this))).query();
            // If the query or either delete throws, the error is only printed and the screen still
            // opens; a failed query skips both deletes.
            pushMsgDao.delete(pushMsgs);
            unReadBeanDao.deleteById(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted whether or not the deletes above succeeded.
        EventBus.getDefault().post(new MsgEvent());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ncenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataBaseHelper.close();
    }

    @Override
    public void setData(List<NcenterItem> ncenterItems) {
        // Every result hides the loading view; a null or empty list shows the empty state,
        // anything else goes to the adapter.
        loadingView.setVisibility(View.GONE);
        if (ncenterItems==null||ncenterItems.size()==0){
            viewEmpty.setVisibility(View.VISIBLE);
            emptyTxt.setText("暂时没有通知");
        }else {
            viewEmpty.setVisibility(View.GONE);
            ncenterAdapter.setNcenterItemList(ncenterItems);
        }
    }

    @Override
    public void showFooter() {
        listFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFooter() {
        listFooterView.setVisibility(View.GONE);
    }

    @Override
    public boolean isFooterShow() {
        // isShown also needs every ancestor visible and the view attached, so after noData removes
        // the footer this returns false even while its own visibility is VISIBLE.
        return listFooterView.isShown();
    }

    @Override
    public void noData() {
        // Removes the footer from the list, after which showFooter and hideFooter only change a
        // detached view.
        activityNcenterListview.removeFooterView(listFooterView);
    }
}
