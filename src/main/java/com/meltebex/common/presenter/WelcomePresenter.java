/*
 * Decides where the app goes after the welcome screen: to the guide on first run or after an
 * upgrade, otherwise to main or home depending on stored credentials, the network and login
 * expiry. When it logs in, LoginModel reports back through success or fail.
 */
package com.meltebex.common.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.LoginModel;
import com.meltebex.common.view.IWelcomeView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.comment.preference.AppConfig;

public class WelcomePresenter implements LoginModel.OnLoginCallback {
    private Activity activity;
    private IWelcomeView iWelcomeView;
    private LoginModel loginModel;
    public WelcomePresenter(Activity activity, IWelcomeView iWelcomeView) {
        this.activity=activity;
        this.iWelcomeView=iWelcomeView;
        loginModel=new LoginModel(activity,this);
        int oldVersion=AppConfig.getOldVersion(activity);
        int currentVersion=Integer.parseInt(Utils.getVersionCode(activity));
        // oldVersion is -1 when no version is stored; any higher current version code also shows
        // the guide.
        if (oldVersion==-1||currentVersion>oldVersion){
            iWelcomeView.goYinDao();
        }else {
            String phoneNum=AccountInfoConfig.getUsername(activity);
            String pwd=AccountInfoConfig.getPassword(activity);
            if (!TextUtils.isEmpty(phoneNum)&&!TextUtils.isEmpty(pwd)) {
                if (Utils.isNetworkAvailable(activity) && AccountInfoConfig.isAutoLogin(activity)) {
                    loginModel.login(phoneNum, pwd);
                } else if (AccountInfoConfig.isAutoLogin(activity)&&AccountInfoConfig.getExpiresIn(activity)!=0&&System.currentTimeMillis()- AccountInfoConfig.getLastLoginTime(activity)
                        <= AccountInfoConfig.getExpiresIn(activity)) {
                    iWelcomeView.goMain();
                } else {
                    iWelcomeView.goHome();
                }
            }else {
                iWelcomeView.goHome();
            }
        }
    }

    @Override
    public void success() {
        // Auto-login is marked on after each successful login.
        AccountInfoConfig.changeAutoLogin(activity, true);
        iWelcomeView.goMain();
    }

    @Override
    public void fail(String msg) {
        iWelcomeView.showMsg(msg);
        iWelcomeView.goHome();
    }
}
