/*
 * Shows a list of topic groups fetched from the "/group/list" endpoint in a recycler view.
 * onCreateView inflates the layout and binds the list field. onActivityCreated then creates the
 * HTTP manager, sends the first request and configures the list with pull-refresh and load-more
 * turned off. Each success callback parses the JSON reply and passes the groups to the adapter,
 * and onResume repeats the request once the manager exists. Requests go out only when the stored
 * gender value is not 1.
 */
package com.meltebex.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseFragment;
import com.meltebex.common.adapter.DiscoverAdapter;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.DividerLineDecoration;

import java.util.List;

public class DiscoverFragment extends BaseFragment implements HttpManager.OnHttpCallback {
    @Bind(R.id.fragment_discover_list)
    XRecyclerView fragmentDiscoverList;

    private int nextCursor;
    private boolean hasNext;
    private HttpManager httpManager;
    private DiscoverAdapter discoverAdapter;
    private List<TopicGroup> topicGroups;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    public DiscoverFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume checks this field for null before it sends a request.
        httpManager=new HttpManager();
        //发送请求
        if(AccountInfoConfig.getGender(getActivity())!=1){
            httpManager.postData(getActivity(),"/group/list",null,this);
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        fragmentDiscoverList.setHasFixedSize(true);
        fragmentDiscoverList.setLayoutManager(layoutManager);
        fragmentDiscoverList.addItemDecoration(new DividerLineDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter starts with no data; the groups arrive later through success.
        discoverAdapter=new DiscoverAdapter(getActivity(),getOption(R.color.gray));
        fragmentDiscoverList.setAdapter(discoverAdapter);
        // Both gestures are off, so the list itself never triggers a refresh or a next-page
        // request.
        fragmentDiscoverList.setPullRefreshEnabled(false);
        fragmentDiscoverList.setLoadingMoreEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view=inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the list field so the destroyed view is not kept alive.
        ButterKnife.unbind(this);
    }

    @Override
    public void success(String data) {
        // The reply must be a JSON object with has_next, next_cursor and data_list. A missing
        // boolean or integer key yields null, which throws a NullPointerException when it is
        // unboxed into the primitive fields.
        JSONObject jsonObject= JSONObject.parseObject(data);
        hasNext=jsonObject.getBoolean("has_next");
        nextCursor=jsonObject.getInteger("next_cursor");
        // A local variable that shadows the field of the same name, so the field itself is not
        // updated here.
        List<TopicGroup> topicGroups=JSONArray.parseArray(jsonObject.getString("data_list"),TopicGroup.class);
        discoverAdapter.setTopicGroups(topicGroups);
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause, so the start and end calls pair up for Baidu
        // Mobile Stats page tracking.
        StatService.onPageStart(getActivity(), "发现页面");
        if(AccountInfoConfig.getGender(getActivity())!=1&&httpManager!=null){
            httpManager.postData(getActivity(),"/group/list",null,this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "发现页面");
    }
}
