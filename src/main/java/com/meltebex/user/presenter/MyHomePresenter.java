/*
 * Drives a user's homepage. When the network is available, the constructor issues three requests:
 * user detail, latest question and impression tags; each callback hands its parsed result to the
 * view. The topic request runs only from the detail callback, so it always follows a successful
 * detail response. Photos picked in MyHomepageActivity are compressed to screen size and uploaded
 * through PhotoModel; its success callbacks update the held UserInfo's photos and post an
 * UPDATE_USER event on EventBus. Every request is keyed on the id of the UserInfo passed in.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.app.ZDTApplication;
import com.meltebex.ask.entity.UserDetailQuestion;
import com.meltebex.base.BasePresenter;
import com.meltebex.common.PhotoModel;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.topic.entity.UserdetailTopic;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.entity.UserFriendImpression;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IUserHomeView;
import com.meltebex.utils.comment.ImageUtils;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.utils.http.HttpManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MyHomePresenter extends BasePresenter implements PhotoModel.OnPhotoCallback
{


    private UserInfo userInfo;
    private IUserHomeView iUserHomeView;

    private Activity activity;


    private PhotoModel photoModel;


    public MyHomePresenter(UserInfo userInfo, IUserHomeView iUserHomeView, Activity activity)
    {
        super(activity);
        this.userInfo = userInfo;
        this.iUserHomeView = iUserHomeView;
        this.activity = activity;
        photoModel = new PhotoModel(activity, this);
        // Without network only the dialog is shown; no request is sent and the view gets no data.
        if (Utils.isNetworkAvailable(activity))
        {
            getUserInfo();
            getUserQuestion();
            getUserImpression();
        }
        else
        {
            Utils.getNoNetWorkLinkDialog(activity);
        }

    }

    /**
     * Handles MyHomepageActivity.REQUEST_PICK_PHOTO with RESULT_OK. The picked paths are read from
     * the "select_result" extra, so data must be non-null.
     */
    public void activityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == MyHomepageActivity.REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK)
        {
            List<String> paths = data.getStringArrayListExtra("select_result");
            List<String> imgPaths = compressImg(paths);
            // The compressed copies, not the picked originals, are uploaded under the form field
            // pics.
            photoModel.postPhotoArray("/photo/upload", imgPaths, "pics");
        }
    }

    /**
     * Each source image is compressed to screen size into a new .jpg under IMAGE_PATH, named by
     * the current time and its place in the list. The output keeps the input order.
     */
    public List<String> compressImg(List<String> paths)
    {
        List<String> imgPaths = new ArrayList<String>();
        for (String path : paths)
        {

            // The list size at this point equals the image's index, so files written in the same
            // millisecond still differ, e.g. T_0.jpg and T_1.jpg for time T.
            String imgPath = ZDTApplication.IMAGE_PATH + "/" + System.currentTimeMillis() + "_" + imgPaths.size() + ".jpg";
            ImageUtils.saveCompressImg(path, imgPath, Utils.getScreenWidth(activity), Utils.getScreenHeight(activity));
            imgPaths.add(imgPath);
        }
        return imgPaths;
    }

    public void getTopic()
    {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        // This endpoint takes uid, while /user/detail below takes id.
        treeMap.put("uid", "" + this.userInfo.getId());

        httpManager.postData(activity, "/topic/lastest", treeMap, new HttpManager.OnHttpCallback()
        {
            @Override
            public void success(String data)
            {
                UserdetailTopic userdetailTopic = JSONObject.parseObject(data, UserdetailTopic.class);
                iUserHomeView.setTopic(userdetailTopic);
            }

            @Override
            public void fail(String msg)
            {
                // A failed request clears the topic in the view, the same as when the gender check
                // fails.
                iUserHomeView.setTopic(null);
            }
        });
    }

    public void getUserInfo()
    {


        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("id", "" + this.userInfo.getId());

        httpManager.postData(activity, "/user/detail", treeMap, new HttpManager.OnHttpCallback()
        {
            @Override
            public void success(String data)
            {
                // This local UserInfo hides the field, so the presenter's own userInfo is not
                // updated; only the view receives the fresh copy.
                UserInfo userInfo = JSONObject.parseObject(data, UserInfo.class);
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhotos()))
                {
                }
                if (userInfo != null)
                {
                    iUserHomeView.setUser(userInfo);
                    // topics are only loaded when both the viewer and the user are female
                    if (AccountInfoConfig.getGender(activity) == 2 && userInfo.getGender() == 2)
                    {

                        getTopic();


                    }
                    else
                    {
                        iUserHomeView.setTopic(null);
                    }

                }
            }

            @Override
            public void fail(String msg)
            {

            }
        });


    }

    public void getUserQuestion()
    {

        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("uid", "" + this.userInfo.getId());

        httpManager.postData(activity, "/ask/lastest", treeMap, new HttpManager.OnHttpCallback()
        {
            @Override
            public void success(String data)
            {
                UserDetailQuestion userDetailQuestion = JSONObject.parseObject(data, UserDetailQuestion.class);
                iUserHomeView.setQuestion(userDetailQuestion);
            }

            // Failure is ignored and the question section is left as it was.
            @Override
            public void fail(String msg)
            {

            }
        });
    }

    public void getUserImpression()
    {
        final TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("uid", "" + this.userInfo.getId());

        httpManager.postData(activity, "/impression/tags", treeMap, new HttpManager.OnHttpCallback()
        {
            @Override
            public void success(String data)
            {
                JSONObject jsonObject = JSONObject.parseObject(data);
                // getInteger returns a boxed value that is unboxed here, so a response without
                // count throws NullPointerException.
                int count = jsonObject.getInteger("count");
                List<UserFriendImpression> userFriendImpressions = JSONArray.parseArray(jsonObject.getString("tags"), UserFriendImpression.class);
                iUserHomeView.setTags(count, userFriendImpressions);
            }

            @Override
            public void fail(String msg)
            {

            }
        });
    }


    public void deletePhoto(PhotoBean photoBean)
    {
        // Success comes back through deletePhotoSuccess, which only posts UPDATE_USER; the held
        // userInfo's photos are not changed.
        photoModel.deletePhoto(photoBean);
    }

    @Override
    public void onSingleSuccess(UserInfo userInfo)
    {

    }

    @Override
    public void onArraySuccess(String data, List<PhotoBean> photoBeans)
    {
        // The server's photos string replaces the held user's photos before listeners are told to
        // refresh.
        userInfo.setPhotos(data);
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
    }

    @Override
    public void deletePhotoSuccess()
    {
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
    }

    /**
     * Upload and delete failures are dropped without telling the view.
     */
    @Override
    public void onPhotoFail(String msg)
    {

    }

    @Override
    public void onFinish()
    {

    }
}
