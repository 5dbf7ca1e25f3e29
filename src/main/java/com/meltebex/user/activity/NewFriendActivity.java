/*
 * Lists users who recently sent friend requests and clears the stored notices that announced them.
 * onCreate opens a local ORMLite database, styles the list and attaches the adapter. It deletes
 * the signed-in user's push messages of type "4" and the unread record with id 4, then broadcasts
 * a MsgEvent. The presenter created last reports results back through the INewFriendView
 * callbacks. Of these, only setData changes the screen: it shows either the user list or an
 * empty-state text.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.meltebex.user.adapter.NewFriendAdapter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.NewFriendPresenter;
import com.meltebex.user.view.INewFriendView;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 新的朋友
 */
public class NewFriendActivity extends BaseActivity implements INewFriendView {

    @Bind(R.id.activity_listview)
    ListView activityListview;
    @Bind(R.id.activity_list_edit)
    EditText activityListEdit;
    @Bind(R.id.activity_list_edit_send_btn)
    TextView activityListEditSendBtn;
    @Bind(R.id.activity_list_edit_lay)
    LinearLayout activityListEditLay;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    @Bind(R.id.view_empty_button)
    Button viewEmptyButton;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_empty_txt)
    TextView emptyTxt;

    /**
     * Both DAOs come from dataBaseHelper and are only valid until onDestroy closes it.
     */
    private Dao<PushMsg, Integer> pushMsgDao;
    private Dao<UnReadBean, Integer> unReadBeanDao;
    private DataBaseHelper dataBaseHelper;

    private NewFriendPresenter newFriendPresenter;
    private NewFriendAdapter newFriendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden up front so only the loading view shows until setData decides between list and
        // empty text.
        viewEmpty.setVisibility(View.GONE);
        dataBaseHelper = new DataBaseHelper(this);
        pushMsgDao = dataBaseHelper.getPushMsgDao();
        unReadBeanDao = dataBaseHelper.getUnReadBeanDao();
        newFriendAdapter = new NewFriendAdapter(this);
        // init needs the adapter and both DAOs, so it must run after they are created.
        init();
        // Created after the adapter is attached, so any callback into setData finds the list
        // ready.
        newFriendPresenter = new NewFriendPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate; the DAOs must not be used after this.
        dataBaseHelper.close();
    }

    private void init() {
        initTitleBar("新的朋友");
        activityListview.setAdapter(newFriendAdapter);
        // Horizontal padding only, taken from the margin_8 dimension on both sides.
        activityListview.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin_8),0,getResources().getDimensionPixelOffset(R.dimen.margin_8),0);
        activityListview.setBackgroundResource(R.color.gray);
        activityListview.setDivider(getResources().getDrawable(R.color.divider));
        activityListview.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.height_half));
        try {
            // type and uid are matched as strings; uid is the signed-in account's id, so other
            // accounts' notices stay stored.
            List<PushMsg> pushMsgs = pushMsgDao.queryBuilder().where().eq("type", "4").and().eq("uid", String.valueOf(AccountInfoConfig.getId(this))).query();
            pushMsgDao.delete(pushMsgs);
            // Removes the unread counter row whose id is 4.
            unReadBeanDao.deleteById(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after the deletes, whether or not they succeeded, so subscribers can reread the
        // now-cleared unread state.
        EventBus.getDefault().post(new MsgEvent());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_listview;
    }

    @Override
    public void showFooter() {

    }

    @Override
    public void hideFooter() {

    }

    @Override
    public boolean isFooterShow() {
        // Reports that the footer is never shown.
        return false;
    }

    @Override
    public void loadMoreStart() {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public void showErro() {

    }

    @Override
    public void hideErro() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setData(List<UserInfo> userInfoList) {
        // Both state views are hidden first, so exactly one outcome shows: the empty text or the
        // filled list.
        viewEmpty.setVisibility(View.GONE);
        viewLoading.setVisibility(View.GONE);
        // null and an empty list are treated alike; either shows the empty message and leaves the
        // adapter unchanged.
        if(userInfoList == null || userInfoList.size() == 0){
            emptyTxt.setText("暂时没有新的朋友");
            viewEmpty.setVisibility(View.VISIBLE);
        }else{
            newFriendAdapter.setUserInfos(userInfoList);
        }
    }

    @Override
    public void showMsg(String msg) {
    }
}
