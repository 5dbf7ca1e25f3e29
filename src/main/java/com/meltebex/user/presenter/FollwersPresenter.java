/*
 * Loads a paged list of users from "/friendship/following" and passes the growing list to an
 * IFollowerView, fetching the next page when the idle list has been scrolled to its last row. The
 * constructor asks for the first page. Each successful response saves has_next and next_cursor,
 * and the next request sends that cursor back. The footer marks a page request in progress: it is
 * shown before a scroll-triggered request, hidden on success or failure, and while it is visible
 * scrolling starts no new request. Image loading pauses while the list flings and resumes when it
 * goes idle.
 */
package com.meltebex.user.presenter;

import android.app.Activity;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.base.BasePresenter;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.view.IFollowerView;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 关注者列表
 */
public class FollwersPresenter extends BasePresenter implements AbsListView.OnScrollListener {
    /**
     * 游标
     */
    private int nextCursor = 0;
    /**
     * 是否请求下一页的数据
     */
    private boolean hasNext = false;
    private List<UserInfo> userInfos = new ArrayList<UserInfo>();
    private IFollowerView iFollowerView;
    private Activity activity;
    private int uid;

    public FollwersPresenter(Activity activity, IFollowerView iFollowerView, int uid) {
        super(activity);
        this.activity = activity;
        this.iFollowerView = iFollowerView;
        this.uid = uid;
        getData();
        // The first page is requested with the footer hidden, so the footer check in
        // onScrollStateChanged cannot block it.
        iFollowerView.hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState ==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            ImageLoader.getInstance().resume();
            // Example: with 20 rows, a page is fetched only when row 19 is the last one visible,
            // the last response had has_next true, and no footer is showing.
            if (view.getLastVisiblePosition() == (view.getCount() - 1) && hasNext && !iFollowerView.isFooterShow()) {
                iFollowerView.showFooter();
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
     * 初始化数据
     */
    private void getData() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("next_cursor", String.valueOf(nextCursor));
        // A uid of 0 or less leaves the parameter out, so the request carries only the cursor.
        if (uid>0){
            treeMap.put("uid",String.valueOf(uid));
        }
        httpManager.postData(activity, "/friendship/following", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                hasNext = jsonObject.getBoolean("has_next");
                nextCursor = jsonObject.getInteger("next_cursor");
                List<UserInfo> userInfoList = JSONArray.parseArray(jsonObject.getString("data_list"), UserInfo.class);
                // Pages accumulate and nothing here clears userInfos, so the view always gets
                // every page loaded so far.
                userInfos.addAll(userInfoList);
                iFollowerView.setData(userInfos);
                if (!hasNext){
                    iFollowerView.noData();
                }
                iFollowerView.hideFooter();
            }

            @Override
            public void fail(String msg) {
                // On failure the cursor and hasNext keep their values, so the next idle scroll to
                // the bottom asks for the same page again.
                iFollowerView.hideFooter();
            }
        });
    }


    @Override
    public void onFinish() {

    }
}
