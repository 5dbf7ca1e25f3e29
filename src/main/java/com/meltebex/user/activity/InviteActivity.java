/*
 * Lets the user pick other users from a list and invite them to verify their profile. init creates
 * the HTTP helper, the presenter and the adapter. Data reaches the screen through setData, which
 * hides the loading view and hands the list to the adapter. The invite button collects the
 * adapter's selected users and posts their ids; on success it shows a toast and closes the screen.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.adapter.InviteAdapter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.InvitePresenter;
import com.meltebex.user.view.IInviteView;
import com.meltebex.utils.http.HttpManager;

import java.util.List;
import java.util.TreeMap;

public class InviteActivity extends BaseActivity implements IInviteView {
    @Bind(R.id.activity_invite_listview)
    ListView activityInviteListview;

    @Bind(R.id.view_loading)
    View loadingView;

    private InvitePresenter invitePresenter;
    private InviteAdapter inviteAdapter;
    private UserInfo userInfo;
    private HttpManager httpManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        init();
    }

    private void init() {
        initTitleBar("邀请认证");
        httpManager = new HttpManager();
        invitePresenter = new InvitePresenter(this, this);
        inviteAdapter = new InviteAdapter(this);
        activityInviteListview.setAdapter(inviteAdapter);
    }

    @Override
    public void setData(List<UserInfo> userInfoList) {
        loadingView.setVisibility(View.GONE);
        inviteAdapter.setUserInfoList(userInfoList);
    }

    @OnClick(R.id.activity_invite_btn)
    void sendInvite() {
        invite();
    }

    @Override public int getContentViewId() {
        return R.layout.activity_invite;
    }

    /**
     * Ids are joined with commas under the single key "uids": selected ids 12 then 5 give "12"
     * after the first pass and "12,5" after the second. With no selection the map stays empty and
     * the post is still sent.
     */
    private void invite() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        List<UserInfo> userInfos = inviteAdapter.getSelectUsers();
        if (userInfos.size() > 0) {
            for (UserInfo userInfo : userInfos) {
                treeMap.put("uids", (treeMap.containsKey("uids") ? treeMap.get("uids") + "," : "") + userInfo.getId());
            }
        }
        httpManager.postData(this, "/invite/verify", treeMap,
                new HttpManager.OnHttpCallback() {
                    @Override public void success(String data) {
                        showToast("邀请成功");
                        finish();
                    }

                    @Override public void fail(String msg) {

                    }
                });
    }
}
