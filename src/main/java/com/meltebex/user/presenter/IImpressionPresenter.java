/*
 * Loads the impression timeline of one user, taken from the UserInfo given to the constructor,
 * page by page from "/impression/timeline" into an IImpressionView. Each successful response saves
 * has_next and next_cursor for the next request and appends data_list to one shared list, which is
 * then handed whole to the view. Scrolling the idle list to its last row shows the footer and
 * fetches the next page. A visible footer blocks another such request until a response hides it.
 * reflushData starts over from cursor 0 with an empty list.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.entity.ImpressionBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IImpressionView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 *  印象的逻辑
 */
public class IImpressionPresenter extends BasePresenter implements AbsListView.OnScrollListener {
    private IImpressionView iImpressionView;
    private boolean hasNext;
    private int nextCursor;
    private UserInfo userInfo;
    private List<ImpressionBean> impressionBeans = new ArrayList<ImpressionBean>();
    private Activity activity;
    public IImpressionPresenter(Activity activity, IImpressionView iImpressionView,UserInfo userInfo) {
        super(activity);
        this.activity = activity;
        this.userInfo = userInfo;
        this.iImpressionView = iImpressionView;
        getData();
        // The first request runs without the footer, so the footer check in onScrollStateChanged
        // does not block it.
        iImpressionView.hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            ImageLoader.getInstance().resume();
            // The view must report its footer state truthfully, because that state is the only
            // guard against sending the same cursor twice.
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && hasNext && !iImpressionView.isFooterShow()) {
                // 请求下一页数据
                iImpressionView.showFooter();
                getData();
            }
        }
        if (scrollState == SCROLL_STATE_FLING){
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Clears the loaded items and resets the cursor so the next response becomes page one. hasNext
     * keeps its old value until that response arrives. No footer is shown for this request.
     */
    public void reflushData(){
        impressionBeans.clear();
        nextCursor = 0;
        getData();
    }
    /**
     * 初始化数据
     */
    public void getData() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("next_cursor", String.valueOf(nextCursor));
        // userInfo must be non-null, since its id is read on every request.
        treeMap.put("uid", "" + userInfo.getId());
        httpManager.postData(activity, "/impression/timeline", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                hasNext = jsonObject.getBoolean("has_next");
                nextCursor = jsonObject.getInteger("next_cursor");
                List<ImpressionBean> impressionBeanList = JSONArray.parseArray(jsonObject.getString("data_list"), ImpressionBean.class);
                // Appends the page, so after reflushData the list starts again from the first page
                // only.
                impressionBeans.addAll(impressionBeanList);
                iImpressionView.setData(impressionBeans);
                if (!hasNext){
                    iImpressionView.noData();
                }
                iImpressionView.hideFooter();
            }

            @Override
            public void fail(String msg) {
                // A failure keeps the cursor, so a later scroll to the bottom retries the same
                // page.
                iImpressionView.hideFooter();
            }
        });
    }

    @Override
    public void onFinish() {

    }
}
