/*
 * Shows the game list in an XRecyclerView with pull-to-refresh and load-more, backed by
 * GameListPresenter. onCreate builds the views and the presenter, then asks for the first page.
 * Pull-to-refresh calls loadData(true), and reaching the end calls loadData(false). The presenter
 * calls back through ICommonListView to switch between the loading view, the empty view and the
 * filled list, and to stop the recycler's indicators.
 */
package com.meltebex.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.widget.DividerLineDecoration;

import java.util.List;

/**
 * @desc 游戏中心
 */
public class ActivityGameList extends BaseActivity implements ICommonListView<GameItem> {

    @Bind(R.id.activity_game_center_recycleview)
    XRecyclerView activityGameCenterRecycleview;

    private AdapterGameList adapterGameList;

    @Bind(R.id.view_empty_img)
    ImageView viewEmptyImg;

    @Bind(R.id.view_empty_txt)
    TextView viewEmptyTxt;


    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    private GameListPresenter gameListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before loadData because it creates the presenter.
        init();
        gameListPresenter.loadData(false);
    }

    private void init() {
        initTitleBar("游戏中心");
        // The loading view is shown before the first request is sent.
        showLoading();
        adapterGameList = new AdapterGameList(this);

        gameListPresenter = new GameListPresenter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        activityGameCenterRecycleview.setHasFixedSize(true);
        activityGameCenterRecycleview.setLayoutManager(manager);
        activityGameCenterRecycleview.addItemDecoration(new DividerLineDecoration(this, LinearLayoutManager.VERTICAL));
        activityGameCenterRecycleview.setAdapter(adapterGameList);

        // Refresh resets the presenter's cursor to the first page; load-more continues from the
        // last cursor.
        activityGameCenterRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                gameListPresenter.loadData(true);
            }

            @Override
            public void onLoadMore() {
                gameListPresenter.loadData(false);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_gamecenter;
    }

    /**
     * Receives the presenter's whole accumulated list, not only the new page, and ends both
     * indicators whichever one was running.
     */
    @Override
    public void setData(List<GameItem> gameItems) {
        if (viewLoading.isShown()) {
            viewLoading.setVisibility(View.GONE);
        }
        viewEmpty.setVisibility(View.GONE);
        activityGameCenterRecycleview.loadMoreComplete();
        activityGameCenterRecycleview.refreshComplete();
        adapterGameList.setGameItemList(gameItems);
    }

    @Override
    public void showLoading() {
        viewEmpty.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);

    }

    /**
     * Only the loading view and indicators stop; the current list and empty view stay as they
     * were.
     */
    @Override
    public void showErro() {
        viewLoading.setVisibility(View.GONE);
        activityGameCenterRecycleview.loadMoreComplete();
        activityGameCenterRecycleview.refreshComplete();
    }

    @Override
    public void noMoreLoad() {
        activityGameCenterRecycleview.noMoreLoading();
    }

    /**
     * Stops only the refresh indicator, since an empty result can only follow a first or refreshed
     * page.
     */
    @Override
    public void showEmpty() {
        viewLoading.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);
        activityGameCenterRecycleview.refreshComplete();
    }
}
