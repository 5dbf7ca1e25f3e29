/*
 * Drives editing of one user's basic profile. Each fill or chose method opens an input,
 * single-choice or area dialog, writes the picked value into the shared userInfo object and
 * redraws the view with it. Nothing is sent until postUserInfo hands the edited object to
 * UserModel.modifyBasicInfo, and the result comes back through userSuccess or userFail. The
 * constructor gets an OrmLite DataBaseHelper for the area DAO the area dialogs need, and onFinish
 * releases it, so the two bracket the presenter's life. The setNickName, setCompany and setSchool
 * methods copy text back in and treat the placeholder "请填写" as empty.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.UserModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IModifyBasicView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.widget.dialog.AreaChoseDialog;
import com.meltebex.widget.dialog.InputDialog;
import com.meltebex.widget.dialog.SingleChoseDialog;

/**
 * 个人基础资料
 */
public class ModifyBasicInfoPresenter extends BasePresenter implements UserModel.OnUserNetCallback {
    private IModifyBasicView iModifyBasicView;
    private Activity activity;
    /**
     * 用户信息
     */
    private UserInfo userInfo;
    protected DataBaseHelper dataBaseHelper;
    private Dao<AreaBean, Integer> areaBeanDao;
    private UserModel userModel;

    public ModifyBasicInfoPresenter(IModifyBasicView iModifyBasicView, Activity activity,UserInfo userInfo) {
        super(activity);
        userModel = new UserModel(activity,this);
        this.iModifyBasicView = iModifyBasicView;
        this.activity = activity;
        if (dataBaseHelper == null) {
            // OpenHelperManager.getHelper counts a reference, which releaseHelper in onFinish
            // balances.
            dataBaseHelper = OpenHelperManager.getHelper(activity, DataBaseHelper.class);
        }
        this.userInfo = userInfo;
        // Fetched once and shared by both area dialogs.
        areaBeanDao = dataBaseHelper.getAreaDao();
    }

    /**
     * 填写学校
     */
    public void fillSchool() {
        InputDialog inputDialog = new InputDialog(activity, "学校", "确定", "取消", new InputDialog.OnInputDialogCallback() {
            @Override
            public void input(String text) {
                // An empty entry keeps the previous school, but the view is redrawn either way.
                if (!TextUtils.isEmpty(text)) {
                    userInfo.setSchool(text);
                }
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        inputDialog.show();
    }

    /**
     * 填写工作单位
     */
    public void fillCommpany() {
        InputDialog inputDialog = new InputDialog(activity, "公司", "确定", "取消", new InputDialog.OnInputDialogCallback() {
            @Override
            public void input(String text) {
                if (!TextUtils.isEmpty(text)) {
                    userInfo.setCompany(text);
                }
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        inputDialog.show();
    }

    /**
     * 填写职位
     */
    public void fillPosition() {
        String[] array = activity.getResources().getStringArray(R.array.position_array);
        // The stored code is the chosen index plus one, so picking the third entry (index 2)
        // stores 3, and this dialog never writes 0.
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //职位
                userInfo.setPosition(position + 1);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * 选择学历
     */
    public void choseEdu() {
        String[] array = activity.getResources().getStringArray(R.array.edu_array);
        // Same one-based rule as fillPosition: the code follows the order of R.array.edu_array.
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //学历
                userInfo.setEducation(position + 1);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();

    }


    /**
     * 职业
     */
    public void choseJob() {
        String[] array = activity.getResources().getStringArray(R.array.JOB_ARRAY);
        // Same one-based rule: index 0 in R.array.JOB_ARRAY is stored as job 1.
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //职业
                userInfo.setJob(position + 1);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * 车产
     */
    public void choseCar() {
        String[] array = activity.getResources().getStringArray(R.array.CAR_ARRAY);
        // Same one-based rule, applied to R.array.CAR_ARRAY.
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //车产
                userInfo.setCar(position + 1);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();

    }

    /**
     * 房产
     */
    public void choseHouse() {
        String[] array = activity.getResources().getStringArray(R.array.house_array);
        // Same one-based rule, applied to R.array.house_array.
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //房产
                userInfo.setHouse(position + 1);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * 收入
     */
    public void choseIncome() {
        String[] array = activity.getResources().getStringArray(R.array.income_array);
        // Same one-based rule: the chosen income index plus one is stored as salary.
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //收入
                userInfo.setSalary(position + 1);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * 体重
     */
    public void choseWeight() {
        int minWeight = 30;
        int maxWeight = 100;
        // Builds 70 labels, "30kg" through "99kg". The loop stops before max minus min, so 100 is
        // not offered.
        String[] array = new String[(maxWeight - minWeight)];
        for (int i = 0; i < (maxWeight - minWeight); i++) {
            array[i] = (minWeight + i) + "kg";
        }
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                // The weight is read back from the label, not the position, for example "45kg"
                // becomes 45.
                userInfo.setWeight(Integer.parseInt(item.replace("kg", "")));
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * 填写昵称
     */
    public void fillNickName() {
        InputDialog inputDialog = new InputDialog(activity, "昵称", "确定", "取消", new InputDialog.OnInputDialogCallback() {
            @Override
            public void input(String text) {
                // An invalid nickname shows a message and leaves userInfo and the view unchanged.
                // Whether an empty entry passes is up to Utils.CheckNickName.
                if (!Utils.CheckNickName(text)) {
                    //昵称不能包含特殊符号
                    iModifyBasicView.showMsg("昵称不能包含特殊符号");
                } else {
                    userInfo.setNickname(text);
                    iModifyBasicView.setUserInfo(userInfo);
                }
            }
        });
        inputDialog.show();
    }

    /**
     * 设置年龄
     */
    public void choseAge() {
        int minYear = Utils.getCurrentYear() - 60;
        int maxYear = Utils.getCurrentYear() - 17;
        // With current year Y, the labels cover birth years Y-60 through Y-18, 43 entries, because
        // the loop stops before Y-17.
        String[] array = new String[(maxYear - minYear)];
        for (int i = 0; i < (maxYear - minYear); i++) {
            array[i] = Utils.getFormatString(activity, R.string.age_format, minYear + i);
        }
        // The birth year is parsed back by removing "年" from the label, so R.string.age_format
        // must produce a label that is only a number once that character is gone. Age is then the
        // current year minus the birth year, so birth year Y-25 gives age 25.
        SingleChoseDialog ageChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                userInfo.setBirthyear(Integer.parseInt(item.replace("年", "")));
                //设置年龄
                userInfo.setAge(Utils.getCurrentYear() - userInfo.getBirthyear());
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        ageChoseDialog.show();
    }

    /**
     * 身高
     */
    public void choseHight() {
        int minHeight = 150;
        int maxHeight = 200;
        // Offers "150cm" through "199cm", 50 entries. 200 is not included.
        String[] array = new String[(maxHeight - minHeight)];
        for (int i = 0; i < (maxHeight - minHeight); i++) {
            array[i] = (minHeight + i) + "cm";
        }
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //身高
                userInfo.setHeight(Integer.parseInt(item.replace("cm", "")));
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * Unlike the coded choices, the constellation is stored as the chosen label text itself.
     */
    public void choseConstellation() {
        String[] array = activity.getResources().getStringArray(R.array.constellation);
        SingleChoseDialog singleChoseDialog = new SingleChoseDialog(activity, array, new SingleChoseDialog.OnSingleCallback() {
            @Override
            public void itemChose(int position, String item) {
                //星座
                userInfo.setConstellation(item);
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        singleChoseDialog.show();
    }

    /**
     * 选择出生地
     */
    public void choseBirthArea() {
        // Stores the chosen city's id as the birthplace.
        AreaChoseDialog areaChoseDialog = new AreaChoseDialog(activity, areaBeanDao, new AreaChoseDialog.OnAreaChoseCallback() {
            @Override
            public void ok(AreaBean contry, AreaBean city) {
                userInfo.setBirthplace(city.getId());
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        areaChoseDialog.show();
    }

    /**
     * 选择工作地
     */
    public void choseLivingArea() {
        // Same area dialog, but the city id goes into area_id.
        AreaChoseDialog areaChoseDialog = new AreaChoseDialog(activity, areaBeanDao, new AreaChoseDialog.OnAreaChoseCallback() {
            @Override
            public void ok(AreaBean contry, AreaBean city) {
                userInfo.setArea_id(city.getId());
                iModifyBasicView.setUserInfo(userInfo);
            }
        });
        areaChoseDialog.show();
    }

    @Override
    public void userSuccess(UserInfo userInfo) {
        // Passes this.userInfo, the locally edited object, to the view rather than the userInfo
        // argument of the callback.
        this.iModifyBasicView.backSuccess(this.userInfo);
        this.iModifyBasicView.showMsg("提交成功");
    }

    /**
     * A failed submit shows the message, and the local edits are kept.
     */
    @Override
    public void userFail(String msg) {
        iModifyBasicView.showMsg(msg);
    }

    public void setNickName(String nickName) {
        // nickName must be non-null, because equals is called on it. A placeholder or empty value
        // keeps the current nickname.
        if (nickName.equals("请填写")) {
            nickName = "";
        }
        if (!TextUtils.isEmpty(nickName))
            this.userInfo.setNickname(nickName);
    }

    public void setCompany(String company) {
        // Unlike setNickName, the placeholder here becomes an empty company and overwrites any
        // earlier value.
        if (company.equals("请填写")) {
            company = "";
        }
        this.userInfo.setCompany(company);
    }

    public void setSchool(String school) {
        // The placeholder becomes an empty school, clearing any earlier value.
        if (school.equals("请填写")) {
            school = "";
        }
        this.userInfo.setSchool(school);

    }

    public void postUserInfo() {
        // Sends the whole edited object. The outcome arrives through userSuccess or userFail,
        // which the constructor registered with UserModel.
        userModel.modifyBasicInfo(userInfo);
    }


    @Override
    public void onFinish() {
        // Balances the getHelper call in the constructor.
        OpenHelperManager.releaseHelper();
    }


}
