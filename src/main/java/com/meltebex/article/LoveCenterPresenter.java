/*
 * Drives a paged article list. The constructor requests the first page for the signed-in account,
 * and scroll callbacks request the next page once the list settles on its last row. Each reply
 * updates the shared cursor and has-more flag, and its page is appended to one growing list that
 * goes back to the view. Failures hide the loading indicators and show the message. Image loading
 * pauses during flings and resumes when scrolling stops.
 */
package com.meltebex.article;

import android.app.Activity;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LoveCenterPresenter extends BasePresenter implements AbsListView.OnScrollListener, ArticleModel.OnArticleCallback {
    private IArticleListView iArticleListView;
    private ArticleModel articleModel;
    private Activity activity;
    private int nextCursor;
    private boolean hasNext;

    public LoveCenterPresenter(Activity activity, IArticleListView iArticleListView) {
        super(activity);
        this.activity = activity;
        this.iArticleListView = iArticleListView;
        articleModel = new ArticleModel(activity, this);
        articleModel.getArticleList(AccountInfoConfig.getId(activity),0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当滑动停止的时候加载更多项
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            //滑动停止的时候加载图片
            ImageLoader.getInstance().resume();
            //是否显示footer
            if (view.getLastVisiblePosition() == view.getCount() - 1 &&hasNext&&!iArticleListView.isFooterViewShow()) {
                //显示加载更多显示框
                iArticleListView.loadMoreStart();
                // This runs only when the list is idle on its last row, more pages exist and no
                // footer shows, so a shown footer blocks a second request; e.g. with 20 rows,
                // index 19 visible and hasNext true, the stored cursor is sent.
                articleModel.getArticleList(AccountInfoConfig.getId(activity), nextCursor);
            }
        }
        //滑动的时候暂停加载图片
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            //滑动的时候停止加载图片
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onFinish() {
    }

    /**
     * Holds every page received so far; setData is given this whole list, not only the newest
     * page.
     */
    private List<Article> articles = new ArrayList<Article>();

    @Override
    public void onArticleSuccess(int nextCursor, boolean hasNext, List<Article> articles) {
        this.nextCursor = nextCursor;
        this.hasNext = hasNext;
        this.articles.addAll(articles);
        iArticleListView.setData(this.articles);
    }

    @Override
    public void onArticleFail(String msg) {
        iArticleListView.hideLoading();
        iArticleListView.loadMoreEnd();
        iArticleListView.showMsg(msg);
    }

}
