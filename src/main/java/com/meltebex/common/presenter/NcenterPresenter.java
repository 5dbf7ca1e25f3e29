/*
 * Loads notices from /notice/list one page at a time into a single growing list that is passed to
 * the view after each response. The constructor fetches the first page, and onScrollStateChanged
 * fetches the next page when the list comes to rest with its last row visible. Each successful
 * response sets hasNext and nextCursor, which decide whether the next page is fetched and where it
 * starts.
 */
package com.meltebex.common.presenter;

import android.app.Activity;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.base.BasePresenter;
import com.meltebex.common.entity.NcenterItem;
import com.meltebex.common.view.INcenterView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 消息通知：分页加载，滑到最后一行时加载下一页
 */
public class NcenterPresenter extends BasePresenter implements AbsListView.OnScrollListener {
    private Activity activity;
    private INcenterView iNcenterView;
    /**
     * Starts false, so scrolling fetches nothing until a response reports has_next.
     */
    private boolean hasNext = false;
    /**
     * Above 0 it is sent as next_cursor; for example, a reply with next_cursor 20 makes the next
     * request send "20".
     */
    private int nextCursor = 0;
    private List<NcenterItem> ncenterItems = new ArrayList<>();

    public NcenterPresenter(Activity activity, INcenterView iNcenterView) {
        super(activity);
        this.activity = activity;
        this.iNcenterView = iNcenterView;
        getData();
        iNcenterView.hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
            // Needs the footer to be hidden, so no second request starts while one is pending;
            // both success and fail hide the footer again.
            if (view.getLastVisiblePosition() == view.getCount() - 1 && hasNext && !iNcenterView.isFooterShow()) {
                iNcenterView.showFooter();
                getData();
            }
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void getData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (nextCursor > 0)
            treeMap.put("next_cursor", String.valueOf(nextCursor));
        httpManager.postData(activity, "/notice/list", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                // A response without has_next or next_cursor unboxes null and throws.
                hasNext = jsonObject.getBoolean("has_next");
                nextCursor = jsonObject.getInteger("next_cursor");
                // Each page is appended to the same list, so setData always receives every item
                // loaded so far.
                ncenterItems.addAll(JSONArray.parseArray(jsonObject.getString("data_list"), NcenterItem.class));
                iNcenterView.setData(ncenterItems);
                if (!hasNext) {
                    iNcenterView.noData();
                }
                iNcenterView.hideFooter();
            }

            @Override
            public void fail(String msg) {
                iNcenterView.hideFooter();
            }
        });
    }

    @Override
    public void onFinish() {

    }
}
