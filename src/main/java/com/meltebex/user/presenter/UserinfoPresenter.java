/*
 * Drives the screen for editing one's own profile. It loads the user's details through UserModel
 * and handles the avatar flow: pick from the gallery or take a photo, compress, crop to a square,
 * then upload. It also compresses and uploads several photos at once, and manages tags in three
 * categories: image, character and interest. The selected tags are read from the user's tags JSON
 * in the constructor and again on each detail reply. The available tags are loaded through
 * TagModel after each detail reply, then filtered by gender and marked as selected. Picking tags
 * in a dialog replaces that category's selection and, once all three categories are non-empty,
 * submits every selected id. The owning Activity must pass its results to activityResult for the
 * pick, capture, crop and multi-photo flows to finish.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.soundcloud.android.crop.Crop;
import com.meltebex.R;
import com.meltebex.account.entity.TagBean;
import com.meltebex.app.ZDTApplication;
import com.meltebex.common.PhotoModel;
import com.meltebex.common.TagModel;
import com.meltebex.common.activity.ActivityUserinfo;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.UserModel;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IUserinfoView;
import com.meltebex.utils.comment.ImageUtils;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.dialog.ActionDialog;
import com.meltebex.widget.dialog.TagDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改用户信息
 */
public class UserinfoPresenter implements UserModel.OnUserNetCallback, PhotoModel.OnPhotoCallback,
        TagModel.OnTagCallback {

    /**
     * These request codes are matched in activityResult and must stay distinct from
     * Crop.REQUEST_CROP and from ActivityUserinfo.REQUEST_PICK_PHOTO, which is handled there too.
     */
    public static final int RESULT_LOAD_IMAGE = 2457;
    /**
     * Request code for the camera capture started in choseAvatar.
     */
    public static final int RESULT_TAKE_IMAGE = 2456;
    private UserModel userModel;
    private PhotoModel photoModel;

    /**
     * Holds the image path across the steps of activityResult. After a crop it is the path of the
     * cropped file.
     */
    private String path;

    private Activity activity;
    private IUserinfoView iUserinfoView;

    /**
     * Available tags per category, filled only by tagSuccess. They are empty until the first tag
     * load, so a dialog opened before that gets empty lists.
     */
    private List<TagBean> imgTagList = new ArrayList<>();
    private List<TagBean> charTagList = new ArrayList<>();
    private List<TagBean> interTagList = new ArrayList<>();
    /**
     * Current selection per category. Each list is replaced as a whole by parsing or by the
     * dialog, never edited in place.
     */
    private List<TagBean> imgTagSelectedList = new ArrayList<>();
    private List<TagBean> charTagSelectedList = new ArrayList<>();
    private List<TagBean> interTagSelectedList = new ArrayList<>();
    /**
     * Indexed by the choseTag flag: 0 is image, 1 is character, 2 is interest.
     */
    private int[] tagTitleArray = {R.string.tag_image, R.string.tag_character, R.string.tag_interest};
    /**
     * Set just before the camera is launched and read when RESULT_TAKE_IMAGE returns. It is
     * swapped for the compressed copy when compression succeeds.
     */
    private File cameraFile;
    protected DataBaseHelper dataBaseHelper;
    /**
     * Starts as the caller's user and is replaced on each detail reply. Its gender filters the
     * available tags, and its avatar and photos are updated here after uploads.
     */
    private UserInfo userInfo;

    private TagModel tagModel;


    public UserinfoPresenter(Activity activity, IUserinfoView iUserinfoView, UserInfo userInfo) {
        this.activity = activity;
        this.iUserinfoView = iUserinfoView;
        this.userInfo = userInfo;
        if (dataBaseHelper == null) {
            dataBaseHelper = OpenHelperManager.getHelper(activity, DataBaseHelper.class);
        }

        userModel = new UserModel(activity, this);
        photoModel = new PhotoModel(activity, this);
        tagModel = new TagModel(activity, this);
        // The available tag list depends on this load, because tagModel.getTag is called only from
        // userSuccess.
        if (Utils.isNetworkAvailable(activity)) {
            userModel.getUserDetail();
        } else {
            Utils.getNoNetWorkLinkDialog(activity);
        }
        if (userInfo != null) {
            // Keys map to categories as follows: look to image, interest to interest, character to
            // character. For example, tags {"look":[…],"interest":[…]} fill the image and interest
            // selections, and the character selection stays empty. A missing key leaves its list
            // empty.
            if (userInfo.getTags() != null && !TextUtils.isEmpty(userInfo.getTags())) {
                if (JSONObject.parseObject(userInfo.getTags()).containsKey("look")) {
                    JSONArray jsonArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("look");
                    imgTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(jsonArray.toString(), TagBean.class));
                }
                if (JSONObject.parseObject(userInfo.getTags()).containsKey("interest")) {
                    JSONArray jsonArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("interest");
                    interTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(jsonArray.toString(), TagBean.class));
                }
                if (JSONObject.parseObject(userInfo.getTags()).containsKey("character")) {
                    JSONArray jsonArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("character");
                    charTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(jsonArray.toString(), TagBean.class));
                }
            }
        }
    }

    /**
     * The reply arrives in userSuccess, which also reloads the available tags.
     */
    public void getUserInfo() {
        userModel.getUserDetail();

    }

    /**
     * 选择头像
     **/
    public void choseAvatar() {
        String[] photo = activity.getResources().getStringArray(R.array.photopicker);
        ActionDialog actionDialog = new ActionDialog(activity, photo, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int position) {
                // Position 1 of the picker opens the gallery and position 0 opens the camera.
                if (position == 1) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_PICK);
                    i.setType("image/*");
                    activity.startActivityForResult(i, RESULT_LOAD_IMAGE);
                }
                if (position == 0) {
                    // The file is named by the current milliseconds under the SD path, and its
                    // folder is created so the camera app can write there. Because EXTRA_OUTPUT is
                    // set, the photo is read back from cameraFile rather than from the returned
                    // Intent.
                    cameraFile = new File(Utils.getSDPath(), System.currentTimeMillis() + ".jpg");
                    cameraFile.getParentFile().mkdirs();
                    activity.startActivityForResult(
                            new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    .putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(cameraFile)),
                            RESULT_TAKE_IMAGE);
                }
            }
        });
        actionDialog.show();
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {

        // Each request code is checked in its own if, so one call handles at most the branch that
        // matches.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri selectedImage = data.getData();
            if (selectedImage == null) {
                return;
            }

            // A URI with an authority is resolved to a file path through the MediaStore DATA
            // column. One without an authority is used as a path directly. Without a path nothing
            // is done.
            if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
                Cursor cursor = activity.getContentResolver().query(
                        selectedImage,
                        new String[]{MediaStore.Images.Media.DATA},
                        null, null, null);
                if (cursor == null) {
                    Toast.makeText(activity, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing DATA column (index -1) or an empty cursor gives a null path, and the
                // method then stops at the empty-path check.
                path = index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
                cursor.close();
            } else {
                path = selectedImage.getPath();
            }
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // The image is compressed to screen size into IMAGE_PATH under a millisecond name. If
            // compression fails, the original file is cropped instead.
            String imgfilepath = ZDTApplication.IMAGE_PATH + "/"
                    + System.currentTimeMillis() + ".jpg";
            if (ImageUtils.saveCompressImg(path, imgfilepath,
                    Utils.getScreenWidth(activity), Utils.getScreenHeight(activity))) {
                path = imgfilepath;
            }
            beginCrop(Uri.fromFile(new File(path)));
        }

        // The view and the stored user get the local cropped path before the upload.
        // onSingleSuccess later replaces the avatar with the value returned by the server.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Uri uri = Crop.getOutput(data);
            path = uri.getPath();
            iUserinfoView.setAvatar(path);
            userInfo.setAvatar(path);
            photoModel.postSinglePhoto("/user/avatar", "avatar", path);

        }
        if (requestCode == RESULT_TAKE_IMAGE && resultCode == Activity.RESULT_OK) {
            // If the capture file is missing, nothing happens and no crop starts.
            if (cameraFile != null && cameraFile.exists()) {
                String imgfilepath = ZDTApplication.IMAGE_PATH + "/"
                        + System.currentTimeMillis() + ".jpg";
                if (ImageUtils.saveCompressImg(cameraFile.getPath(),
                        imgfilepath, Utils.getScreenWidth(activity), Utils.getScreenHeight(activity))) {
                    cameraFile = new File(imgfilepath);
                }
                beginCrop(Uri.fromFile(cameraFile));

            }
        }


        // REQUEST_PICK_PHOTO returns the chosen paths under select_result. They are compressed and
        // uploaded together as pics.
        if (requestCode == ActivityUserinfo.REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            List<String> paths = data.getStringArrayListExtra("select_result");
            List<String> imgPaths = compressImg(paths);
            photoModel.postPhotoArray("/photo/upload", imgPaths, "pics");
        }

    }

    /**
     * Returns one target path per input, in input order, each named by the current time and its
     * place in the list. An input that fails to compress is returned as it is.
     */
    public List<String> compressImg(List<String> paths) {
        List<String> imgPaths = new ArrayList<>();
        for (String path : paths) {
            // The list-size suffix keeps names distinct within the same millisecond. For example,
            // three inputs at millis 1000 become 1000_0.jpg, 1000_1.jpg and 1000_2.jpg.
            String imgPath = ZDTApplication.IMAGE_PATH + "/" + System.currentTimeMillis() + "_" + imgPaths.size() + ".jpg";
            boolean compressed = ImageUtils.saveCompressImg(path, imgPath, Utils.getScreenWidth(activity), Utils.getScreenHeight(activity));
            imgPaths.add(compressed ? imgPath : path);
        }
        return imgPaths;
    }

    public void deletePhoto(PhotoBean photoBean) {
        // Success comes back through deletePhotoSuccess, which tells listeners the user has
        // changed.
        photoModel.deletePhoto(photoBean);
    }


    @Override
    public void onSingleSuccess(UserInfo userInfo) {
        // The UPDATE_USER event lets other subscribers refresh the user. The avatar shown then
        // becomes the server's value.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        iUserinfoView.setAvatar(userInfo.getAvatar());
    }

    @Override
    public void onArraySuccess(String photos, List<PhotoBean> photoBeans) {
        // The returned photos string is stored on the local user. The view is not updated directly
        // here.
        userInfo.setPhotos(photos);
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
    }

    @Override
    public void deletePhotoSuccess() {
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
    }

    /**
     * Photo failures are ignored, with no message shown.
     */
    @Override
    public void onPhotoFail(String msg) {

    }

    @Override
    public void userSuccess(UserInfo userInfo) {
        // A null user only shows the success message. A non-null one replaces the stored user and
        // its tag selections.
        if (userInfo == null) {
            iUserinfoView.showMsg("修改成功");
        } else {
            this.userInfo = userInfo;
            // A key missing from the new tags keeps that category's previous selection instead of
            // clearing it.
            if (!TextUtils.isEmpty(userInfo.getTags())) {
                if (JSONObject.parseObject(userInfo.getTags()).containsKey("look")) {
                    JSONArray jsonArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("look");
                    imgTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(jsonArray.toString(), TagBean.class));
                }
                if (JSONObject.parseObject(userInfo.getTags()).containsKey("interest")) {
                    JSONArray jsonArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("interest");
                    interTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(jsonArray.toString(), TagBean.class));
                }
                if (JSONObject.parseObject(userInfo.getTags()).containsKey("character")) {
                    JSONArray jsonArray = JSONObject.parseObject(userInfo.getTags()).getJSONArray("character");
                    charTagSelectedList = new ArrayList<TagBean>(JSONArray.parseArray(jsonArray.toString(), TagBean.class));
                }
            }
            if (userInfo != null) {
                iUserinfoView.setUser(userInfo);
            }
            // The tag load is chained after every detail load, so tagSuccess filters by the fresh
            // user's gender and marks the fresh selections.
            tagModel.getTag();
        }

    }

    @Override
    public void userFail(String msg) {
    }

    /**
     * 标签选择
     **/
    public void choseTag(final int flag) {
        // The flag must be 0, 1 or 2. Any other value leaves both lists null, and the
        // tagTitleArray lookup throws.
        List<TagBean> list = null;
        List<TagBean> selectedList = null;
        if (flag == 0) {
            selectedList = imgTagSelectedList;
            list = imgTagList;
        }
        if (flag == 1) {
            selectedList = charTagSelectedList;
            list = charTagList;
        }
        if (flag == 2) {
            selectedList = interTagSelectedList;
            list = interTagList;
        }

        TagDialog tagDialog = new TagDialog(activity, activity.getString(tagTitleArray[flag]), list, selectedList, new TagDialog.OnTagDialogCallback() {
            @Override
            public void showErro(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    iUserinfoView.showMsg(msg);
                }
            }

            @Override
            public void onTagSelected(List<TagBean> tagBeanList) {
                // The dialog's list replaces the selection and the view is updated. checkTags may
                // then submit all three categories, not only this one.
                if (flag == 0) {
                    imgTagSelectedList = tagBeanList;
                    iUserinfoView.selectImageTag(imgTagSelectedList);
                }
                if (flag == 1) {
                    charTagSelectedList = tagBeanList;
                    iUserinfoView.selectCharacterTag(charTagSelectedList);
                }
                if (flag == 2) {
                    interTagSelectedList = tagBeanList;
                    iUserinfoView.selectInterestTag(interTagSelectedList);
                }
                checkTags();
            }
        });
        tagDialog.show();
    }

    /**
     * 检查每类标签至少选了一个，然后提交
     */
    private void checkTags() {
        // Only the first empty category is reported, checked in the order image, character,
        // interest. Submission happens only when none is empty.
        if (imgTagSelectedList.size() == 0) {
            iUserinfoView.showMsg("请选择一个形象标签");
        } else if (charTagSelectedList.size() == 0) {
            iUserinfoView.showMsg("请选择一个性格标签");
        } else if (interTagSelectedList.size() == 0) {
            iUserinfoView.showMsg("请选择一个兴趣标签");
        } else {
            postUserInfo();
        }
    }

    @Override
    public void tagSuccess(List<TagBean> timgTagList, List<TagBean> tinterTagList, List<TagBean> tcharTagList) {
        // Only tags for the user's gender, or with gender 0, are kept. Each reload replaces the lists.
        imgTagList.clear();
        interTagList.clear();
        charTagList.clear();
        for (TagBean tagBean : timgTagList) {
            if (tagBean.getGender() == userInfo.getGender() || tagBean.getGender() == 0)
                imgTagList.add(tagBean);
        }
        for (TagBean tagBean : tinterTagList) {
            if (tagBean.getGender() == userInfo.getGender() || tagBean.getGender() == 0)
                interTagList.add(tagBean);
        }
        for (TagBean tagBean : tcharTagList) {
            if (tagBean.getGender() == userInfo.getGender() || tagBean.getGender() == 0)
                charTagList.add(tagBean);
        }
        //选择标签
        for (TagBean tagBean : imgTagList) {
            for (TagBean selectedTag : imgTagSelectedList
                    ) {
                if (tagBean.getId() == selectedTag.getId()) {
                    tagBean.setSelected(true);
                }

            }
        }
        for (TagBean tagBean : interTagList) {
            for (TagBean selectedTag : interTagSelectedList
                    ) {
                if (tagBean.getId() == selectedTag.getId()) {
                    tagBean.setSelected(true);
                }
            }
        }
        for (TagBean tagBean : charTagList) {
            for (TagBean selectedTag : charTagSelectedList
                    ) {
                if (tagBean.getId() == selectedTag.getId()) {
                    tagBean.setSelected(true);
                }
            }
        }
    }

    @Override
    public void tagFail(String msg) {
        // An empty failure message produces no toast.
        if (!TextUtils.isEmpty(msg)) {
            iUserinfoView.showMsg(msg);
        }
    }


    /**
     * 提交所选标签
     */

    private void postUserInfo() {

        // Ids are joined in the order image, interest, character, each followed by a comma. trim
        // removes only whitespace, so image 3 and 7, interest 12 and character 20 give
        // "3,7,12,20,".
        StringBuffer stringBuffer = new StringBuffer();
        for (TagBean tagBean : imgTagSelectedList) {
            stringBuffer.append(tagBean.getId() + ",");
        }
        for (TagBean tagBean : interTagSelectedList) {
            stringBuffer.append(tagBean.getId() + ",");
        }
        for (TagBean tagBean : charTagSelectedList) {
            stringBuffer.append(tagBean.getId() + ",");
        }
        String tags = stringBuffer.toString().trim();
        userModel.modifyTags(tags);
    }

    private void beginCrop(Uri source) {
        // The destination is always cache/cropped.jpg, so each crop overwrites the last. The
        // result comes back to activityResult as Crop.REQUEST_CROP.
        Uri destination = Uri.fromFile(new File(activity
                .getCacheDir(), "cropped.jpg"));
        Crop.of(source, destination).asSquare()
                .start(activity);
    }
}
