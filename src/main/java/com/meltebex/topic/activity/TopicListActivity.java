/*
 * Shows the topics of one topic group in a pull-to-refresh list and opens the publish screen for
 * that group. onCreate reads the TopicGroup from the launching intent, sets the title, and hands
 * the group to both a TopicListPresenter and a TopicListAdapter; the presenter is also the list's
 * loading listener, so refresh and load-more gestures go to it. The presenter reports back through
 * the ITopicListView callbacks, which stop the list indicators, switch between the empty panel and
 * the adapter's data, and mark the end of paging.
 */
package com.meltebex.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.meltebex.topic.adapter.TopicListAdapter;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.topic.presenter.TopicListPresenter;
import com.meltebex.topic.view.ITopicListView;
import com.meltebex.widget.DividerItemDecoration;

import java.util.List;

public class TopicListActivity extends BaseActivity implements ITopicListView {
    @Bind(R.id.activity_posts_list)
    XRecyclerView activityPostsList;
    @Bind(R.id.view_empty_img)
    ImageView viewEmptyImg;
    @Bind(R.id.view_empty_txt)
    TextView  viewEmptyTxt;
    @Bind(R.id.view_empty_txt1)
    TextView  viewEmptyTxt1;
    @Bind(R.id.view_empty_button)
    Button    viewEmptyButton;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;

    private TopicListPresenter topicListPresenter;
    private TopicListAdapter   topicListAdapter;
    private TopicGroup topicGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a TopicGroup under "topicgroup": its name is read on the next
        // line, and the same object is later forwarded to the publish screen.
        topicGroup = (TopicGroup) getIntent().getSerializableExtra("topicgroup");
        init(topicGroup.getName());
        topicListPresenter = new TopicListPresenter(this, this, topicGroup);
        topicListAdapter = new TopicListAdapter(this, topicGroup);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        activityPostsList.setHasFixedSize(true);
        activityPostsList.setLayoutManager(linearLayoutManager);
        activityPostsList.addItemDecoration(
            new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        activityPostsList.setAdapter(topicListAdapter);
        activityPostsList.setLoadingListener(topicListPresenter);
        // The first fetch starts only once the adapter and loading listener are in place, since
        // its results are pushed into topicListAdapter through setData.
        topicListPresenter.getData();

    }

    private void init(String name) {
        // A null or empty group name falls back to the generic title; the right-hand toolbar text
        // is the same either way.
        if(TextUtils.isEmpty(name)){
            initTitleBarWithRightTxt("帖子","发帖");
        }else{
            initTitleBarWithRightTxt(name,"发帖");
        }

    }
    @OnClick(R.id.toobar_left_layout)void back(){
        finish();
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_posts_list;
    }

    @OnClick(R.id.toobar_right_text)void publishPost(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicgroup",topicGroup);
        // Request code 1 is what onActivityResult matches to refresh the list after a successful
        // publish; the group travels under the same "topicgroup" key this screen was started with.
        launchActivityForResult(PublishTopicActivity.class,bundle,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as RESULT_CANCELED when the user backs out of the publish
        // screen, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    topicListPresenter.refresh();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        topicListPresenter.closeHttp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the presenter's requests however the screen is left.
        topicListPresenter.closeHttp();
    }

    @Override
    public void setData(List<Topic> topicList) {
        // Both indicators are stopped because this one callback answers either a pull-to-refresh
        // or a load-more request.
        activityPostsList.loadMoreComplete();
        activityPostsList.refreshComplete();
        // Null and empty lists are treated alike: the empty panel appears with its prompt text and
        // the adapter keeps whatever it already held.
        if (topicList == null || topicList.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            viewEmptyTxt.setText("还没有发帖，快和大家分享有趣的事吧");
        } else {
            viewEmpty.setVisibility(View.GONE);
            topicListAdapter.setPostsBeanList(topicList);
        }
    }

    @Override
    public void closeLoading() {
        viewLoading.setVisibility(View.GONE);
    }

    @Override
    public void closeMore() {
        activityPostsList.loadMoreComplete();
        activityPostsList.refreshComplete();
    }

    @Override
    public void noData() {
        // Tells the list that no further pages will load, so load-more stops being offered.
        activityPostsList.noMoreLoading();
    }
}
