/*
 * Shows a paged list of articles and opens a detail screen for the tapped one. The activity builds
 * the list, a loading footer and the adapter, then hands scrolling to LoveCenterPresenter, which
 * it creates with itself as both context and view. The presenter then drives the screen through
 * the interface methods here: setData replaces the adapter's list, the footer methods show or
 * remove the loading row, and the show and hide methods toggle the loading and empty panels.
 */
package com.meltebex.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;

import java.util.List;

public class ActivityArticleList extends BaseActivity implements IArticleListView {

    @Bind(R.id.activity_listview)
    ListView activityListview;
    @Bind(R.id.view_loading)
    LinearLayout viewLoading;
    @Bind(R.id.view_empty_txt)
    TextView viewEmptyTxt;
    @Bind(R.id.view_empty_button)
    Button viewEmptyButton;
    @Bind(R.id.view_empty)
    LinearLayout viewEmpty;

    private AdapterArticleList adapterArticleList;
    private View listFooterView;

    private LoveCenterPresenter loveCenterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The empty panel starts hidden; only showEmpty brings it back.
        viewEmpty.setVisibility(View.GONE);
    }

    private void init() {
        initTitleBar("恋爱攻略");

        listFooterView = LayoutInflater.from(this).inflate(R.layout.view_list_footer, null);
        loveCenterPresenter = new LoveCenterPresenter(this, this);
        // The footer is added before the adapter is set and marked not selectable, so tapping the
        // loading row never reaches itemClick.
        activityListview.addFooterView(listFooterView, null, false);
        adapterArticleList = new AdapterArticleList(this, getDisplayImageOptions());
        activityListview.setAdapter(adapterArticleList);
        // The presenter receives scroll events, which is how the next page gets requested.
        activityListview.setOnScrollListener(loveCenterPresenter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_listview;
    }

    @OnItemClick(R.id.activity_listview)
    void itemClick(int position) {
        Bundle bundle = new Bundle();
        // The position maps straight into the adapter because the list has no header rows; the
        // article must be Serializable to go into the bundle.
        bundle.putSerializable("article", adapterArticleList.getItem(position));
        launchActivity(ActivityArticleDetail.class, bundle);
    }

    @Override
    public void setData(List<Article> articleList) {
        hideLoading();
        hideEmpty();
        // A delivered page also ends any load-more in progress, so the footer is hidden here.
        loadMoreEnd();
        adapterArticleList.setArticleList(articleList);
    }

    @Override
    public void loadMoreStart() {
        listFooterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreEnd() {
        listFooterView.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
        // Unlike loadMoreEnd, this detaches the footer from the list, so it cannot be shown again
        // on this list.
        activityListview.removeFooterView(listFooterView);
    }

    @Override
    public boolean isFooterViewShow() {
        // isShown is false when the footer is hidden or detached, so it reports true only while a
        // load-more row is visible.
        return listFooterView.isShown();
    }

    @Override
    public void showErro() {
    }

    @Override
    public void hideErro() {

    }

    @Override
    public void showEmpty() {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        viewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        viewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }
}
