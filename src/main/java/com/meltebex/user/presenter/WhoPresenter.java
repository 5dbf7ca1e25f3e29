/*
 * Loads the list of visitors to the current user from /visit/timeline, one cursor-based page at a
 * time. The constructor requests the first page. The scroll listener requests the next page when
 * the list comes to rest on its last item, the server reported more pages and the footer is
 * hidden. The footer is shown while a page loads and hidden in both callbacks, so it also keeps
 * duplicate requests from starting. Each page is appended to one growing list, which is passed to
 * the view in full. Image loading pauses during a fling and resumes once scrolling stops.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.entity.VisitorBean;
import com.meltebex.user.view.IWhoView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class WhoPresenter extends BasePresenter implements AbsListView.OnScrollListener {

    /**
     * Stays false until the first reply, so no paging can start before then.
     */
    private boolean hasNext = false;
    /**
     * 0 asks for the first page. After that it holds the cursor the server returned.
     */
    private int nextCursor = 0;
    /**
     * Holds every page loaded so far. It is never cleared here.
     */
    private List<VisitorBean> visitorBeans = new ArrayList<>();
    private Activity activity;
    private IWhoView iWhoView;

    public WhoPresenter(Activity activity, IWhoView iWhoView) {
        super(activity);
        this.activity = activity;
        this.iWhoView = iWhoView;
        getData();
        iWhoView.hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 加载图片
            ImageLoader.getInstance().resume();
            // 判断是否有下一页，没有下一页，底部不会显示进度条
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && hasNext) {
                // A visible footer means a request is already in flight, so no second one is
                // started.
                if (!iWhoView.isFooterShow()) {
                    iWhoView.showFooter();
                    getData();

                }
            }
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // 停止加载图片
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void getData() {

        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("next_cursor", String.valueOf(nextCursor));
        httpManager.postData(activity, "/visit/timeline", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String body) {
                JSONObject jsonObject = JSONObject.parseObject(body);
                hasNext = jsonObject.getBoolean("has_next");
                // The cursor only advances on success, so after a failure the next scroll to the
                // end asks for the same page again.
                nextCursor = jsonObject.getInteger("next_cursor");
                List<VisitorBean> visitorBeanList = JSONArray.parseArray(jsonObject.getString("data_list"), VisitorBean.class);
                visitorBeans.addAll(visitorBeanList);
                // The whole accumulated list is sent each time, not only the new page.
                iWhoView.setData(visitorBeans);
                iWhoView.hideFooter();
            }

            @Override
            public void fail(String error) {
                iWhoView.hideFooter();
            }
        });

    }

    @Override
    public void onFinish() {

    }
}
