/*
 * Shows the user's avatar at full width and replaces it with a photo from the camera or the
 * gallery. onCreate sizes the image to a square as wide as the screen and displays the URL passed
 * under "avatar". choseAvatar starts the camera or the picker. onActivityResult compresses the
 * chosen file when it can and sends it to a square crop, then shows the cropped file and uploads
 * it through PhotoModel. A successful upload posts an UPDATE_USER UpdateEvent on the default
 * EventBus.
 */
package com.meltebex.user.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;
import com.meltebex.R;
import com.meltebex.app.ZDTApplication;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.PhotoModel;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.ImageUtils;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.dialog.ActionDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class ModifyAvatarActivity extends BaseActivity implements PhotoModel.OnPhotoCallback{

    @Bind(R.id.activity_modify_avatar_img) ImageView activityModifyAvatarImg;
    /**
     * Request codes for the camera and the gallery, matched in onActivityResult alongside
     * Crop.REQUEST_CROP.
     */
    public static final int RESULT_TAKE_IMAGE = 2456;
    public static final int RESULT_LOAD_IMAGE = 2457;
    /**
     * Set just before the camera starts and read when its result returns, because the camera
     * writes to this file instead of returning image data.
     */
    private File cameraFile;
    private String path;
    private String avatarUrl;
    private RelativeLayout.LayoutParams layoutParams;
    PhotoModel photoModel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintResource(R.color.black);
        photoModel = new PhotoModel(this, this);
        avatarUrl = getIntent().getStringExtra("avatar");
        int sw = Utils.getScreenWidth(this);
        // Width and height are both the screen width, so on a 1080-pixel-wide screen the image is
        // 1080 by 1080 and centered.
        layoutParams = new RelativeLayout.LayoutParams(sw, sw);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activityModifyAvatarImg.setLayoutParams(layoutParams);
        setAvatar(avatarUrl);
    }

    @Override public int getContentViewId() {
        return R.layout.activity_modify_avatar;
    }

    @OnClick(R.id.activity_modify_avatar_back) void back() {
        finish();
    }

    @OnClick(R.id.activity_modify_avatar_btn) void choseAvatar() {
        String[] array = getResources().getStringArray(R.array.photopicker);
        ActionDialog actionDialog = new ActionDialog(this, array, new ActionDialog.OnActionCallback() {
            @Override public void actionClick(int position) {
                // Position 1 opens an image picker and position 0 the camera; any other position
                // does nothing.
                if (position == 1) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                }
                if (position == 0) {
                    // The file name is the current time in milliseconds, and mkdirs creates the
                    // parent folder before the camera tries to write there.
                    cameraFile = new File(Utils.getSDPath(), System.currentTimeMillis() + ".jpg");
                    cameraFile.getParentFile().mkdirs();
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(cameraFile)), RESULT_TAKE_IMAGE);
                }
            }
        });
        actionDialog.show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            if (null == data) {
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }

            // A URI with an authority is resolved to a file path through the media DATA column. A
            // URI without one is used as a file path directly. Without a path nothing is done.
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                if (null == cursor) {
                    Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The path stays null when the column is missing or the cursor has no rows, and
                // the empty-path check below then stops the flow.
                path = index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
                cursor.close();
            } else {
                path = uri.getPath();
            }
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The compressed copy goes to a new timestamped file, and it is cropped in place of
            // the original only if saving succeeds.
            String tempPath = ZDTApplication.IMAGE_PATH + "/" + System.currentTimeMillis() + ".jpg";
            if (ImageUtils.saveCompressImg(path, tempPath, Utils.getScreenWidth(this), Utils.getScreenHeight(this))) {
                path = tempPath;
            }
            beginCrop(Uri.fromFile(new File(path)));
        }

        // The crop result is shown from the local file at once and uploaded in the same step;
        // onSingleSuccess reports the upload.
        if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri uri = Crop.getOutput(data);
            path = uri.getPath();
            setAvatar(path);
            photoModel.postSinglePhoto("/user/avatar", "avatar", path);
        }

        // The null and exists checks skip this step when the field is unset or the camera wrote no
        // file.
        if (requestCode == RESULT_TAKE_IMAGE && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            String tempPath = ZDTApplication.IMAGE_PATH + "/" + System.currentTimeMillis() + ".jpg";
            if (ImageUtils.saveCompressImg(cameraFile.getPath(), tempPath, Utils.getScreenWidth(this),
                    Utils.getScreenHeight(this))) {
                cameraFile = new File(tempPath);
            }
            beginCrop(Uri.fromFile(cameraFile));
        }
    }

    public void setAvatar(String path) {
        if (path.contains("http")) {
            ImageLoader.getInstance().displayImage(path, activityModifyAvatarImg, getDisplayImageOptions());
        } else {
            ImageLoader.getInstance().displayImage("file://" + path, activityModifyAvatarImg, getDisplayImageOptions());
        }
    }

    private void beginCrop(Uri source) {
        // Each crop writes to a new timestamped file in the cache directory, and asSquare fixes
        // the crop frame to a 1:1 ratio.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, destination).asSquare().start(this);
    }

    @Override
    public void onSingleSuccess(UserInfo userInfo) {
        showToast("上传成功");
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
    }

    @Override
    public void onArraySuccess(String data, List<PhotoBean> photoBeans) {

    }

    @Override
    public void deletePhotoSuccess() {

    }

    @Override
    public void onPhotoFail(String msg) {

    }
}
