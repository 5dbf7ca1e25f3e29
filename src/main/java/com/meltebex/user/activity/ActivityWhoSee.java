/*
 * Recent-visitors screen: on opening it clears this account's stored visitor notifications, then
 * shows the visitor list. onCreate creates the database helper and DAOs before init, because init
 * queries and deletes through them. init adds a paging footer and WhoSeeAdapter to the list and
 * makes WhoPresenter its scroll listener. The IWhoView methods below hide the loading view, switch
 * between the list and an empty message, and show or hide the footer.
 */
package com.meltebex.user.activity;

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
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.user.adapter.WhoSeeAdapter;
import com.meltebex.user.entity.VisitorBean;
import com.meltebex.user.presenter.WhoPresenter;
import com.meltebex.user.view.IWhoView;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 最近来访
 */

public class ActivityWhoSee extends BaseActivity implements IWhoView {

    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    private WhoSeeAdapter whoSeeAdapter;
    @Bind(R.id.activity_who_see_listview)
    ListView activityWhoSeeListview;
    @Bind(R.id.view_loading)
    View loadingView;

    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;
    private WhoPresenter whoPresenter;
    View listFooterView;

    private DataBaseHelper dataBaseHelper;
    private Dao<PushMsg, Integer> pushMsgDao;
    private Dao<UnReadBean, Integer> unReadBeanDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper and both DAOs must exist before init runs, since the cleanup in init uses
        // them.
        dataBaseHelper=new DataBaseHelper(this);
        pushMsgDao=dataBaseHelper.getPushMsgDao();
        unReadBeanDao=dataBaseHelper.getUnReadBeanDao();
        init();
    }

    private void init(){
        initTitleBar("最近访客");

        listFooterView= LayoutInflater.from(this).inflate(R.layout.view_list_footer,null);
        whoPresenter=new WhoPresenter(this,this);
        whoSeeAdapter=new WhoSeeAdapter(this);
        // The footer is added before setAdapter; on older Android versions a ListView refuses
        // addFooterView once an adapter is set.
        activityWhoSeeListview.addFooterView(listFooterView);
        activityWhoSeeListview.setAdapter(whoSeeAdapter);
        // The presenter is usable as the list's scroll listener, so it receives every scroll event
        // of this list.
        activityWhoSeeListview.setOnScrollListener(whoPresenter);
        try {
            // Deletes this account's stored push messages of type "3" (the visitors row of the
            // message list) and the unread row with id 3. Any failure is only logged, and the
            // screen still opens.
            List<PushMsg> pushMsgList=pushMsgDao.queryBuilder().where().eq("type","3").and().eq("uid",String.valueOf(AccountInfoConfig.getId(this))).query();
            pushMsgDao.delete(pushMsgList);
            unReadBeanDao.deleteById(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after the try block, so MsgEvent is sent even when the query or either delete
        // failed.
        EventBus.getDefault().post(new MsgEvent());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_whosee;
    }

    @Override
    public void setData(List<VisitorBean> visitorBeans) {
        loadingView.setVisibility(View.GONE);
        // Null and an empty list are treated alike: the empty view is shown with its text and the
        // adapter is left untouched.
        if(visitorBeans==null||visitorBeans.size()==0){
            viewEmpty.setVisibility(View.VISIBLE);
            emptyTxt.setText("暂时没有访客");
        }else{
            viewEmpty.setVisibility(View.GONE);
            whoSeeAdapter.setVisitorBeans(visitorBeans);
        }
    }

    @Override
    public void showFooter() {
        listFooterView.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideFooter() {
        // GONE also frees the footer's space in the list, unlike the INVISIBLE used by the suitors
        // and followed-users screens.
        listFooterView.setVisibility(View.GONE);
    }

    @Override
    public boolean isFooterShow() {
        // isShown is true only when the footer and all its ancestors are visible, so this reads
        // false after hideFooter even though the footer stays in the list.
        return listFooterView.isShown();
    }


}
