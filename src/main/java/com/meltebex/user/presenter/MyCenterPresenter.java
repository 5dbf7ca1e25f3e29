/*
 * Loads the current user's profile summary through UserModel and passes it to the center view. The
 * constructor fetches at once when the network is up and shows the no-network dialog otherwise;
 * getUserInfo refetches on demand.
 */
package com.meltebex.user.presenter;

import android.app.Activity;

import com.meltebex.base.BasePresenter;
import com.meltebex.user.UserModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IMCenterView;
import com.meltebex.utils.comment.Utils;

public class MyCenterPresenter extends BasePresenter implements UserModel.OnUserNetCallback
{

    private IMCenterView imCenterView;


    private UserModel userModel;

    public MyCenterPresenter(Activity activity, IMCenterView imCenterView)
    {
        super(activity);
        this.imCenterView = imCenterView;
        userModel = new UserModel(activity, this);

        if (!Utils.isNetworkAvailable(activity))
        {
            Utils.getNoNetWorkLinkDialog(activity);
        }
        else
        {
            userModel.getUserCenter();
        }

    }

    public void getUserInfo()
    {
        if (userModel != null)
        {
            userModel.getUserCenter();
        }
    }

    @Override
    public void userSuccess(UserInfo userInfo)
    {
        // Results that arrive after unRegist has cleared the view, or that carry no user, are
        // dropped.
        if (userInfo != null && imCenterView != null)
        {
            imCenterView.setUser(userInfo);
        }
    }

    @Override
    public void userFail(String msg)
    {

    }

    @Override
    public void onFinish()
    {

    }

    public void unRegist()
    {
        this.imCenterView = null;
    }
}
