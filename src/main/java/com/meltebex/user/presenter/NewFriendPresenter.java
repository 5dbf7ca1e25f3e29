/*
 * Fetches the new-friends list once, on construction, through NewFriendModel. It hands either the
 * list or the error message to the view.
 */
package com.meltebex.user.presenter;

import android.app.Activity;

import com.meltebex.base.BasePresenter;
import com.meltebex.user.NewFriendModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.INewFriendView;

import java.util.List;

public class NewFriendPresenter extends BasePresenter implements NewFriendModel.OnNewFriendCallback
{
    private INewFriendView iNewFriendView;


    private NewFriendModel newFriendModel;

    public NewFriendPresenter(Activity activity, INewFriendView iNewFriendView)
    {
        super(activity);
        this.iNewFriendView = iNewFriendView;
        // The footer is hidden before the request is sent.
        iNewFriendView.hideFooter();
        newFriendModel = new NewFriendModel(activity, this);
        newFriendModel.getNewFriends();
    }

    @Override
    public void onNewFriendSuccess(List<UserInfo> userInfos)
    {
        // Both callbacks skip the view when it is null.
        if (iNewFriendView != null)
        {
            iNewFriendView.setData(userInfos);
        }
    }

    @Override
    public void onNewFriendFail(String msg)
    {
        if (iNewFriendView != null)
        {
            iNewFriendView.showMsg(msg);
        }
    }

    @Override
    public void onFinish()
    {

    }
}
