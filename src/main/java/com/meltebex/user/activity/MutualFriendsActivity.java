/*
 * Shows one user's profile header and the friends they share with the signed-in user. onCreate
 * reads a serialized UserInfo from the intent extra "user" and shares it with the list adapter. It
 * fills the avatar, nickname, remark, tag, age and gender badge from that object, then posts the
 * user's id to "/friendship/in_common". A successful reply is parsed as a JSON array of
 * MutualFriendBean and handed to the adapter. Either outcome hides the loading view.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.adapter.MutualFriendsAdapter;
import com.meltebex.user.entity.MutualFriendBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.http.HttpManager;

import java.util.List;
import java.util.TreeMap;

/**
 * 共同好友Activity
 */
public class MutualFriendsActivity extends BaseActivity {

    @Bind(R.id.activity_mutual_friend_avatar)
    RoundedImageView activityMutualFriendAvatar;
    @Bind(R.id.activity_mutual_friend_nickname)
    TextView activityMutualFriendNickname;
    @Bind(R.id.activity_mutual_friend_relation)
    TextView activityMutualFriendRelation;
    @Bind(R.id.activity_mutual_friend_list)
    ListView activityMutualFriendList;
    @Bind(R.id.view_loading)
    View loadingView;
    @Bind(R.id.user_header_gender_img)
    ImageView userHeaderGenderImg;
    @Bind(R.id.user_header_age)
    TextView userHeaderAge;
    @Bind(R.id.user_header_gender_lay)
    LinearLayout userHeaderGenderLay;
    @Bind(R.id.user_header_impression)
    TextView userHeaderImpression;

    /**
     * Created in onCreate before init and the request, and kept for the callback to fill.
     */
    private MutualFriendsAdapter mutualFriendsAdapter;
    /**
     * Required: every later step in onCreate dereferences it, so the launching intent must carry a
     * UserInfo under "user".
     */
    private UserInfo userInfo;
    private HttpManager httpManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mutualfriends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used immediately afterwards, so they must already be bound
        // when the base onCreate returns.
        super.onCreate(savedInstanceState);
        httpManager = new HttpManager();
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        mutualFriendsAdapter = new MutualFriendsAdapter(this);
        mutualFriendsAdapter.setUserInfo(userInfo);
        activityMutualFriendList.setAdapter(mutualFriendsAdapter);
        init();

        activityMutualFriendNickname.setText(userInfo.getNickname());
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), activityMutualFriendAvatar, getDisplayImageOptions());
        activityMutualFriendRelation.setText(userInfo.getRemark());

        // TextUtils.isEmpty treats both null and "" as empty, so a missing tag hides the
        // impression label entirely.
        if (TextUtils.isEmpty(userInfo.getTag())) {
            userHeaderImpression.setVisibility(View.GONE);
        } else {
            userHeaderImpression.setText(userInfo.getTag());
            userHeaderImpression.setVisibility(View.VISIBLE);
        }
        userHeaderAge.setText(String.valueOf(userInfo.getAge()));
        // Only gender 1 gets the blue male styling; any other value, such as 0 or 2, falls into
        // the pink female branch.
        if (userInfo.getGender() == 1) {
            userHeaderImpression.setBackgroundResource(R.drawable.impression_blue_bg);
            userHeaderGenderLay.setBackgroundResource(R.drawable.gender_blue_bg);
            userHeaderGenderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
            userHeaderImpression.setBackgroundResource(R.drawable.impression_pink_bg);
            userHeaderGenderLay.setBackgroundResource(R.drawable.gender_pink_bg);
            userHeaderGenderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }

        // Sent last, after the header is filled from local data, so the header shows while the
        // list loads.
        postData();
    }

    private void init() {
        initTitleBar("共同好友");
    }

    /**
     * 请求数据
     */
    private void postData() {
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> parms = new TreeMap<String, String>();
        // Concatenating with "" turns the numeric id into its decimal string, e.g. 42 becomes
        // "42".
        parms.put("uid", userInfo.getId() + "");
        httpManager.postData(MutualFriendsActivity.this, "/friendship/in_common", parms, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                loadingView.setVisibility(View.GONE);

                List<MutualFriendBean> mutualFriendBeanList = JSONArray.parseArray(data, MutualFriendBean.class);
                mutualFriendsAdapter.setMutualFriendBeanList(mutualFriendBeanList);
            }

            @Override
            public void fail(String msg) {
                // On failure only the spinner is hidden; the adapter keeps whatever list it
                // already had, and the message is ignored.
                loadingView.setVisibility(View.GONE);
            }
        });
    }
}
