/*
 * Shows a user's dating requirements and, when that user is the logged-in account, lets them be
 * edited through ModifyReqPresenter. onCreate reads the UserInfo extra, loads the education and
 * income label arrays, and opens the ORMLite helper for area lookups. It sets isMe by comparing
 * the user's id with the stored account id, and only then creates the presenter. setUserInfo
 * renders each requirement as text, and the presenter reports back through IModifyReqView;
 * backSuccess broadcasts UPDATE_USER and closes the screen.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.ModifyReqPresenter;
import com.meltebex.user.view.IModifyReqView;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.UpdateEvent;

import de.greenrobot.event.EventBus;

/**
 * 编辑交友条件页面
 */
public class ModifyReqActivity extends BaseActivity implements IModifyReqView {


    @Bind(R.id.activity_modify_req_age_txt)
    TextView activityModifyReqAgeTxt;
    @Bind(R.id.activity_modify_req_area_txt)
    TextView activityModifyReqAreaTxt;
    @Bind(R.id.activity_modify_req_edu_txt)
    TextView activityModifyReqEduTxt;
    @Bind(R.id.activity_modify_req_height_txt)
    TextView activityModifyReqHeightTxt;
    @Bind(R.id.activity_modify_req_income_txt)
    TextView activityModifyReqIncomeTxt;
    @Bind(R.id.activity_modify_req_birthplace_txt)
    TextView activityModifyReqBirthplaceTxt;
    /**
     * Labels indexed by the stored education and income codes when setUserInfo renders them.
     */
    private String[] reqEduarray, reqIncomeArray;

    /**
     * *用户数据数据库操作
     */
    protected DataBaseHelper dataBaseHelper;
    private Dao<AreaBean, Integer> areaBeanDao;
    //用户数据
    private UserInfo userInfo;
    /**
     * Every click handler checks this flag, so for another user's profile the rows do nothing and
     * the presenter stays null.
     */
    private boolean isMe = false;
    private ModifyReqPresenter modifyReqPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "user" extra is required here: getId is called on it a few lines below.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        reqEduarray = getResources().getStringArray(R.array.search_edu_array);
        reqIncomeArray = getResources().getStringArray(R.array.search_income_array);
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(this, DataBaseHelper.class);
        }
        // The stored account id must parse as an integer, or parseInt throws before the screen is
        // built.
        if (userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(this))) {
            isMe = true;
            modifyReqPresenter = new ModifyReqPresenter(this, this, userInfo);
        } else {
            isMe = false;
        }

        areaBeanDao = dataBaseHelper.getAreaDao();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the getHelper call in onCreate so OpenHelperManager's usage count drops back.
        OpenHelperManager.releaseHelper();
        if (modifyReqPresenter != null) {
            modifyReqPresenter.onFinish();
        }
    }


    private void init() {
        // Only the owner gets the save text in the toolbar; other users see a title built from the
        // nickname.
        if (isMe) {
            initTitleBarWithRightTxt("编辑交友条件", "保存");
        } else {
            initTitleBar(userInfo.getNickname() + "的交友条件");
        }
        if (userInfo != null) {
            setUserInfo(userInfo);
        }
    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_dating;
    }

    @OnClick(R.id.toobar_right_text)
    void savaeData() {
        // Guarding on isMe avoids calling the presenter, which is never created for other users.
        if (isMe) {
            modifyReqPresenter.checkInfo();
        }
    }

    @OnClick(R.id.activity_modify_req_age)
    void changeReqAge() {
        if (isMe) {
            modifyReqPresenter.choseAge();
        }
    }

    @OnClick(R.id.activity_modify_req_area)
    void changeReqArea() {
        if (isMe) {
            modifyReqPresenter.choseLivingArea();
        }
    }

    @OnClick(R.id.activity_modify_req_height)
    void changeReqHeight() {
        if (isMe) {
            modifyReqPresenter.choseHeight();
        }
    }

    @OnClick(R.id.activity_modify_req_edu)
    void changeReqEdu() {
        if (isMe) {
            modifyReqPresenter.choseEdu();
        }
    }

    @OnClick(R.id.activity_modify_req_income)
    void changeReqIncome() {
        if (isMe) {
            modifyReqPresenter.choseIncome();
        }
    }

    @OnClick(R.id.activity_modify_req_birthplace)
    void choseBirthPlace() {
        if (isMe) {
            modifyReqPresenter.choseBirthPlace();
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Zero on one side means no limit on that side. Start 20 and end 0 shows 20岁以上, start 0
        // and end 30 shows 30岁以下, and both set shows 20~30岁.
        if (userInfo.getReq_age_end() == 0 && userInfo.getReq_age_start() == 0) {
            activityModifyReqAgeTxt.setText("不限");
        } else if (userInfo.getReq_age_end() == 0) {
            activityModifyReqAgeTxt.setText(userInfo.getReq_age_start() + "岁以上");
        } else if (userInfo.getReq_age_start() == 0) {
            activityModifyReqAgeTxt.setText(userInfo.getReq_age_end() + "岁以下");
        } else {
            activityModifyReqAgeTxt.setText(userInfo.getReq_age_start() + "~" + userInfo.getReq_age_end() + "岁");
        }

        // Height uses the same zero-as-open rule, e.g. start 160 and end 0 gives 160cm以上.
        if (userInfo.getReq_height_end() == 0 && userInfo.getReq_height_start() == 0) {
            activityModifyReqHeightTxt.setText("不限");
        } else if (userInfo.getReq_height_end() == 0) {
            activityModifyReqHeightTxt.setText(userInfo.getReq_height_start() + "cm以上");
        } else if (userInfo.getReq_height_start() == 0) {
            activityModifyReqHeightTxt.setText(userInfo.getReq_height_end() + "cm以下");
        } else {
            activityModifyReqHeightTxt.setText(userInfo.getReq_height_start() + "~" + userInfo.getReq_height_end() + "cm");
        }

        // Only the start code is shown. Zero, or a code past the array end, falls back to 不限; with
        // five labels, code 5 shows 不限 and code 2 shows reqIncomeArray[2].
        if (userInfo.getReq_salary_start() == 0 || userInfo.getReq_salary_start() >= reqIncomeArray.length) {
            activityModifyReqIncomeTxt.setText("不限");
        } else {
            activityModifyReqIncomeTxt.setText(reqIncomeArray[userInfo.getReq_salary_start()]);
        }

        // A non-zero area id is turned into a place name by getAddress through the area DAO. The
        // birthplace field below works the same way.
        if (userInfo.getReq_area_id() == 0) {
            activityModifyReqAreaTxt.setText("不限");
        } else {
            activityModifyReqAreaTxt.setText(getAddress(userInfo.getReq_area_id(), areaBeanDao));
        }

        if (userInfo.getReq_birthplace() == 0) {
            activityModifyReqBirthplaceTxt.setText("不限");
        } else {
            activityModifyReqBirthplaceTxt.setText(getAddress(userInfo.getReq_birthplace(), areaBeanDao));
        }

        // A code beyond the last index is shifted down by 2 before indexing. With six labels, code
        // 7 reads index 5, while code 3 reads index 3 unchanged.
        activityModifyReqEduTxt.setText(reqEduarray[userInfo.getReq_education() > reqEduarray.length - 1 ? userInfo.getReq_education() - 2 : userInfo.getReq_education()]);
    }

    @Override
    public void backSuccess(UserInfo userInfo) {
        // Posted before finish so subscribers holding user data reload it after the save.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        finish();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }
}
