/*
 * Collects a new user's profile into one UserInfo through a series of dialogs, redrawing the view
 * after each choice, and submits it through UserModel. Avatar selection is a chain of activity
 * results: a gallery pick or camera capture is compressed into the app image folder, then
 * square-cropped, and the crop output path becomes the avatar. The host activity must forward its
 * results to activityResult for this chain to advance. An ORMLite DataBaseHelper is acquired in
 * the constructor for area lookups and released in onFinish. UserModel reports the result of
 * submission through userSuccess or userFail.
 */
package com.meltebex.account.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.soundcloud.android.crop.Crop;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.account.view.IImproveView;
import com.meltebex.app.ZDTApplication;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.UserModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.ImageUtils;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.comment.preference.LocationConfig;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.widget.dialog.ActionDialog;
import com.meltebex.widget.dialog.AreaChoseDialog;
import com.meltebex.widget.dialog.InputDialog;
import com.meltebex.widget.dialog.MsgDialog;
import com.meltebex.widget.dialog.SingleChoseDialog;

import java.io.File;

public class ImproveInfoPresenter  extends BasePresenter implements UserModel.OnUserNetCallback {
    /**
     * The two request codes must differ from each other and from Crop.REQUEST_CROP, because
     * activityResult dispatches on them.
     */
    public static final int RESULT_TAKE_IMAGE  = 2456;
    public static final int RESULT_LOAD_IMAGE  = 2457;
    private IImproveView iImproveView ;
    private Activity activity;
    /**
     * Set only when the camera is chosen; the camera app writes its output here, and the
     * RESULT_TAKE_IMAGE branch reads it.
     */
    private File cameraFile;
    /**
     * Reused in turn for the picked file path, the compressed copy and the cropped output.
     */
    private String path;
    private UserInfo userInfo;
    UserModel userModel;
    protected DataBaseHelper dataBaseHelper;
    private Dao<AreaBean, Integer> areaBeanDao;
    public ImproveInfoPresenter(IImproveView iImproveView,Activity activity) {
        super( activity);
        this.iImproveView = iImproveView;
        this.activity = activity;
        // The field is always null at this point in the constructor, so a helper is always
        // acquired here. Each getHelper must be balanced by the releaseHelper call in onFinish.
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(activity, DataBaseHelper.class);
        }
        userModel = new UserModel(activity,this);
        userInfo = new UserInfo();
         areaBeanDao = dataBaseHelper.getAreaDao();
        String province = LocationConfig.getProvince(activity);
        String city = LocationConfig.getCity(activity);
        // A province and city saved earlier pre-fill the living area. Integer.parseInt throws
        // NumberFormatException if the stored ID is not numeric.
        if(!TextUtils.isEmpty(province)&&!TextUtils.isEmpty(city)){
            iImproveView.selectLivingArea(province+"-" + city);
            userInfo.setArea_id(Integer.parseInt(LocationConfig.getID(activity)));
        }

    }

    public void choseAvatar(){
        String [] array = new String[]{"相机","相册"};
        ActionDialog actionDialog = new ActionDialog( activity,array,new ActionDialog.OnActionCallback(){
            @Override
            public void actionClick(int position) {
                // Position 1 opens the gallery and position 0 opens the camera; any other position
                // does nothing.
                if(position==1){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent,RESULT_LOAD_IMAGE);
                }
                if(position==0){
                    // The file is named by the current time in milliseconds, and mkdirs makes sure
                    // its folder exists before the camera app writes to it.
                    cameraFile = new File(Utils.getSDPath(), System.currentTimeMillis()+ ".jpg");
                    cameraFile.getParentFile().mkdirs();
                    activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                            MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                            RESULT_TAKE_IMAGE);
                }
            }
        });
        actionDialog.show();
    }
    /**
     * The three request-code checks are independent. Gallery and camera results are compressed and
     * sent to cropping; the crop result becomes the avatar.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_LOAD_IMAGE ) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA };
                // 如果是标准Uri
                if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                    // A URI with an authority is resolved to a file path through the MediaStore
                    // DATA column; the else branch uses the URI's own path as the file path.
                    Cursor cursor = activity.getContentResolver().query(
                            selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Resetting path stops an earlier selection from being reused when the cursor
                    // has no row or no DATA column; an empty result ends silently.
                    path = null;
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (cursor.moveToFirst() && columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                    cursor.close();
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                } else {
                    path = selectedImage.getPath();
                }

                // The compressed copy, not the picked original, is what gets cropped.
                path  =  compressImg(path);
                beginCrop(Uri.fromFile(new File(path)));
            }

        }
        if (requestCode == Crop.REQUEST_CROP  ) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The cropped file becomes the avatar only if its path is non-empty and the file
                // exists; otherwise the earlier avatar stays.
                Uri imageUri = Crop.getOutput(data);
                path = imageUri.getPath();
                if(TextUtils.isEmpty(path)){
                    return ;
                }
                File file = new File(path);
                if(!file.exists()){
                    return;
                }
                 userInfo.setAvatar(path);
                iImproveView.setUser(userInfo);
            }
        }
        if (requestCode == RESULT_TAKE_IMAGE ) {
            if (resultCode == Activity.RESULT_OK) {
                // cameraFile is set only when the camera option was chosen, and the file must
                // exist for the capture to be processed.
                if(cameraFile != null && cameraFile.exists()) {
                    String tpath = compressImg(cameraFile.getPath());
                    beginCrop(Uri.fromFile(new File(tpath)));
                }
            }
        }
    }

    /**
     * Writes a copy scaled to the screen size to IMAGE_PATH/<current millis>.jpg and returns that
     * new path.
     */
    public String compressImg(String path){
        String imgPath = ZDTApplication.IMAGE_PATH+"/"+System.currentTimeMillis()+".jpg";
        ImageUtils.saveCompressImg(path, imgPath, Utils.getScreenWidth(activity),Utils.getScreenHeight(activity));
        return imgPath;
    }

    public void fillNickName(){

        InputDialog inputDialog = new InputDialog( activity,"昵称","确定","取消",
                new InputDialog.OnInputDialogCallback(){
                    @Override
                    public void input(String input) {
                        // A rejected nickname leaves the previous value in place.
                        if(!Utils.CheckNickName(input)){
                            iImproveView.showMsg("昵称不能包含特殊符号");
                            return;
                        }
                        userInfo.setNickname(input);
                        iImproveView.setUser(userInfo);
                    }
                });
        inputDialog.show();
    }
    public void choseGender(){
        String[] array = activity.getResources().getStringArray(R.array.gender);
        SingleChoseDialog genderDialog = new SingleChoseDialog(activity,array, new SingleChoseDialog.OnSingleCallback(){
            @Override
            public void itemChose(int position, String text) {
                // Any choice other than the text "男" maps to 2, so a chosen gender is always 1 or
                // 2; 0 still means unchosen and is caught in createUserInfo.
                int gender = 1;
                if(text.equals("男"))
                    gender = 1;
                else
                    gender = 2;
                userInfo.setGender(gender);
                iImproveView.setUser(userInfo);
            }

        });
        genderDialog.show();
    }

    public void choseAge(){

        // The list runs from year Y-60 up to Y-18, excluding Y-17. With current year Y that gives
        // maxAge-minAge = 43 entries, each labelled through R.string.age_format.
        int minAge  = Utils.getCurrentYear()-60;
        int maxAge = Utils.getCurrentYear()-17;
        String[] array = new String[maxAge-minAge];
        for(int i=0;i<maxAge-minAge;i++){
            array[i] = Utils.getFormatString(activity,R.string.age_format,minAge+i);
        }

        SingleChoseDialog ageChoseDialog = new SingleChoseDialog(activity,array, new SingleChoseDialog.OnSingleCallback(){
            @Override
            public void itemChose(int position, String text) {
                // Assumes the label is the year followed by the character 年; parseInt throws on
                // any other shape. Age is the current year minus the birth year, so birth year
                // Y-30 gives 30.
                String tage = text.replace("年", "");
                userInfo.setBirthyear(Integer.parseInt(tage));
                int tageTxt = Utils.getCurrentYear() - userInfo.getBirthyear();
                userInfo.setAge(tageTxt);
                iImproveView.setUser(userInfo);
            }
        });
        ageChoseDialog.show();
    }

    public void choseConstellation(){
        String[] array = activity.getResources().getStringArray(R.array.constellation);
        SingleChoseDialog constellationChoseDialog = new SingleChoseDialog(activity,array, new SingleChoseDialog.OnSingleCallback(){
            @Override
            public void itemChose(int position, String text) {
                userInfo.setConstellation(text);
                iImproveView.setUser(userInfo);
            }

        });
        constellationChoseDialog.show();
    }

    /**
     * Checks run in order and stop at the first missing field, where 0 marks an unset gender,
     * birth year or area. Birthplace is not checked. Submission happens directly, without the
     * confirmation dialog.
     */
    public void createUserInfo(){
        if(TextUtils.isEmpty(userInfo.getAvatar())){
            iImproveView.showMsg("请选择头像");
            return;
        }
        if(TextUtils.isEmpty(userInfo.getNickname())){
            iImproveView.showMsg("请填写昵称");
            return;
        }
        if(userInfo.getGender()==0){
            iImproveView.showMsg("请选择性别");
            return;
        }
        if(userInfo.getBirthyear()==0){
            iImproveView.showMsg("请选择年龄");
            return;
        }
        if(TextUtils.isEmpty(userInfo.getConstellation())){
            iImproveView.showMsg("请选星座");
            return;
        }
        if(userInfo.getArea_id()==0){
            iImproveView.showMsg("请选择所在地");
            return;
        }
        iImproveView.showLoading();
        userModel.createUser(userInfo);
    }

    /**
     * Asks for confirmation, then performs the same submission as the end of createUserInfo.
     */
    private void showConfimDialog() {
        MsgDialog msgDialog =  new MsgDialog(
                activity,"提示","昵称和性别将不能修改，确认提交吗？","确定","取消",new MsgDialog.OnOkCallback(){
            @Override
            public void ok() {
                iImproveView.showLoading();
                userModel.createUser(userInfo);
            }

        },null);
        msgDialog.show();
    }

    public void choseBirthplace(){
        AreaChoseDialog areaChoseDialog = new AreaChoseDialog(activity,areaBeanDao, new AreaChoseDialog.OnAreaChoseCallback(){

            @Override
            public void ok(AreaBean areaBean, AreaBean cityBean) {
                // The view shows province and city names, but only the city's id is stored.
                iImproveView.selectBirthplace(areaBean.getName()+"-" + cityBean.getName());
                userInfo.setBirthplace(cityBean.getId());
            }

        });
        areaChoseDialog.show();
    }

    public void choseLivingArea(){
        AreaChoseDialog areaChoseDialog = new AreaChoseDialog(activity,areaBeanDao, new AreaChoseDialog.OnAreaChoseCallback(){

            @Override
            public void ok(AreaBean areaBean, AreaBean cityBean) {
                iImproveView.selectLivingArea(areaBean.getName()+"-" + cityBean.getName());
                userInfo.setArea_id(cityBean.getId());
            }

        });
        areaChoseDialog.show();
    }

    @Override
    public void onFinish() {
        // Releases the helper acquired in the constructor; areaBeanDao should not be used after
        // this.
        OpenHelperManager.releaseHelper();
    }

    @Override
    public void userSuccess(UserInfo userInfo) {
        iImproveView.showMsg("欢迎来到找到ta！");
        iImproveView.goSearch(userInfo);
    }

    @Override
    public void userFail(String erroMsg) {
        iImproveView.showMsg(erroMsg);
        iImproveView.hideLoading();
    }


    private void beginCrop(Uri source) {
        if(source!=null) {
            // The crop destination is a millisecond-named file in the cache directory. asSquare
            // forces a 1:1 crop, and the result returns to the activity with Crop.REQUEST_CROP.
            Uri destination = Uri .fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + "cropped.jpg"));
            Crop.of(source, destination).asSquare().start(activity);
        }
    }

}
