/*
 * Fetches "/friendship/friends" once, from the constructor, with an empty parameter map. It parses
 * the response body as a JSON array of UserInfo and hands the accumulated list to IInviteView.
 * There is no cursor or paging, and a failure gives the view no data.
 */
package com.meltebex.user.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IInviteView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class InvitePresenter extends BasePresenter {
    private List<UserInfo> userInfos = new ArrayList<UserInfo>();
    private IInviteView iInviteView;
    private Activity activity;
    public InvitePresenter(Activity activity, IInviteView iInviteView) {
        super(activity);
        this.activity = activity;
        this.iInviteView = iInviteView;
        getData();
    }
    private void getData(){
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        httpManager.postData(activity, "/friendship/friends", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // Here the body itself is the array, not an object holding data_list as the paged
                // presenters expect.
                List<UserInfo> userInfoList = JSONArray.parseArray(data, UserInfo.class);
                userInfos.addAll(userInfoList);
                iInviteView.setData(userInfos);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }



    @Override
    public void onFinish() {

    }
}
