/*
 * Shows and edits the signed-in user's profile: avatar, photo strip, basic details, dating
 * requirements, three tag groups and verification state, plus sharing of the profile page. The
 * UserinfoPresenter is built from the intent's "user" extra and drives most data. It pushes
 * results back through the IUserinfoView callbacks, chiefly setUser, which stores the current
 * UserInfo and repaints every section. Tap handlers do nothing until setUser has stored a user.
 * EventBus messages trigger a reload after an update or remove a deleted photo. Verification is
 * posted to "/verify/apply" with an MD5 sign built from sorted parameters and the access token.
 */
package com.meltebex.common.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.adapter.PhotoAdapter;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.activity.InfoAuthActivity;
import com.meltebex.user.activity.ModifyBasicInfoActivity;
import com.meltebex.user.activity.ModifyMonologueActivity;
import com.meltebex.user.activity.ModifyReqActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.UserinfoPresenter;
import com.meltebex.user.view.IUserinfoView;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.ShareUtil;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.DeletePhoto;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.utils.http.AsyncHttpClientManager;
import com.meltebex.utils.http.ResponseBean;
import com.meltebex.widget.HorizontalListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.apmem.tools.layouts.FlowLayout;

public class ActivityUserinfo extends BaseActivity implements IUserinfoView {
    @Bind(R.id.activity_userinfo_avatar)
    RoundedImageView activityUserinfoAvatar;
    @Bind(R.id.activity_userinfo_nickname)
    TextView activityUserinfoNickname;
    @Bind(R.id.activity_userinfo_age)
    TextView activityUserinfoAge;
    @Bind(R.id.activity_userinfo_constall)
    TextView activityUserinfoConstall;
    @Bind(R.id.activity_userinfo_verify_txt)
    TextView activityUserinfoVerifyTxt;
    @Bind(R.id.activity_userinfo_add_pics)
    LinearLayout activityUserinfoAddPics;
    @Bind(R.id.activity_userinfo_photos_list)
    HorizontalListView activityUserinfoPhotosList;
    @Bind(R.id.activity_userinfo_modify_mono)
    LinearLayout activityUserinfoModifyMono;
    @Bind(R.id.activity_userinfo_modify_mono_txt)
    TextView activityUserinfoModifyMonoTxt;
    @Bind(R.id.activity_userinfo_modify_basic)
    LinearLayout activityUserinfoModifyBasic;
    @Bind(R.id.activity_userinfo_modify_dating)
    LinearLayout activityUserinfoModifyDating;
    @Bind(R.id.activity_userinfo_req_age_txt)
    TextView activityUserinfoReqAgeTxt;
    @Bind(R.id.activity_userinfo_req_area_txt)
    TextView activityUserinfoReqAreaTxt;
    @Bind(R.id.activity_userinfo_req_height_txt)
    TextView activityUserinfoReqHeightTxt;
    @Bind(R.id.activity_userinfo_req_income_txt)
    TextView activityUserinfoReqIncomeTxt;
    @Bind(R.id.activity_userinfo_req_edu_txt)
    TextView activityUserinfoReqEduTxt;
    @Bind(R.id.activity_userinfo_modify_tag)
    LinearLayout activityUserinfoModifyTag;
    @Bind(R.id.activity_userinfo_tag_img_lay)
    FlowLayout activityUserinfoTagImgLay;
    @Bind(R.id.activity_userinfo_tag_character_lay)
    FlowLayout activityUserinfoTagCharacterLay;
    @Bind(R.id.activity_userinfo_tag_interest_lay)
    FlowLayout activityUserinfoTagInterestLay;
    @Bind(R.id.activity_userinfo_basic_nickname_txt)
    TextView activityUserinfoBasicNicknameTxt;
    @Bind(R.id.activity_userinfo_basic_age_txt)
    TextView activityUserinfoBasicAgeTxt;
    @Bind(R.id.activity_userinfo_basic_livingarea_txt)
    TextView activityUserinfoBasicLivingareaTxt;
    @Bind(R.id.activity_userinfo_basic_height_txt)
    TextView activityUserinfoBasicHeightTxt;
    @Bind(R.id.activity_userinfo_basic_income_txt)
    TextView activityUserinfoBasicIncomeTxt;
    @Bind(R.id.activity_userinfo_basic_edu_txt)
    TextView activityUserinfoBasicEduTxt;
    @Bind(R.id.activity_userinfo_gender)
    ImageView activityUserinfoGender;
    @Bind(R.id.activity_userinfo_gender_lay)
    LinearLayout activityUserinfoGenderLay;
    @Bind(R.id.activity_userinfo_trends_img)
    ImageView activityUserinfoTrendsImg;

    /**
     * Receives tap actions and activity results from this screen and calls back through the
     * IUserinfoView methods below.
     */
    private UserinfoPresenter userinfoPresenter;
    /**
     * This field stays null until setUser runs. The user read from the intent in onCreate is kept
     * in a local variable and does not set it, which is why every tap handler except back checks
     * it for null.
     */
    private UserInfo userInfo;
    /**
     * The four label arrays are loaded once in onCreate and indexed by setUser with the numeric
     * codes stored on UserInfo.
     */
    private String[] incomeArray;
    private String[] eduArray;
    private String[] reqIncomeArray;
    private String[] reqEduArray;
    /**
     * The request code that addPhoto passes to the image picker. The result comes back through
     * onActivityResult to the presenter.
     */
    public static final int REQUEST_PICK_PHOTO = 1;
    private PhotoAdapter photoAdapter;
    /**
     * The helper is obtained through OpenHelperManager, and onDestroy releases it. The area DAO
     * taken from it resolves area ids into display text in setUser.
     */
    protected DataBaseHelper dataBaseHelper;
    private Dao<AreaBean,Integer> areaBeanDao;
    private IWXAPI api;
    ShareUtil mShareUtil;
    Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the bound views used below (such as
        // activityUserinfoPhotosList) are only available after the base class has set the layout
        // and bound the views.
        super.onCreate(savedInstanceState);
        // Registration with the default bus lets the two onEvent methods receive UpdateEvent and
        // DeletePhoto posts from elsewhere in the app.
        EventBus.getDefault().register(this);
        int sw = Utils.getScreenWidth(this);
        // The photo strip height equals one square cell when four cells and five margin_4 gaps
        // span the screen width. For example, a width of 1080 px with an 8 px margin gives (1080 -
        // 40) / 4 = 260 px.
        int iw = (sw - getResources().getDimensionPixelSize(R.dimen.margin_4) * 5) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iw);
        lp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_12), 0, 0);
        activityUserinfoPhotosList.setLayoutParams(lp);

        incomeArray = getResources().getStringArray(R.array.income_array);
        eduArray = getResources().getStringArray(R.array.edu_array);
        reqIncomeArray = getResources().getStringArray(R.array.search_income_array);
        reqEduArray = getResources().getStringArray(R.array.search_edu_array);
        photoAdapter = new PhotoAdapter(this);

        // Here the user is a local variable that shadows the field, so it goes only to the
        // presenter, and the field waits for setUser.
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        userinfoPresenter = new UserinfoPresenter(this, this, userInfo);
        // The helper is fetched only if one is not already held, so repeated setup in this
        // instance does not acquire a second helper that onDestroy would never release.
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(this, DataBaseHelper.class);
        }
        areaBeanDao = dataBaseHelper.getAreaDao();
        mShareUtil = new ShareUtil();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // Runs last, after the presenter and sharing clients exist, and configures only the title
        // bar.
        init();
    }

    private void init() {
        // Also shows the right-hand toolbar area with the "more" icon. That area is what leads to
        // the share dialog.
        initTitleBar("个人资料");
        toolBarRightLay.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_more);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once for this screen's helper and once for the presenter's.
        OpenHelperManager.releaseHelper();
        OpenHelperManager.releaseHelper();
    }

    @Subscribe
    public void onEvent(UpdateEvent event) {
        // Only the UPDATE_USER status triggers a reload from the presenter. Any other status is
        // ignored.
        if (event.getStatus() == UpdateEvent.UPDATE_USER) {
            userinfoPresenter.getUserInfo();
        }
    }

    /**
     * Deletes the first photo whose URL equals the event path. The presenter gets the deletion,
     * and setUser lays out the remaining list.
     */
    @Subscribe
    public void onEvent(DeletePhoto deletePhoto) {
        // Returns early when the event has no path or the user has no photos JSON. In that case
        // neither the presenter nor the view is touched.
        if (TextUtils.isEmpty(deletePhoto.getPath()) || TextUtils.isEmpty(userInfo.getPhotos())) {
            return;
        }
        List<PhotoBean>photoBeans=JSONArray.parseArray(userInfo.getPhotos(),PhotoBean.class);
        int index=-1;
        for (int i=0;i<photoBeans.size();i++){
            PhotoBean photoBean=photoBeans.get(i);
            if(photoBean.getUrl().equals(deletePhoto.getPath())){
                userinfoPresenter.deletePhoto(photoBean);
                index=i;
                break;
            }
        }
        // If no URL matched, index stays at -1 and nothing is removed. The list is still written
        // back and redrawn unchanged.
        if (index != -1) {
            photoBeans.remove(index);
        }
        userInfo.setPhotos(JSONArray.toJSONString(photoBeans));
        setUser(userInfo);
    }

    @Override
    public void selectImageTag(List<TagBean> imgTagList) {
        activityUserinfoTagImgLay.removeAllViews();
        for (TagBean tagBean:imgTagList) {
            View tagView= LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text,null);
            TextView tagText= (TextView) tagView.findViewById(R.id.tag_text);
            tagText.setBackgroundResource(tagBean.getBackgroundRes());
            tagText.setText(tagBean.getWord());
            tagText.setTextColor(getResources().getColor(R.color.white));
            activityUserinfoTagImgLay.addView(tagView);
        }
    }

    @Override
    public void selectCharacterTag(List<TagBean> characterTagList) {
        activityUserinfoTagCharacterLay.removeAllViews();
        for (TagBean tagBean:characterTagList) {
            View tagView= LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text,null);
            TextView tagText= (TextView) tagView.findViewById(R.id.tag_text);
            tagText.setBackgroundResource(tagBean.getBackgroundRes());
            tagText.setText(tagBean.getWord());
            tagText.setTextColor(getResources().getColor(R.color.white));
            activityUserinfoTagCharacterLay.addView(tagView);
        }
    }

    @Override
    public void selectInterestTag(List<TagBean> interestTagList) {
        activityUserinfoTagInterestLay.removeAllViews();
        for (TagBean tagBean:interestTagList) {
            View tagView= LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text,null);
            TextView tagText= (TextView) tagView.findViewById(R.id.tag_text);
            tagText.setBackgroundResource(tagBean.getBackgroundRes());
            tagText.setText(tagBean.getWord());
            tagText.setTextColor(getResources().getColor(R.color.white));
            activityUserinfoTagInterestLay.addView(tagView);
        }
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void setUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Verified users see the trends image in place of the verify prompt. postVerify switches
        // the same two views after a successful request.
        if(this.userInfo.isVerified()){
            activityUserinfoTrendsImg.setVisibility(View.VISIBLE);
            activityUserinfoVerifyTxt.setVisibility(View.GONE);
        }else{
            activityUserinfoVerifyTxt.setVisibility(View.VISIBLE);
            activityUserinfoTrendsImg.setVisibility(View.GONE);
        }
        // An empty area string from getAddress selects the fallback text. The living area and the
        // required area use different fallbacks.
        String livingArea=getAddress(userInfo.getArea_id(),areaBeanDao);
        String reqArea=getAddress(userInfo.getReq_area_id(),areaBeanDao);
        if(TextUtils.isEmpty(livingArea)){
            activityUserinfoBasicLivingareaTxt.setText("未填写");
        }else {
            activityUserinfoBasicLivingareaTxt.setText(livingArea);
        }
        if(TextUtils.isEmpty(reqArea)){
            activityUserinfoReqAreaTxt.setText("不限");
        }else {
            activityUserinfoReqAreaTxt.setText(reqArea);
        }
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityUserinfoAvatar, getDisplayImageOptions(R.mipmap.ic_default_avatar));
        activityUserinfoNickname.setText(userInfo.getNickname());
        activityUserinfoAge.setText(userInfo.getAge() + "岁");
        activityUserinfoConstall.setText(userInfo.getConstellation());

        activityUserinfoBasicNicknameTxt.setText(userInfo.getNickname());
        activityUserinfoBasicAgeTxt.setText(userInfo.getAge() + "岁");
        if (userInfo.getHeight() == 0) {
            activityUserinfoBasicHeightTxt.setText("未填写");
        } else {
            activityUserinfoBasicHeightTxt.setText(userInfo.getHeight() + "cm");
        }
        if(userInfo.getEducation()==0){
            activityUserinfoBasicEduTxt.setText("未填写");
        }else {
            // Education and salary codes count from 1, so code 3 shows eduArray[2]. Code 0 never
            // reaches the array because of the check above.
            activityUserinfoBasicEduTxt.setText(eduArray[userInfo.getEducation() - 1]);
        }
        if(userInfo.getSalary()==0){
            activityUserinfoBasicIncomeTxt.setText("未填写");
        }else {
            activityUserinfoBasicIncomeTxt.setText(incomeArray[userInfo.getSalary() - 1]);
        }


        // Age range labels follow these rules: both bounds 0 means no limit, only the end set
        // gives "under end", only the start set gives "over start", and both set gives
        // "start-end", e.g. 20 and 30 shows "20-30岁".
        if (userInfo.getReq_age_start() == 0 && userInfo.getReq_age_end() == 0) {
            activityUserinfoReqAgeTxt.setText("不限");
        } else if (userInfo.getReq_age_start() == 0) {
            activityUserinfoReqAgeTxt.setText(userInfo.getReq_age_end() + "岁以下");
        } else if (userInfo.getReq_age_end() == 0) {
            activityUserinfoReqAgeTxt.setText(userInfo.getReq_age_start() + "岁以上");
        } else {
            activityUserinfoReqAgeTxt.setText(userInfo.getReq_age_start() + "-" + userInfo.getReq_age_end() + "岁");
        }
        if (userInfo.getReq_education() == 0) {
            activityUserinfoReqEduTxt.setText("不限");
        } else {
            // Unlike eduArray, the requirement arrays are indexed by the code directly, without
            // subtracting 1.
            activityUserinfoReqEduTxt.setText(reqEduArray[userInfo.getReq_education()]);
        }
        // The height range uses the same four cases as the age range, with a "cm" suffix.
        if (userInfo.getReq_height_start() == 0 && userInfo.getReq_height_end() == 0) {
            activityUserinfoReqHeightTxt.setText("不限");
        } else if (userInfo.getReq_height_start() == 0) {
            activityUserinfoReqHeightTxt.setText(userInfo.getReq_height_end() + "cm以下");
        } else if (userInfo.getReq_height_end() == 0) {
            activityUserinfoReqHeightTxt.setText(userInfo.getReq_height_start() + "cm以上");
        } else {
            activityUserinfoReqHeightTxt.setText(userInfo.getReq_height_start() + "-" + userInfo.getReq_height_end() + "cm");
        }
        // Only the salary start code is shown, and it indexes reqIncomeArray directly with no
        // check for 0.
        activityUserinfoReqIncomeTxt.setText(reqIncomeArray[userInfo.getReq_salary_start()]);
        // When the photos JSON is empty, the adapter keeps whatever list it held before. The
        // adapter is reattached on every call with deletion enabled.
        if (!TextUtils.isEmpty(userInfo.getPhotos())) {
            List<PhotoBean>photoBeans=JSONArray.parseArray(userInfo.getPhotos(),PhotoBean.class);
            photoAdapter.setPhotoBeans(photoBeans);
        }
        photoAdapter.setDelete(true);
        activityUserinfoPhotosList.setAdapter(photoAdapter);

        if (!TextUtils.isEmpty(userInfo.getMonolog())) {
            activityUserinfoModifyMonoTxt.setText(userInfo.getMonolog());
        } else {
            activityUserinfoModifyMonoTxt.setText("填写内心独白，让人更好的认识你");
        }

        // Gender 1 shows the male icon, and any other value shows the female icon.
        if (userInfo.getGender() == 1) {
            activityUserinfoGender.setImageResource(R.mipmap.ic_gender_male_blue);
        } else {
            activityUserinfoGender.setImageResource(R.mipmap.ic_gender_female_pink);
        }
        // The tags JSON may hold "look", "interest" and "character" arrays. Each key that is
        // present rebuilds its row the same way the select*Tag callbacks do, and a missing key
        // leaves that row as it was.
        if(!TextUtils.isEmpty(userInfo.getTags())) {
            if(JSONObject.parseObject(userInfo.getTags()).containsKey("look")){
                JSONArray lookArray =JSONObject.parseObject(userInfo.getTags()).getJSONArray("look");
                List<TagBean> imgTagList=new ArrayList<>(JSONArray.parseArray(lookArray.toString(),TagBean.class));
                activityUserinfoTagImgLay.removeAllViews();
                for (TagBean tagBean:imgTagList) {
                    View tagView= LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text,null);
                    TextView tagText= (TextView) tagView.findViewById(R.id.tag_text);
                    tagText.setBackgroundResource(tagBean.getBackgroundRes());
                    tagText.setText(tagBean.getWord());
                    tagText.setTextColor(getResources().getColor(R.color.white));
                    activityUserinfoTagImgLay.addView(tagView);
                }
            }
            if(JSONObject.parseObject(userInfo.getTags()).containsKey("interest")){
                JSONArray interArray =JSONObject.parseObject(userInfo.getTags()).getJSONArray("interest");
                List<TagBean> interTagList=new ArrayList<>(JSONArray.parseArray(interArray.toString(),TagBean.class));
                activityUserinfoTagInterestLay.removeAllViews();
                for (TagBean tagBean:interTagList) {
                    View tagView= LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text,null);
                    TextView tagText= (TextView) tagView.findViewById(R.id.tag_text);
                    tagText.setBackgroundResource(tagBean.getBackgroundRes());
                    tagText.setText(tagBean.getWord());
                    tagText.setTextColor(getResources().getColor(R.color.white));
                    activityUserinfoTagInterestLay.addView(tagView);
                }
            }
            if(JSONObject.parseObject(userInfo.getTags()).containsKey("character")){
                JSONArray charArray =JSONObject.parseObject(userInfo.getTags()).getJSONArray("character");
                List<TagBean> charTagList=new ArrayList<>(JSONArray.parseArray(charArray.toString(),TagBean.class));
                activityUserinfoTagCharacterLay.removeAllViews();
                for (TagBean tagBean:charTagList) {
                    View tagView= LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text,null);
                    TextView tagText= (TextView) tagView.findViewById(R.id.tag_text);
                    tagText.setBackgroundResource(tagBean.getBackgroundRes());
                    tagText.setText(tagBean.getWord());
                    tagText.setTextColor(getResources().getColor(R.color.white));
                    activityUserinfoTagCharacterLay.addView(tagView);
                }
            }
        }
    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        finish();
    }

    @OnClick(R.id.activity_userinfo_add_pics)
    void addPhoto(){
        if(userInfo!=null) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("max_select_count", 9);
            intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }

    @OnClick(R.id.activity_userinfo_modify_mono)
    void modifyMono() {
        if(userInfo!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("hint", userInfo.getMonolog());
            // The current monologue goes along as the "hint" extra, so the editor can show the
            // existing text.
            launchActivity(ModifyMonologueActivity.class, bundle);
        }
    }

    @OnClick(R.id.activity_userinfo_modify_basic)
    void modifyBasic() {
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            // The full UserInfo is passed as a Serializable "user" extra, the same key under which
            // onCreate reads its own user.
            launchActivity(ModifyBasicInfoActivity.class, bundle);
        }
    }

    @OnClick(R.id.activity_userinfo_avatar)
    void changeAvatar() {
        if (userInfo != null) {
            userinfoPresenter.choseAvatar();
        }
    }

    @OnClick(R.id.activity_userinfo_modify_dating)
    void modifyDating() {
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", userInfo);
            launchActivity(ModifyReqActivity.class, bundle);
        }
    }

    @OnClick(R.id.activity_userinfo_verify_txt)
    void verify() {
        if(userInfo!=null){
            // From nine impressions up, a confirmation dialog offers to submit verification
            // directly through postVerify. Below nine, the separate authentication screen opens
            // instead.
            if(userInfo.getImpressions_count()>=9) {
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                postVerify();
                                dialog.dismiss();
                            }
                        }).create();
                dialog.setIcon(android.R.drawable.ic_dialog_info);
                dialog.setMessage("已经有9位好友帮您添加了印象标签，赶快来申请认证吧");
                dialog.show();
            }else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userInfo);
                launchActivity(InfoAuthActivity.class, bundle);
            }
        }
    }

    @OnClick(R.id.activity_userinfo_tag_img)
    void choseImgTag(){
        if(userInfo!=null) {
            // The category passed to choseTag is 0 for image tags, 1 for character tags and 2 for
            // interest tags, as the three handlers here show.
            userinfoPresenter.choseTag(0);
        }
    }

    @OnClick(R.id.activity_userinfo_tag_interest)
    void choseInterestTag(){
        if(userInfo!=null) {
            userinfoPresenter.choseTag(2);
        }
    }

    @OnClick(R.id.activity_userinfo_tag_character)
    void choseCharacterTag(){
        if(userInfo!=null) {
            userinfoPresenter.choseTag(1);
        }
    }

    @OnClick(R.id.toolbar_delete)
    void share(){
        if(userInfo!=null)
            showDialog();
    }

    @Override
    public void setAvatar(final String path) {
        if (path.contains("http")) {
            ImageLoader.getInstance().displayImage(path, activityUserinfoAvatar, getDisplayImageOptions());
        } else {
            ImageLoader.getInstance().displayImage("file://" + path, activityUserinfoAvatar, getDisplayImageOptions());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including the REQUEST_PICK_PHOTO pick, is handed to the
        // presenter, which decides what to do with it.
        userinfoPresenter.activityResult(requestCode, resultCode, data);
    }
    /**
     * Builds a full-width bottom share sheet. The divider and bottom row are hidden, and the
     * cancel item and all four share targets get a ShareOnClickListener holding this dialog.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomDialog); // 创建自定义样式dialog

        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_share, null);
        View cancelBtn = view.findViewById(R.id.share_choose_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView shareCancelImg = (ImageView) view.findViewById(R.id.item_share_cancel_img);
        TextView shareCancelTxt = (TextView) view.findViewById(R.id.item_share_cancel_txt);
        View bottomView = view.findViewById(R.id.item_share_bottom);
        View cancel = view.findViewById(R.id.item_share_cancel);
        View divider = view.findViewById(R.id.item_share_divider);
        View shareSina = view.findViewById(R.id.item_share_sina);
        View shareFriend = view.findViewById(R.id.item_share_friend);
        View shareWechat = view.findViewById(R.id.item_share_wechat);
        View shareQQ = view.findViewById(R.id.item_share_qq);
        divider.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);

        cancel.setOnClickListener(new ShareOnClickListener(dialog));
        shareSina.setOnClickListener(new ShareOnClickListener(dialog));
        shareFriend.setOnClickListener(new ShareOnClickListener(dialog));
        shareQQ.setOnClickListener(new ShareOnClickListener(dialog));
        shareWechat.setOnClickListener(new ShareOnClickListener(dialog));

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.x = 0;
        // The window's y position is the display height minus height_48, and the height wraps its
        // content. onWindowAttributesChanged applies these values before show.
        windowParams.y = getWindowManager().getDefaultDisplay().getHeight() - getResources().getDimensionPixelSize(R.dimen.height_48);

        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(windowParams);

        // A touch outside the sheet closes it, just like the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * One class handles every share item. It picks the action from the clicked view's id and
     * dismisses the dialog afterwards, whatever was tapped.
     */
    class ShareOnClickListener implements View.OnClickListener {
        private Dialog dialog;

        public ShareOnClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // The profile link is built from the user id at click time, so it reflects the user
            // stored most recently by setUser.
            String targetUrl = "http://profile-share.example/" + userInfo.getId();
            switch (v.getId()) {
                case R.id.item_share_friend:
                    // The friend and wechat items call the same ShareUtil method with the same
                    // title and text, and differ only in the boolean flag.
                    mShareUtil.shareWX(api, ActivityUserinfo.this,
                            true, targetUrl, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你");
                    break;
                case R.id.item_share_wechat:
                    mShareUtil.shareWX(api, ActivityUserinfo.this,
                            false, targetUrl, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你");
                    break;
                case R.id.item_share_qq:
                    shareToQQ();
                    break;
                case R.id.item_share_sina:
                    // Exceptions from the Sina share are caught and shown as a failed share, so the
                    // dialog is still dismissed below.
                    try {
                        mShareUtil.shareSina(ActivityUserinfo.this, userInfo.getNickname() + "的主页", "不点进来 你永远不知道TA有多适合你", targetUrl, userInfo.getAvatar());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("分享失败请重试");
                    }
                    break;
            }
            // The cancel item matches no case, so it ends here and only closes the dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
    /**
     * Sends a default-type QQ share that uses the same link, title and summary as the other
     * targets, with the avatar as the image. The listener reports completion, error or
     * cancellation as a toast.
     */
    public void shareToQQ(){
        String targetUrl = "http://profile-share.example/" + userInfo.getId();
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("appName", "找到ta");
        params.putString("summary", "不点进来 你永远不知道TA有多适合你");
        params.putString("title", userInfo.getNickname() + "的主页");
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", userInfo.getAvatar());
        mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                showToast("分享失败请重试");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");
            }
        });
    }

    /**
     * Submits a verification request. The parameters are sorted by TreeMap key, concatenated as
     * key=value pairs, followed by the access token, and hashed with MD5 into "sign".
     */
    public void postVerify() {
        final String time = String.valueOf(System.currentTimeMillis());
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("timestamp", time);
        treeMap.put("taid", AccountInfoConfig.getId(this));
        // Sorted order puts "taid" before "timestamp". For id 42, time 1000 and token abc, the
        // hashed text is "taid=42timestamp=1000abc".
        Set<String> keys = treeMap.keySet();
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keys) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(this));
        // The sign is added only after the string has been built, so it is not part of its own
        // input.
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        AsyncHttpClientManager.post(this, "/verify/apply", new RequestParams(treeMap), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ResponseBean responseBean = JSONObject.parseObject(response.toString(), ResponseBean.class);
                int ret = responseBean.getRet();
                int erroCode = Integer.parseInt(responseBean.getErrorcode());
                // Success requires both ret 1 and error code 0. It marks the stored user as
                // verified and swaps the verify prompt for the trends image, as setUser does.
                // Error code 10024 gets its own toast, and any other outcome shows a generic
                // failure toast.
                if (ret == 1 && erroCode == 0) {
                    userInfo.setVerified(true);
                    activityUserinfoTrendsImg.setVisibility(View.VISIBLE);
                    activityUserinfoVerifyTxt.setVisibility(View.GONE);
                } else if (erroCode == 10024) {
                    showToast("数量不够");
                } else {
                    showToast("认证失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Transport or HTTP failures show the same failure toast and leave the
                // verification state unchanged.
                showToast("认证失败");
            }
        });

    }
}
