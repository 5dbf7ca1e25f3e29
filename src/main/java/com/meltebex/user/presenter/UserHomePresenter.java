/*
 * Loads the data for one user's home page and sends each result to IUserHomeView. When the network
 * is available, the constructor starts three separate POST requests: the user's details, their
 * latest question and their impression tags. Otherwise it only shows the no-network dialog. The
 * code does not order these three loads, so the view cannot rely on one arriving before another. A
 * topic request is chained from the detail reply only when both the viewer's stored gender and the
 * viewed user's gender are 2. In every other case the view is given a null topic. postFollower
 * sends a follow request and reports the outcome through changeFollowStatus.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.ask.entity.UserDetailQuestion;
import com.meltebex.base.BasePresenter;
import com.meltebex.topic.entity.UserdetailTopic;
import com.meltebex.user.entity.UserFriendImpression;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IUserHomeView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;

import java.util.List;
import java.util.TreeMap;

public class UserHomePresenter extends BasePresenter {

    private IUserHomeView iUserHomeView;
    private UserInfo userInfo;
    private Activity activity;
    /**
     * Fetched once in the constructor for the viewed user.
     */
    private EMConversation conversation;

    public UserHomePresenter(UserInfo mUser, IUserHomeView userHomeView, Activity mActivity) {
        super(mActivity);
        this.userInfo = mUser;
        this.iUserHomeView = userHomeView;
        this.activity = mActivity;
        // The conversation is keyed by the viewed user's numeric id turned into a string.
        conversation = EMChatManager.getInstance().getConversation(mUser.getId() + "");  // 获取此对话
        // The network check guards only these first loads. The public methods below can still be
        // called later without it.
        if (Utils.isNetworkAvailable(activity)) {
            getUserInfo();
            getUserQuestion();
            getUserImpression();
        } else {
            Utils.getNoNetWorkLinkDialog(activity);
        }
    }

    /**
     * 获取用户信息
     **/
    public void getUserInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // This request sends the id under "id", while the other requests in this class send it as
        // "uid".
        treeMap.put("id", userInfo.getId() + "");
        httpManager.postData(activity, "/user/detail", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String body) {
                // This local copy hides the field of the same name. The field keeps the user
                // passed to the constructor, and only the view receives the parsed copy.
                UserInfo userInfo = JSONObject.parseObject(body, UserInfo.class);
                // If parsing yields null, neither setUser nor setTopic is called for this reply.
                if (userInfo != null) {
                    iUserHomeView.setUser(userInfo);
                    /** 如果双方性别都为2，获取对方的话题 */
                    if (AccountInfoConfig.getGender(activity) == 2) {
                        if (userInfo.getGender() == 2) {
                            getTopic();
                        } else {
                            iUserHomeView.setTopic(null);
                        }

                    } else {
                        iUserHomeView.setTopic(null);
                    }
                }
            }

            @Override
            public void fail(String error) {
                // The failure text from the HTTP layer is shown as it is.
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取用户话题
     **/
    public void getTopic() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", userInfo.getId() + "");
        httpManager.postData(activity, "/topic/lastest", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String body) {
                UserdetailTopic userdetailTopic = JSONObject.parseObject(body, UserdetailTopic.class);
                // The parsed topic is passed on even if it is null.
                iUserHomeView.setTopic(userdetailTopic);

            }

            @Override
            public void fail(String error) {
                // A failed topic load gives the view null, the same value it gets when topics are
                // not shown.
                iUserHomeView.setTopic(null);

            }
        });
    }

    /**
     * 获取用户问答
     **/
    public void getUserQuestion() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", userInfo.getId() + "");
        httpManager.postData(activity, "/ask/lastest", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String body) {
                UserDetailQuestion userDetailQuestion = JSONObject.parseObject(body, UserDetailQuestion.class);
                iUserHomeView.setQuestion(userDetailQuestion);

            }

            // A failed question load is ignored, so the view keeps whatever it already shows.
            @Override
            public void fail(String error) {

            }
        });

    }

    /**
     * 获取用户印象
     **/
    public void getUserImpression() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", userInfo.getId() + "");
        httpManager.postData(activity, "/impression/tags", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String body) {
                JSONObject jsonObject = JSONObject.parseObject(body);
                // The reply is an object holding a count and a "tags" array. The count is passed
                // to the view separately from the list.
                int count = jsonObject.getInteger("count");
                List<UserFriendImpression> impressionList = JSONArray.parseArray(jsonObject.getString("tags"), UserFriendImpression.class);
                iUserHomeView.setTags(count, impressionList);
            }

            @Override
            public void fail(String error) {

            }
        });
    }

    /**
     * 关注
     **/
    public void postFollower(UserInfo userInfo) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The id comes from the argument, not from the userInfo field.
        treeMap.put("uid", String.valueOf(userInfo.getId()));
        httpManager.postData(activity, "/friendship/create", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String body) {
                Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
                // The view is told true on success and false on failure, so it can set the follow
                // button in both cases.
                iUserHomeView.changeFollowStatus(true);
            }

            @Override
            public void fail(String error) {
                Toast.makeText(activity, "关注失败，请重试", Toast.LENGTH_SHORT).show();
                iUserHomeView.changeFollowStatus(false);
            }
        });
    }

    /**
     * Nothing is released when the presenter finishes.
     */
    @Override
    public void onFinish() {

    }
}
