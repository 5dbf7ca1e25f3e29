/*
 * Drives the main page. The constructor opens its DAOs and then starts the account load and the
 * unread count, so the view must be ready for calls during construction. Account replies arrive in
 * userSuccess. The chose methods change the in-memory UserInfo through dialogs and redraw it.
 * postSearch sends the requirements to the server and reports the outcome through search.
 */
package com.meltebex.common.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.base.BasePresenter;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.common.view.IMainPagerView;
import com.meltebex.user.UserModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ReqAgeChoseDialog;
import com.meltebex.widget.dialog.ReqAreaChoseDialog;
import com.meltebex.widget.dialog.ReqHeightChoseDialog;
import com.meltebex.widget.dialog.SingleChoseDialog;

import java.sql.SQLException;
import java.util.TreeMap;

/**
 * Main page: loads the account (an account without a nickname never completed its profile), counts
 * the unread messages, and edits the requirements of the filter panel through the dialogs.
 */
public class MainPagerPresenter extends BasePresenter implements UserModel.OnUserNetCallback {

    private IMainPagerView iMainPagerView;
    private UserModel userModel;
    private Dao<AreaBean, Integer> areaBeanDao;
    private Dao<UnReadBean, Integer> unReadBeanDao;

    public MainPagerPresenter(Activity activity, IMainPagerView iMainPagerView) {
        super(activity);
        this.iMainPagerView = iMainPagerView;
        userModel = new UserModel(activity, this);
        // The presenter creates its own helper instead of using BaseActivity's getDataBaseHelper.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(activity);
        areaBeanDao = dataBaseHelper.getAreaDao();
        unReadBeanDao = dataBaseHelper.getUnReadBeanDao();
        // Both calls run before the constructor returns, and getUnReadCount calls the view
        // directly.
        getUserInfo();
        getUnReadCount();
    }

    /**
     * Unread chat messages plus the stored counts of the other kinds (2 to 6).
     */
    public void getUnReadCount() {
        // Example: 3 unread chat messages plus stored counts of 2 and 5 give a badge of 10.
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        try {
            for (UnReadBean unReadBean : unReadBeanDao.queryForAll()) {
                count += unReadBean.getCount();
            }
        } catch (SQLException e) {
            // After a database error the badge shows the chat total plus any rows added before the
            // error.
            e.printStackTrace();
        }
        iMainPagerView.setUnReadMsg(count);
    }

    public void getUserInfo() {
        userModel.getUserCenter();
    }

    @Override
    public void userSuccess(UserInfo userInfo) {
        // An empty or null nickname sends the user to complete the profile instead of showing the
        // page.
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            iMainPagerView.goImproveInfo(userInfo);
        } else {
            iMainPagerView.setUser(userInfo);
        }
    }

    @Override
    public void userFail(String msg) {
    }

    public void choseGender(final UserInfo userInfo) {
        new SingleChoseDialog(activity, activity.getResources().getStringArray(R.array.gender_search), new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                // The value stored is the chosen index in the gender_search array, so the code
                // sent later follows that array's order.
                userInfo.setReq_gender(position);
                iMainPagerView.setUser(userInfo);
            }
        }).show();
    }

    public void choseRelation(final UserInfo userInfo) {
        new SingleChoseDialog(activity, activity.getResources().getStringArray(R.array.relation_search), new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                userInfo.setReq_relation(position);
                iMainPagerView.setUser(userInfo);
            }
        }).show();
    }

    public void choseAge(final UserInfo userInfo) {
        new ReqAgeChoseDialog(activity, new ReqAgeChoseDialog.OnReqAgeChoseCallback() {
            @Override
            public void ok(int min, int max) {
                userInfo.setReq_age_start(min);
                userInfo.setReq_age_end(max);
                iMainPagerView.setUser(userInfo);
            }
        }).show();
    }

    public void choseHeight(final UserInfo userInfo) {
        new ReqHeightChoseDialog(activity, new ReqHeightChoseDialog.OnReqHeightChoseCallback() {
            @Override
            public void ok(int min, int max) {
                userInfo.setReq_height_start(min);
                userInfo.setReq_height_end(max);
                iMainPagerView.setUser(userInfo);
            }
        }).show();
    }

    public void choseLivingArea(final UserInfo userInfo) {
        new ReqAreaChoseDialog(activity, areaBeanDao, new ReqAreaChoseDialog.OnAreaChoseCallback() {
            @Override
            public void ok(AreaBean province, AreaBean city) {
                // Only the city id is kept; the chosen province is not stored.
                userInfo.setReq_area_id(city.getId());
                iMainPagerView.setUser(userInfo);
            }
        }).show();
    }

    /**
     * Saves the panel's requirements as the account's; the feed then lists the users matching them.
     */
    public void postSearch(UserInfo userInfo) {
        // Every requirement is sent, changed or not, each int as a decimal string.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("req_gender", userInfo.getReq_gender() + "");
        params.put("req_relation", userInfo.getReq_relation() + "");
        params.put("req_age_start", userInfo.getReq_age_start() + "");
        params.put("req_age_end", userInfo.getReq_age_end() + "");
        params.put("req_area_id", userInfo.getReq_area_id() + "");
        params.put("req_height_start", userInfo.getReq_height_start() + "");
        params.put("req_height_end", userInfo.getReq_height_end() + "");
        httpManager.postData(activity, "/user/profile", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // The view gets true on success and false on failure, and the server's message is
                // not passed on.
                iMainPagerView.search(true);
            }

            @Override
            public void fail(String msg) {
                iMainPagerView.search(false);
            }
        });
    }

    @Override
    public void onFinish() {
    }
}
