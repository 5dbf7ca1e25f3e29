/*
 * Gathers the pictures and settings for a new topic and posts them to the server. Picked images
 * are compressed into copies under ZDTApplication.IMAGE_PATH, and the copy paths are kept in
 * photos and mirrored to IPublishTopicView; removals go through the same list. postInfo builds a
 * sorted, MD5-signed parameter map, uploads the photos as files under "pics", and clears the copy
 * directory on success. The anonymity flag and the topic group given to the constructor are read
 * only when posting.
 */
package com.meltebex.topic.presenter;

import android.app.Activity;
import android.content.Intent;

import com.meltebex.account.AccountInfoConfig;
import com.meltebex.app.ZDTApplication;
import com.meltebex.base.BasePresenter;
import com.meltebex.topic.activity.PublishTopicActivity;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.topic.view.IPublishTopicView;
import com.meltebex.utils.comment.FileUtil;
import com.meltebex.utils.comment.ImageUtils;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class PublishTopicPresenter extends BasePresenter {
    private IPublishTopicView iPublishTopicView;
    /**
     * Paths of compressed copies in the order they were added; the upload sends them in this
     * order.
     */
    private List<String> photos = new ArrayList<>();
    private boolean isanonymous = false;  //是否匿名
    private TopicGroup topicGroup;
    private Activity activity;

    public PublishTopicPresenter(Activity activity, IPublishTopicView iPublishTopicView, TopicGroup topicGroup) {
        super(activity);
        this.topicGroup = topicGroup;
        this.activity = activity;
        this.iPublishTopicView = iPublishTopicView;
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_PICK_PHOTO returns picked paths under "select_result". Only the compressed copies
        // are kept and shown, never the originals.
        if (requestCode == PublishTopicActivity.REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            List<String> smallPaths = compressImg(paths);
            // The stored list and the view receive the same paths, which keeps the photo count in
            // step with what is shown.
            photos.addAll(smallPaths);
            iPublishTopicView.addPhoto(smallPaths);
        }
        // REQUEST_SHOW_PHOTO returns one path to drop. It must equal a stored compressed path for
        // remove to match.
        if (requestCode == PublishTopicActivity.REQUEST_SHOW_PHOTO && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            photos.remove(path);
            iPublishTopicView.deletePhoto(path);
        }
    }

    /**
     * 根据输入的屏幕宽高长度压缩图片
     */
    public List<String> compressImg(List<String> paths) {
        List<String> imgPaths = new ArrayList<>();
        for (final String path : paths) {
            // Each copy is named by the current time in milliseconds and its place in the batch
            // under IMAGE_PATH. That directory is emptied after a successful post.
            String imgPath = ZDTApplication.IMAGE_PATH + "/" + System.currentTimeMillis() + "_" + imgPaths.size() + ".jpg";
            // The screen's width and height in pixels, read from the activity, are passed as the
            // compression bounds. The returned list follows the input order.
            ImageUtils.saveCompressImg(path, imgPath, Utils.getScreenWidth(activity), Utils.getScreenHeight(activity));
            imgPaths.add(imgPath);
        }
        return imgPaths;
    }

    public void delete(String path) {
        // Removes only the first equal path and does not notify the view, unlike a
        // REQUEST_SHOW_PHOTO result.
        photos.remove(path);
    }

    /**
     * false实名 true匿名
     */
    public void setIsanonymous(boolean isanonymous) {
        this.isanonymous = isanonymous;
    }

    /**
     * 获取图片的数量
     */
    public int getPhotosSize() {
        return photos.size();
    }


    /**
     * 提交话题
     */
    public void postInfo(String content) {
        String time = String.valueOf(System.currentTimeMillis());
        // TreeMap keeps its keys in alphabetical order, which fixes the order in which the
        // signature string is built.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("taid", AccountInfoConfig.getId(activity));
        treeMap.put("timestamp", time);
        treeMap.put("content", content);
        // Sent as the text "true" or "false".
        treeMap.put("is_anonymous", String.valueOf(isanonymous));
        treeMap.put("gid", String.valueOf(topicGroup.getId()));
        //sign
        Set<String> keys = treeMap.keySet();
        // The signature input is each key, "=" and value run together with no separator, followed
        // by the access token, e.g. "content=higid=7is_anonymous=falsetaid=…timestamp=…" plus the
        // token, then hashed with MD5. "sign" is added after the loop, so it is never part of its
        // own input.
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keys) {
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(activity));
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        // Each stored path becomes a File in the same order; with no photos the array is empty.
        File[] files = new File[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            files[i] = new File(photos.get(i));
        }
        httpManager.uploadFile(activity, "/topic/create", treeMap, "pics", new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                iPublishTopicView.success();
                // The compressed copies are deleted only after a successful upload; on failure
                // they remain on disk.
                FileUtil.clearFileDir(new File(ZDTApplication.IMAGE_PATH));
            }

            @Override
            public void fail(String msg) {
                iPublishTopicView.showMsg(msg);
                iPublishTopicView.fail();
            }
        }, files);
    }

    @Override
    public void onFinish() {

    }
}
