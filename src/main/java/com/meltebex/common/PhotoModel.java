/*
 * Uploads and deletes photos and reports the results through OnPhotoCallback. Both uploads send
 * the parameters built by signedParams. A single upload parses its reply as the updated UserInfo.
 * A multi-file upload uses this model itself as the HTTP callback, so its success override parses
 * the reply as a list of photos. Deletion posts only the photo id. Every failure goes to
 * onPhotoFail.
 */
package com.meltebex.common;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseModel;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.http.HttpManager;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

/**
 * 照片：上传头像、上传多张照片、删除照片
 */
public class PhotoModel extends BaseModel {

    private OnPhotoCallback onPhotoCallback;

    public PhotoModel(Context context, OnPhotoCallback onPhotoCallback) {
        super(context);
        this.onPhotoCallback = onPhotoCallback;
    }

    /**
     * 上传一张图片，返回的用户信息带新的地址
     */
    public void postSinglePhoto(String path, String fileKey, String localFile) {
        httpManager.uploadFile(context, path, signedParams(), fileKey, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                onPhotoCallback.onSingleSuccess(JSONObject.parseObject(data, UserInfo.class));
            }

            @Override
            public void fail(String msg) {
                onPhotoCallback.onPhotoFail(msg);
            }
        }, new File(localFile));
    }

    /**
     * 上传多张图片，返回用户全部照片
     */
    public void postPhotoArray(String path, List<String> files, String fileKey) {
        // Paths become File objects in list order; an empty list leads to an upload call with no
        // files.
        File[] fileArray = new File[files.size()];
        for (int i = 0; i < files.size(); i++) {
            fileArray[i] = new File(files.get(i));
        }
        // Passing this as the callback routes the reply to the success and fail overrides below.
        httpManager.uploadFile(context, path, signedParams(), fileKey, this, fileArray);
    }

    public void deletePhoto(PhotoBean photoBean) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(photoBean.getId()));
        httpManager.postData(context, "/photo/delete", params, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                onPhotoCallback.deletePhotoSuccess();
            }

            @Override
            public void fail(String msg) {
                onPhotoCallback.onPhotoFail(msg);
            }
        });
    }

    private TreeMap<String, String> signedParams() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // A TreeMap keeps keys sorted, so the signed string is built in key order. The sign entry
        // is added after the hash is computed and is not part of it.
        treeMap.put("taid", AccountInfoConfig.getId(context));
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : treeMap.keySet()) {
            // Example: taid 7 and timestamp 1000 give "taid=7timestamp=1000" with no separator
            // between pairs, and the access token is then appended.
            stringBuffer.append(key).append("=").append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(context));
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        return treeMap;
    }

    @Override
    public void success(String data) {
        // The raw reply string and the parsed list are both passed on.
        onPhotoCallback.onArraySuccess(data, JSONArray.parseArray(data, PhotoBean.class));
    }

    @Override
    public void fail(String msg) {
        onPhotoCallback.onPhotoFail(msg);
    }

    public interface OnPhotoCallback {
        void onSingleSuccess(UserInfo userInfo);

        void onArraySuccess(String photos, List<PhotoBean> photoBeans);

        void deletePhotoSuccess();

        void onPhotoFail(String msg);
    }
}
