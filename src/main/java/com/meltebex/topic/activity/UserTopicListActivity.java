/*
 * Lists one user's topics or replies in a single pull-to-refresh list, switched by two tabs.
 * onCreate takes a UserInfo from the launching intent, titles the screen with its nickname, and
 * shares that user with a UserTopicListAdapter and a UserTopicListPrestenter, which also serves as
 * the list's loading listener. A tab click sets the same type number on presenter and adapter,
 * empties the adapter's other list, moves the divider highlight, and requests data for that type.
 * The presenter answers through setData for topics, setReplyData for replies, and noMoredata at
 * the end of paging.
 */
package com.meltebex.topic.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.topic.adapter.UserTopicListAdapter;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.UserTopicReply;
import com.meltebex.topic.presenter.UserTopicListPrestenter;
import com.meltebex.topic.view.IUserTopicListView;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.widget.DividerItemDecoration;

import java.util.List;

public class UserTopicListActivity extends BaseActivity implements IUserTopicListView{
    @Bind(R.id.activity_user_post_publish_txt)
    TextView activityBbsPostTxt;
    @Bind(R.id.activity_user_post_publish_divider)
    ImageView activityBbsPostDivider;
    @Bind(R.id.activity_user_post_publish)
    LinearLayout activityBbsPost;
    @Bind(R.id.activity_user_post_reply_txt)
    TextView activityBbsReplydTxt;
    @Bind(R.id.activity_user_post_reply_divider)
    ImageView activityBbsReplyDivider;
    @Bind(R.id.activity_user_post_reply)
    LinearLayout activityBbsReply;
    @Bind(R.id.activity_user_posts_list)
    XRecyclerView activityBbsList;
    @Bind(R.id.view_empty_img)
    ImageView viewEmptyImg;
    @Bind(R.id.view_empty_txt)
    TextView viewEmptyTxt;
    @Bind(R.id.view_empty_txt1)
    TextView viewEmptyTxt1;
    @Bind(R.id.view_empty_button)
    Button viewEmptyButton;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private UserInfo userInfo;
    private UserTopicListAdapter userTopicListAdapter;
    private UserTopicListPrestenter userTopicListPrestenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a UserInfo under "user": init reads its nickname right away, and
        // the adapter and presenter both receive the same object.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        init();

        userTopicListAdapter = new UserTopicListAdapter(this, userInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());

        activityBbsList.setHasFixedSize(true);
        activityBbsList.setLayoutManager(linearLayoutManager);
        activityBbsList.addItemDecoration(
            new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        activityBbsList.setAdapter(userTopicListAdapter);
        userTopicListPrestenter = new UserTopicListPrestenter(this, userInfo, this);
        // The first fetch passes type 0, the same value changePublish sets, so the screen opens
        // showing the publish tab's data.
        userTopicListPrestenter.getData(0);
        activityBbsList.setLoadingListener(userTopicListPrestenter);


        viewEmpty.setVisibility(View.GONE);
    }


    private void init() {
        initTitleBar(userInfo.getNickname() + "的帖子");
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_user_posts_list;
    }
    @OnClick(R.id.toobar_left_layout)void back(){
        finish();
    }
    @OnClick(R.id.activity_user_post_publish)void changePublish(){
        // The presenter's type is set before getData so the presenter, which also handles the
        // list's refresh and load-more gestures, knows which kind of data this tab shows.
        userTopicListPrestenter.setType(0);
        activityBbsReplyDivider.setVisibility(View.GONE);
        activityBbsPostDivider.setVisibility(View.VISIBLE);
        // Only the reply list is cleared here, the one belonging to the tab being left;
        // changeReplay does the mirror image with clearList.
        userTopicListAdapter.clearReplyList();
        userTopicListAdapter.setType(0);
        userTopicListPrestenter.getData(0);
    }
    @OnClick(R.id.activity_user_post_reply)void changeReplay(){
        userTopicListPrestenter.setType(1);
        userTopicListAdapter.clearList();
        activityBbsReplyDivider.setVisibility(View.VISIBLE);
        activityBbsPostDivider.setVisibility(View.GONE);
        userTopicListAdapter.setType(1);
        userTopicListPrestenter.getData(1);

    }


    @Override
    public void setData(List<Topic> topicList) {
        // Both indicators are stopped since this callback ends either a refresh or a load-more.
        activityBbsList.refreshComplete();
        activityBbsList.loadMoreComplete();
        // A null or empty result shows the empty panel with its image and posts prompt, and leaves
        // the adapter's current topics as they are.
        if (topicList == null || topicList.size() == 0) {
            viewEmptyImg.setImageResource(R.mipmap.empty_img);
            viewEmptyImg.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.VISIBLE);
            viewEmptyTxt.setText("还没有发帖，快和大家分享有趣的事吧");
        } else {
            viewEmpty.setVisibility(View.GONE);
            userTopicListAdapter.setPostsBeanList(topicList);
        }
    }

    @Override
    public void setReplyData(List<UserTopicReply> userTopicReplies) {

        activityBbsList.refreshComplete();
        activityBbsList.loadMoreComplete();
        // Same empty handling as setData but with the replies prompt; a non-empty list goes to the
        // adapter through setUserTopicReplies.
        if (userTopicReplies == null || userTopicReplies.size() == 0) {
            viewEmptyImg.setImageResource(R.mipmap.empty_img);
            viewEmpty.setVisibility(View.VISIBLE);
            viewEmptyImg.setVisibility(View.VISIBLE);
            viewEmptyTxt.setText("还没有参与回复");
        } else {
            viewEmpty.setVisibility(View.GONE);
            userTopicListAdapter.setUserTopicReplies(userTopicReplies);
        }


    }

    @Override
    public void noMoredata() {
        // Tells the list that no further pages will load, so load-more stops being offered.
        activityBbsList.noMoreLoading();

    }
}
