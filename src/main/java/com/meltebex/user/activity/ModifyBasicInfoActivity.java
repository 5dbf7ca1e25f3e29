/*
 * Shows a user's basic profile and allows editing when the profile belongs to the signed-in
 * account. onCreate reads the UserInfo passed in the intent, opens the database helper to reach
 * the area table, loads the string arrays that turn numeric codes into labels, fills the rows
 * through setUserInfo and then creates the presenter. Tapping a row either calls a presenter
 * picker method or, for nickname, school and company, reveals an inline EditText. save copies any
 * visible inline text into the presenter and asks it to post. setUserInfo, backSuccess and showMsg
 * are the IModifyBasicView side, handed to the presenter as this.
 */
package com.meltebex.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.meltebex.user.presenter.ModifyBasicInfoPresenter;
import com.meltebex.user.view.IModifyBasicView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.UpdateEvent;

import de.greenrobot.event.EventBus;

public class ModifyBasicInfoActivity extends BaseActivity implements IModifyBasicView {
    @Bind(R.id.activity_modify_nickname_txt)
    TextView activityModifyNicknameTxt;
    @Bind(R.id.activity_modify_nickname)
    RelativeLayout activityModifyNickname;
    @Bind(R.id.activity_modify_age_txt)
    TextView activityModifyAgeTxt;
    @Bind(R.id.activity_modify_age)
    LinearLayout activityModifyAge;
    @Bind(R.id.activity_modify_area_txt)
    TextView activityModifyAreaTxt;
    @Bind(R.id.activity_modify_area)
    LinearLayout activityModifyArea;
    @Bind(R.id.activity_modify_height_txt)
    TextView activityModifyHeightTxt;
    @Bind(R.id.activity_modify_height)
    LinearLayout activityModifyHeight;
    @Bind(R.id.activity_modify_income_txt)
    TextView activityModifyIncomeTxt;
    @Bind(R.id.activity_modify_income)
    LinearLayout activityModifyIncome;
    @Bind(R.id.activity_modify_edu_txt)
    TextView activityModifyEduTxt;
    @Bind(R.id.activity_modify_edu)
    LinearLayout activityModifyEdu;
    @Bind(R.id.activity_modify_school_txt)
    TextView activityModifySchoolTxt;
    @Bind(R.id.activity_modify_school)
    RelativeLayout activityModifySchool;
    @Bind(R.id.activity_modify_job_txt)
    TextView activityModifyJobTxt;
    @Bind(R.id.activity_modify_job)
    LinearLayout activityModifyJob;
    @Bind(R.id.activity_modify_company_txt)
    TextView activityModifyCompanyTxt;
    @Bind(R.id.activity_modify_company)
    RelativeLayout activityModifyCompany;
    @Bind(R.id.activity_modify_position_txt)
    TextView activityModifyPositionTxt;
    @Bind(R.id.activity_modify_position)
    LinearLayout activityModifyPosition;
    @Bind(R.id.activity_modify_constellation_txt)
    TextView activityModifyConstellationTxt;
    @Bind(R.id.activity_modify_constellation)
    LinearLayout activityModifyConstellation;
    @Bind(R.id.activity_modify_house_txt)
    TextView activityModifyHouseTxt;
    @Bind(R.id.activity_modify_house)
    LinearLayout activityModifyHouse;
    @Bind(R.id.activity_modify_car_txt)
    TextView activityModifyCarTxt;
    @Bind(R.id.activity_modify_car)
    LinearLayout activityModifyCar;
    @Bind(R.id.activity_modify_weight_txt)
    TextView activityModifyWeightTxt;
    @Bind(R.id.activity_modify_weight)
    LinearLayout activityModifyWeight;
    @Bind(R.id.activity_modify_birthplace_txt)
    TextView activityModifyBirthplaceTxt;
    @Bind(R.id.activity_modify_school_edit_lay)
    LinearLayout schoolEditLay;
    @Bind(R.id.activity_modify_school_edit)
    EditText schoolEdit;
    @Bind(R.id.activity_modify_commpany_edit_lay)
    LinearLayout companyEditLay;
    @Bind(R.id.activity_modify_commpany_edit)
    EditText companyEdit;
    @Bind(R.id.activity_modify_nickname_edit)
    EditText activityModifyNicknameEdit;
    @Bind(R.id.activity_modify_nickname_edit_x)
    ImageView activityModifyNicknameEditX;
    @Bind(R.id.activity_modify_nickname_edit_lay)
    LinearLayout activityModifyNicknameEditLay;
    @Bind(R.id.activity_modify_birthplace)
    LinearLayout activityModifyBirthplace;
    @Bind(R.id.activity_modify_school_edit_x)
    ImageView activityModifySchoolEditX;
    @Bind(R.id.activity_modify_commpany_edit_x)
    ImageView activityModifyCommpanyEditX;


    /**
     * Created last in onCreate. Every edit handler and save goes through it, and onDestroy tells
     * it to finish.
     */
    private ModifyBasicInfoPresenter modifyBasicInfoPresenter;
    /**
     * The profile being displayed, taken from the intent extra "user". It may be null if the extra
     * is absent.
     */
    private UserInfo userInfo;

    /**
     * Each array maps a numeric profile code to its label: code n shows entry n - 1, and code 0
     * means unset. For example, job 3 shows jobShortArray[2].
     */
    private String[] jobShortArray;
    private String[] eduArray;
    private String[] houseArray;
    private String[] incomeArray;
    private String[] carArray;
    private String[] positionArray;


    /**
     * Obtained once from OpenHelperManager in onCreate and released in onDestroy; the two calls
     * must stay paired.
     */
    protected DataBaseHelper dataBaseHelper;
    private Dao<AreaBean, Integer> areaBeanDao;
    /**
     * Held for back, which hides the keyboard for the school and company inputs before closing.
     */
    InputMethodManager inputManager;
    /**
     * Starts true, so a missing user keeps the editable title. It is set false when the shown
     * user's id differs from the account id, and every edit handler and save check it.
     */
    private boolean isMe = true;

    /**
     * The layout whose ids the view binder looks up; it must contain every id bound there.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_basic_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the extra is missing, userInfo stays null: setUserInfo is skipped, but the presenter
        // is still built with null.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        // Fetches the helper only when none is held yet.
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(this, DataBaseHelper.class);
        }
        // The DAO must be ready before setUserInfo, which resolves area ids through getAddress
        // with it.
        areaBeanDao = dataBaseHelper.getAreaDao();
        // All label arrays load before setUserInfo, because it indexes into them.
        eduArray = getResources().getStringArray(R.array.edu_array);
        incomeArray = getResources().getStringArray(R.array.income_array);
        jobShortArray = getResources().getStringArray(R.array.JOB_SHORT_ARRAY);
        houseArray = getResources().getStringArray(R.array.house_array);
        carArray = getResources().getStringArray(R.array.CAR_ARRAY);
        positionArray = getResources().getStringArray(R.array.position_array);

        if (userInfo != null) {
            // The stored account id is a string and is parsed to int for the comparison, so user
            // id 42 against stored "42" gives isMe true. parseInt throws NumberFormatException if
            // the stored value is not numeric.
            if (userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(this)))
                isMe = true;
            else
                isMe = false;
            setUserInfo(userInfo);
        }
        // Runs after isMe is decided, since the title bar depends on it.
        init();
        // The presenter receives this both as the context and as the IModifyBasicView.
        modifyBasicInfoPresenter = new ModifyBasicInfoPresenter(this, this, userInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper obtained in onCreate.
        OpenHelperManager.releaseHelper();
        modifyBasicInfoPresenter.onFinish();
    }

    /**
     * The own profile gets an edit title with a save button on the right, which save is wired to.
     * Anyone else's profile gets a read-only title built from their nickname. While userInfo is
     * null, isMe stays true, so the nickname branch is not reached.
     */
    private void init() {
        if (isMe)
            initTitleBarWithRightTxt("编辑资料", "保存");
        else
            initTitleBar(userInfo.getNickname() + "的资料");
    }

    @OnClick(R.id.activity_modify_age)
        //修改年龄
    void changeAge() {
        // Every picker handler checks isMe, so tapping a row on another user's profile does
        // nothing.
        if (isMe)
            modifyBasicInfoPresenter.choseAge();
    }


    @OnClick(R.id.toobar_left_layout)
    void back() {
        // Both inputs are passed with false before finishing, whether or not their editors were
        // opened.
        Utils.closeSoftInput(inputManager, companyEdit, false);
        Utils.closeSoftInput(inputManager, schoolEdit, false);
        this.finish();
    }

    @OnClick(R.id.activity_modify_nickname)
    void changeNickname() {
        // The isShown guard makes only the first tap reveal the editor. Later taps while it is
        // visible do nothing, so text already typed is not replaced by the stored nickname.
        if (isMe && !activityModifyNicknameEditLay.isShown()) {
            final InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            activityModifyNicknameEditLay.setVisibility(View.VISIBLE);
            // An empty stored nickname leaves the field blank with a hint instead of filling it.
            if (TextUtils.isEmpty(userInfo.getNickname())) {
                activityModifyNicknameEdit.setHint("请填写");
            } else {
                activityModifyNicknameEdit.setText(userInfo.getNickname());
            }

            // Puts the cursor at the end of the text: for "Tom" the selection index is 3, and for
            // an empty field it is 0.
            activityModifyNicknameEdit.setSelection(activityModifyNicknameEdit.getText().toString().length());
            activityModifyNicknameEdit.setCursorVisible(true);
            activityModifyNicknameEdit.requestFocus();
            // The same Utils call as in back, but with true.
            Utils.closeSoftInput(inputManager, activityModifyNicknameEdit, true);
            // Hides the display text so the editor takes its place in the row.
            activityModifyNicknameTxt.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.activity_modify_area)   //现居地区
    void changeArea() {
        if (isMe)
            modifyBasicInfoPresenter.choseLivingArea();

    }

    @OnClick(R.id.activity_modify_height)
        //身高
    void changeHeight() {
        if (isMe)
            modifyBasicInfoPresenter.choseHight();
    }

    @OnClick(R.id.activity_modify_income)
        //薪资
    void changeIncome() {
        if (isMe)
            modifyBasicInfoPresenter.choseIncome();
    }

    @OnClick(R.id.activity_modify_edu)
        //学历
    void changeEdu() {
        if (isMe)
            modifyBasicInfoPresenter.choseEdu();
    }

    @OnClick(R.id.activity_modify_school)
        //学校
    void changeSchool() {
        // Same flow as the nickname editor, applied to the school field and its container.
        if (isMe && !schoolEditLay.isShown()) {
            final InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            schoolEditLay.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userInfo.getSchool())) {
                schoolEdit.setHint("请填写");
            } else {
                schoolEdit.setText(userInfo.getSchool());
            }

            schoolEdit.setSelection(schoolEdit.getText().toString().length());
            schoolEdit.setCursorVisible(true);
            schoolEdit.requestFocus();
            Utils.closeSoftInput(inputManager, schoolEdit, true);
            activityModifySchoolTxt.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.activity_modify_nickname_edit_x)
    void nameX() {
        // Clears both the text and the hint, so the field is fully blank. Unlike the change
        // handlers, it does not check isMe.
        activityModifyNicknameEdit.setText("");
        activityModifyNicknameEdit.setHint("");
    }

    @OnClick(R.id.activity_modify_school_edit_x)
    void schoolX() {
        schoolEdit.setText("");
        schoolEdit.setHint("");
    }


    @OnClick(R.id.activity_modify_company)
        //公司
    void changeCompany() {
        // Same flow as the school editor, for the company field.
        if (isMe && !companyEditLay.isShown()) {
            final InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            companyEditLay.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userInfo.getCompany())) {
                companyEdit.setHint("请填写");
            } else {
                companyEdit.setText(userInfo.getCompany());
            }

            companyEdit.setSelection(companyEdit.getText().toString().length());
            companyEdit.setCursorVisible(true);
            companyEdit.requestFocus();
            Utils.closeSoftInput(inputManager, companyEdit, true);
            activityModifyCompanyTxt.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.activity_modify_commpany_edit_x)
    void companyX() {
        companyEdit.setText("");
        companyEdit.setHint("");
    }

    @OnClick(R.id.activity_modify_job)
        //行业
    void changeJob() {
        if (isMe)
            modifyBasicInfoPresenter.choseJob();
    }

    @OnClick(R.id.activity_modify_birthplace)
        //家乡
    void changeBirthPlace() {
        if (isMe)
            modifyBasicInfoPresenter.choseBirthArea();
    }


    @OnClick(R.id.activity_modify_weight)
        //体重
    void changeWeight() {
        if (isMe)
            modifyBasicInfoPresenter.choseWeight();
    }

    @OnClick(R.id.activity_modify_position)
        //职位
    void changePosition() {
        if (isMe)
            modifyBasicInfoPresenter.fillPosition();
    }

    @OnClick(R.id.activity_modify_car)
    void changeCar() {
        if (isMe)
            modifyBasicInfoPresenter.choseCar();
    }

    @OnClick(R.id.activity_modify_house)
    void changeHouse() {
        if (isMe)
            modifyBasicInfoPresenter.choseHouse();
    }

    @OnClick(R.id.activity_modify_constellation)
    void changeConstellation() {
        if (isMe)
            modifyBasicInfoPresenter.choseConstellation();
    }

    @OnClick(R.id.toobar_right_text)
    void save() {
        // Only the own profile can be saved.
        if (isMe) {
            // isShown is true only when the input and its parents are visible, so only editors
            // opened during this session pass values. Text is trimmed first, so "  ABC " becomes
            // "ABC".
            if (schoolEdit.isShown()) {
                modifyBasicInfoPresenter.setSchool(schoolEdit.getText().toString().trim());
            }
            if (companyEdit.isShown()) {
                modifyBasicInfoPresenter.setCompany(companyEdit.getText().toString().trim());
            }
            if (activityModifyNicknameEditLay.isShown()) {
                modifyBasicInfoPresenter.setNickName(activityModifyNicknameEdit.getText().toString().trim());
            }
            // Runs whether or not any inline editor was open.
            modifyBasicInfoPresenter.postUserInfo();
        }
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        activityModifyNicknameTxt.setText(userInfo.getNickname());
        // Age is always shown with its suffix, even when it is 0.
        activityModifyAgeTxt.setText(userInfo.getAge() + "岁");

        // Both area ids are resolved to text through getAddress with the area DAO, and an empty
        // result counts as unset.
        String livingArea = getAddress(userInfo.getArea_id(), areaBeanDao);
        String birthArea = getAddress(userInfo.getBirthplace(), areaBeanDao);
        if (TextUtils.isEmpty(livingArea)) {
            activityModifyAreaTxt.setText("未填写");
        } else {
            activityModifyAreaTxt.setText(livingArea);
        }

        if (TextUtils.isEmpty(birthArea)) {
            if (isMe)
                activityModifyBirthplaceTxt.setText("您的故乡在哪");
            else
                activityModifyBirthplaceTxt.setText("未填写");
        } else {
            activityModifyBirthplaceTxt.setText(birthArea);
        }

        // Height does not distinguish own from other: 0 shows the not-filled label for everyone,
        // and 170 shows "170cm".
        if (userInfo.getHeight() == 0)
            activityModifyHeightTxt.setText("未填写");
        else
            activityModifyHeightTxt.setText(userInfo.getHeight() + "cm");

        if (userInfo.getHouse() == 0) {
            if (isMe)
                activityModifyHouseTxt.setText("有房没房也幸福");
            else
                activityModifyHouseTxt.setText("未填写");
        } else {
            activityModifyHouseTxt.setText(houseArray[userInfo.getHouse() - 1]);
        }

        if (userInfo.getCar() == 0) {
            if (isMe)
                activityModifyCarTxt.setText("有车没车都快乐");
            else
                activityModifyCarTxt.setText("未填写");
        } else {
            activityModifyCarTxt.setText(carArray[userInfo.getCar() - 1]);
        }

        if (userInfo.getSalary() == 0) {
            if (isMe)
                activityModifyIncomeTxt.setText("您每月挣多少大洋");
            else
                activityModifyIncomeTxt.setText("未填写");
        } else {
            activityModifyIncomeTxt.setText(incomeArray[userInfo.getSalary() - 1]);
        }

        if (TextUtils.isEmpty(userInfo.getSchool())) {
            if (isMe)
                activityModifySchoolTxt.setText("您在哪所大学就读");
            else
                activityModifySchoolTxt.setText("未填写");
        } else {
            activityModifySchoolTxt.setText(userInfo.getSchool());
        }

        if (userInfo.getEducation() == 0) {
            if (isMe)
                activityModifyEduTxt.setText("我猜您的学历很高");
            else
                activityModifyEduTxt.setText("未填写");
        } else {
            activityModifyEduTxt.setText(eduArray[userInfo.getEducation() - 1]);
        }
        // Constellation is set as stored, with no empty check or placeholder.
        activityModifyConstellationTxt.setText(userInfo.getConstellation());

        if (userInfo.getPosition() == 0) {
            if (isMe)
                activityModifyPositionTxt.setText("您担任什么重要岗位");
            else
                activityModifyPositionTxt.setText("未填写");
        } else {
            activityModifyPositionTxt.setText(positionArray[userInfo.getPosition() - 1]);
        }

        if (TextUtils.isEmpty(userInfo.getCompany())) {
            if (isMe)
                activityModifyCompanyTxt.setText("您在哪高就");
            else
                activityModifyCompanyTxt.setText("未填写");
        } else {
            activityModifyCompanyTxt.setText(userInfo.getCompany());
        }

        // Weight follows the prompt rule, and a value such as 60 shows "60kg".
        if (userInfo.getWeight() == 0) {
            if (isMe)
                activityModifyWeightTxt.setText("体重只是个数字");
            else
                activityModifyWeightTxt.setText("未填写");
        } else {
            activityModifyWeightTxt.setText(userInfo.getWeight() + "kg");
        }

        if (userInfo.getJob() == 0) {
            if (isMe)
                activityModifyJobTxt.setText("您所在的朝阳行业是啥");
            else
                activityModifyJobTxt.setText("未填写");
        } else {
            activityModifyJobTxt.setText(jobShortArray[userInfo.getJob() - 1]);
        }
    }

    @Override
    public void backSuccess(UserInfo userInfo) {
        //修改基本信息后通过事件总线通知更新用户信息
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        this.finish();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

}
