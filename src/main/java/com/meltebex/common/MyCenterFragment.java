/*
 * Shows the signed-in account in the me tab and routes taps on its entries to other screens.
 * MyCenterPresenter delivers the account through setUser, which stores it for the entries that
 * pass it on. An UpdateEvent asking for a user update makes the presenter load the account again.
 * The presenter and the EventBus subscription are created in onActivityCreated and released in
 * onDestroy.
 */
package com.meltebex.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.article.ActivityArticleList;
import com.meltebex.base.BaseFragment;
import com.meltebex.common.activity.ActivityUserinfo;
import com.meltebex.game.ActivityGameList;
import com.meltebex.user.activity.ApplyVerifyActivity;
import com.meltebex.user.activity.FansActivity;
import com.meltebex.user.activity.FollowersActivity;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.MyCenterPresenter;
import com.meltebex.user.view.IMCenterView;
import com.meltebex.utils.event.UpdateEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The "me" tab: the account's avatar and nickname, and the entries to its own screens.
 */
public class MyCenterFragment extends BaseFragment implements IMCenterView, View.OnClickListener {

    /**
     * Each id here gets this fragment as its click listener, and onClick has a case for every one.
     * An id missing from the layout makes findViewById return null, and onCreateView then throws.
     */
    private static final int[] ENTRIES = {R.id.fragment_my_center_homepage, R.id.fragment_my_center_userinfo,
            R.id.fragment_my_center_fans, R.id.fragment_my_center_followers, R.id.fragment_my_center_verify,
            R.id.fragment_my_center_article, R.id.fragment_my_center_game};

    private ImageView avatar;
    private TextView nickname;
    private MyCenterPresenter myCenterPresenter;
    /**
     * This is null until the presenter calls setUser. The homepage, user info and verify entries
     * pass whatever it holds at tap time, so a tap before loading sends null as the user extra.
     */
    private UserInfo userInfo;

    public static MyCenterFragment newInstance() {
        return new MyCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_center, container, false);
        avatar = (ImageView) view.findViewById(R.id.fragment_my_center_avatar);
        nickname = (TextView) view.findViewById(R.id.fragment_my_center_nickname);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // The presenter gets this fragment as its view, so its callbacks update the avatar and
        // nickname shown here.
        myCenterPresenter = new MyCenterPresenter(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        myCenterPresenter.unRegist();
    }

    @Subscribe
    public void onEvent(UpdateEvent updateEvent) {
        // Update events of any other status are ignored.
        if (updateEvent.getStatus() == UpdateEvent.UPDATE_USER) {
            myCenterPresenter.getUserInfo();
        }
    }

    @Override
    public void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        nickname.setText(userInfo.getNickname());
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), avatar, getOption(R.mipmap.ic_default_avatar));
    }

    @Override
    public void onClick(View v) {
        // Only the ids in ENTRIES reach this method, and each one sets a target class, so the
        // intent always names an activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fragment_my_center_homepage:
                // Only the homepage, user info and verify entries pass the account, under the key
                // "user"; the list screens open without extras.
                intent.setClass(getActivity(), MyHomepageActivity.class).putExtra("user", userInfo);
                break;
            case R.id.fragment_my_center_userinfo:
                intent.setClass(getActivity(), ActivityUserinfo.class).putExtra("user", userInfo);
                break;
            case R.id.fragment_my_center_verify:
                intent.setClass(getActivity(), ApplyVerifyActivity.class).putExtra("user", userInfo);
                break;
            case R.id.fragment_my_center_fans:
                intent.setClass(getActivity(), FansActivity.class);
                break;
            case R.id.fragment_my_center_followers:
                intent.setClass(getActivity(), FollowersActivity.class);
                break;
            case R.id.fragment_my_center_article:
                intent.setClass(getActivity(), ActivityArticleList.class);
                break;
            case R.id.fragment_my_center_game:
                intent.setClass(getActivity(), ActivityGameList.class);
                break;
        }
        startActivity(intent);
    }
}
