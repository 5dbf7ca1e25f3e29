/*
 * Shows the profile-completion step and forwards every tap to an ImproveInfoPresenter, which
 * decides what each tap does. The activity only renders what the presenter sends back through
 * IImproveView: setUser fills the labels, selectLivingArea and selectBirthplace set one label
 * each, showLoading and hideLoading drive a progress dialog, and goSearch moves on to the main
 * page. The presenter is created in onCreate and told onFinish in onDestroy. Results arriving in
 * onActivityResult are passed to it unchanged.
 */
package com.meltebex.account.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.account.presenter.ImproveInfoPresenter;
import com.meltebex.account.view.IImproveView;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.user.entity.UserInfo;

/**
 * 注册页>完善资料
 * 包括：昵称、性别、星座、年龄、所在地
 */
public class ImproveInfoActivity extends BaseActivity implements IImproveView {
    /**
     * These seven view fields are filled by the binder and cleared on unbind, so they are null
     * before binding and after unbinding.
     */
    @Bind(R.id.activity_imporve_avatar)
    RoundedImageView avatar;
    @Bind(R.id.activity_imporve_nickname_txt)
    TextView nickNameTxt;
    @Bind(R.id.activity_imporve_gender_txt)
    TextView genderTxt;
    @Bind(R.id.activity_imporve_age_txt)
    TextView ageTxt;
    @Bind(R.id.activity_imporve_constellation_txt)
    TextView constellationTxt;
    @Bind(R.id.activity_imporve_livingarea_txt)
    TextView livingareaTxt;
    @Bind(R.id.activity_imporve_birthplace_txt)
    TextView activityImporveBirthplaceTxt;

    private ImproveInfoPresenter improveInfoPresenter;
    /**
     * Built lazily on the first showLoading and reused after that.
     */
    private ProgressDialog progressDialog; //请求网络的进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initTitleBar("完善个人资料");
        // Must run before any click or result arrives, since every handler dereferences
        // improveInfoPresenter.
        improveInfoPresenter = new ImproveInfoPresenter(this, this);
    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        // Leaving this step opens the login screen rather than the previous one, and finish
        // removes this screen from the back stack.
        launchActivity(LoginActivity.class);
        finish();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_improveinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the screen is ending; it is the last call made on the presenter from
        // this class.
        improveInfoPresenter.onFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        switch (keyCode) {
            // The back key is consumed by returning true, so the default handling does not run and
            // back() alone decides where to go.
            case KeyEvent.KEYCODE_BACK:
                back();
                rtn = true;
                break;
            default:
                rtn = super.onKeyDown(keyCode, event);
                break;
        }
        return rtn;
    }


    @OnClick(R.id.activity_imporve_avatar)
    void choseAvatar() {
        improveInfoPresenter.choseAvatar();
    }

    @OnClick(R.id.activity_imporve_nickname)
    void fillNickName() {
        improveInfoPresenter.fillNickName();
    }

    @OnClick(R.id.activity_imporve_gender)
    void choseGender() {
        improveInfoPresenter.choseGender();
    }

    @OnClick(R.id.activity_imporve_age)
    void choseAge() {
        improveInfoPresenter.choseAge();
    }

    @OnClick(R.id.activity_imporve_constellation)
    void choseConstellation() {
        improveInfoPresenter.choseConstellation();
    }

    @OnClick(R.id.activity_imporve_livingarea)
    void choseLivingArea() {
        improveInfoPresenter.choseLivingArea();
    }

    @OnClick(R.id.activity_imporve_birthplace)
    void choseBirthplace() {
        improveInfoPresenter.choseBirthplace();
    }

    @OnClick(R.id.activity_improve_next)
    void next() {
        improveInfoPresenter.createUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on unchanged; matching requestCode to whatever was started is
        // left to the presenter.
        improveInfoPresenter.activityResult(requestCode, resultCode, data);
    }

    /**
     * 选择居住城市的回调
     *
     * @param livingArea
     */
    @Override
    public void selectLivingArea(String livingArea) {
        livingareaTxt.setText(livingArea);
    }

    /**
     * 选择出生地的回调
     *
     * @param birthplace
     */
    @Override
    public void selectBirthplace(String birthplace) {
        activityImporveBirthplaceTxt.setText(birthplace);
    }

    @Override
    public void setUser(UserInfo user) {
        // A null user leaves all labels as they are, and each field is written only when it
        // carries a value, so empty strings and a gender or age of zero keep the current text.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getNickname())) {
                nickNameTxt.setText(user.getNickname());
            }
            if (!TextUtils.isEmpty(user.getAvatar())) {
                ImageLoader.getInstance().displayImage("file://" + user.getAvatar(), avatar, getDisplayImageOptions());
            }
            if (!TextUtils.isEmpty(user.getConstellation())) {
                constellationTxt.setText(user.getConstellation());
            }
            if (user.getGender() > 0) {
                // Gender 1 shows the first label; any other positive value, such as 2, shows the
                // second.
                String gTxt = user.getGender() == 1 ? "男" : "女";
                genderTxt.setText(gTxt);
            }
            if (user.getAge() > 0) {
                // An age of 25 is shown as 25岁.
                String tageTxt = user.getAge() + "岁";
                ageTxt.setText(tageTxt);
            }
        }
    }

    /**
     * 跳转主页的回调
     *
     * @param userInfo
     */
    @Override
    public void goSearch(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        // The whole user object is sent to the main page under the key "user", which is why
        // UserInfo must be Serializable.
        bundle.putSerializable("user", userInfo);
        launchActivity(ActivityMainPage.class, bundle);
        finish();
    }

    /**
     * 信息提示的回调
     *
     * @param msg
     */
    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    /**
     * 等待的回调
     */
    @Override
    public void showLoading() {
        // Repeated calls reuse one dialog, so show and dismiss act on the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后");
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 取消等待的回调
     */
    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
