/*
 * Shows a scrollable list of users supplied by FragmentFeedPresenter, switching between a loading
 * view, an empty-state panel, an error panel and the list itself. onCreateView binds the views,
 * then onActivityCreated sets up the list and creates the presenter, which starts the first fetch.
 * Pull-to-refresh and load-more go back through the presenter, which answers through the IFeedView
 * callbacks setData and showErro. The reflush flag is set whenever a fresh first page is requested
 * and makes the next setData scroll to the top. EventBus registration spans onCreate to onDestroy,
 * and an UpdateEvent with UPDATE_LIST reloads from the top.
 */
package com.meltebex.feed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.base.BaseFragment;
import com.meltebex.common.activity.ActivityMainPage;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

public class FeedRecyFragment extends BaseFragment implements IFeedView {

    @Bind(R.id.fragment_feed_listview)
    XRecyclerView fragmentFeedListview;
    @Bind(R.id.view_loading)
    View loadingView;
    @Bind(R.id.view_empty_txt)
    TextView viewEmptyTxt;
    @Bind(R.id.view_empty_button)
    Button viewEmptyButton;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_empty_img)
    ImageView emptyImg;
    @Bind(R.id.view_erro_txt)
    TextView viewErroTxt;
    @Bind(R.id.view_erro_relode)
    TextView viewErroRelode;
    @Bind(R.id.view_erro)
    LinearLayout viewErro;
    @Bind(R.id.fragment_feed_update_txt)
    TextView textView;

    private FeedAdapter fragmentFeedAdapter;

    private FragmentFeedPresenter fragmentFeedPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * True while a reload from the first page is pending; setData consumes it to scroll back to
     * position 0 once.
     */
    private boolean reflush;


    public static FeedRecyFragment newInstance() {
        return new FeedRecyFragment();
    }

    public FeedRecyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here to onDestroy, so it outlives the view between onDestroyView
        // and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Start in the loading state, with the error and empty panels hidden until the first
        // answer arrives in setData or showErro.
        viewErro.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getActivity());
        fragmentFeedListview.setHasFixedSize(true);
        fragmentFeedListview.setLayoutManager(layoutManager);
        fragmentFeedListview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter and layoutManager are created before the presenter because the presenter's
        // constructor starts the first fetch, and setData uses both when the result comes back.
        fragmentFeedAdapter = new FeedAdapter(getActivity());
        fragmentFeedPresenter = new FragmentFeedPresenter(getActivity(), this);
        fragmentFeedListview.setAdapter(fragmentFeedAdapter);
        fragmentFeedListview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                reflush = true;
                fragmentFeedPresenter.reflush();
            }

            @Override
            public void onLoadMore() {
                // When the last page reported no further data, the list is told there is nothing
                // more instead of a request being made, so its footer stops loading.
                if (fragmentFeedPresenter.isHasNext()) {
                    fragmentFeedPresenter.getNext();
                } else {
                    fragmentFeedListview.noMoreLoading();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_rec, container, false);
        // Binding here, before onActivityCreated, is what lets that method use the view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.view_erro_relode)
    void reload() {
        // Called from the error panel: goes back to the loading state and refetches from the first
        // page.
        loadingView.setVisibility(View.VISIBLE);
        viewErro.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
        fragmentFeedPresenter.reflush();
    }

    public void refreshList() {
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.getNoNetWorkLinkDialog(getActivity());
        }
        fragmentFeedListview.setRefreshing(true);
        // Marks the coming first page so that setData scrolls it back to the top.
        reflush = true;
    }

    @Override
    public void noData() {

    }


    @Override
    public void setData(List<UserInfo> userInfos) {

        // the view may already be gone when the response arrives
        if (getActivity() == null || fragmentFeedListview == null || loadingView == null || viewEmpty == null) {
            return;
        }

        hideFooter();

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        viewErro.setVisibility(View.GONE);
        // For an empty or null list the empty panel is shown with its button visible and
        // relabelled, so goSearch can be reached; the adapter keeps whatever it held before.
        if (userInfos == null || userInfos.size() == 0) {
            viewEmptyTxt.setText("系统正在为您寻找中");
            viewEmptyButton.setVisibility(View.VISIBLE);
            viewEmptyButton.setText("筛选");
            viewEmpty.setVisibility(View.VISIBLE);
        } else {
            fragmentFeedListview.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
            // The presenter passes its whole accumulated list, so the adapter receives all pages
            // so far, not only the newest one.
            fragmentFeedAdapter.setUserInfos(userInfos);
        }
        // Both are ended on every result, since setData cannot tell whether a pull-to-refresh or a
        // load-more started the request.
        fragmentFeedListview.refreshComplete();
        fragmentFeedListview.loadMoreComplete();
        // Example: after a pull-to-refresh reflush is true, so the first page replaces the list,
        // the view jumps to item 0 and the flag resets; later load-more pages then leave the
        // scroll position alone.
        if (reflush) {
            reflush = false;
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Precondition: the host activity must be an ActivityMainPage, otherwise the cast throws.
     */
    @OnClick(R.id.view_empty_button)
    void goSearch() {
        ((ActivityMainPage) getActivity()).goSearch();
    }

    /**
     * Scrolls to the top now and also flags the next setData to scroll again, so the view ends at
     * the top once new data replaces the list.
     */
    public void setSelection() {
        if (fragmentFeedListview != null) {
            layoutManager.scrollToPosition(0);
        }
        reflush = true;
    }

    @Override
    public void showFooter() {
    }

    @Override
    public void hideFooter() {

    }

    @Override
    public boolean isFooterShow() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEvent(FeedBean feedBean) {
    }

    @Subscribe
    public void onEvent(UpdateEvent event) {
        // Only UPDATE_LIST triggers a reload; other statuses are ignored.
        if (event.getStatus() == UpdateEvent.UPDATE_LIST) {
            setSelection();
            fragmentFeedPresenter.reflush();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaching the view from the presenter makes its later callbacks skip the view updates.
        fragmentFeedPresenter.unRegist();
    }

    @Override
    public void showErro() {
        // Each view is checked because this can run after onDestroyView has nulled the bindings.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (fragmentFeedListview != null) {
            fragmentFeedListview.setVisibility(View.GONE);
        }
        if (viewEmpty != null) {
            viewEmpty.setVisibility(View.GONE);
        }
        if (viewErro != null) {
            viewErro.setVisibility(View.VISIBLE);
        }
        if (viewErroRelode != null) {
            viewErroRelode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the analytics
        // service can pair them.
        StatService.onPageStart(getActivity(), "动态列表页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "动态列表页面");
    }
}
