package com.meltebex.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.adapter.TodoAdapter;
import com.meltebex.common.entity.PushMsg;
import com.meltebex.common.entity.UnReadBean;
import com.meltebex.common.entity.UndoMsg;
import com.meltebex.common.presenter.TodoPresenter;
import com.meltebex.common.view.ITodoView;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityTodoList extends BaseActivity implements ITodoView {
	@Bind(R.id.activity_ncenter_listview)
	ListView activityNcenterListview;
	TodoAdapter todoAdapter;
	View listFooterView;
	@Bind(R.id.view_loading)
	View loadingView;
	@Bind(R.id.view_empty)
	LinearLayout viewEmpty;
	@Bind(R.id.view_empty_txt)
	TextView emptyTxt;

	private TodoPresenter todoPresenter;

	private DataBaseHelper dataBaseHelper;
	private Dao<PushMsg, Integer> pushMsgDao;
	private Dao<UnReadBean, Integer> unReadBeanDao;
	public static final int REQUEST_PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataBaseHelper = new DataBaseHelper(this);
		pushMsgDao = dataBaseHelper.getPushMsgDao();
		unReadBeanDao = dataBaseHelper.getUnReadBeanDao();
		init();
	}

	private void init() {
		initTitleBar("待处理事项");
		listFooterView = LayoutInflater.from(ActivityTodoList.this).inflate(R.layout.view_list_footer, null);
		// The presenter has to exist before the adapter, which takes it as an argument.
		todoPresenter = new TodoPresenter(ActivityTodoList.this, this);
		todoAdapter = new TodoAdapter(ActivityTodoList.this, todoPresenter, this);
		activityNcenterListview.setBackgroundResource(R.color.gray);
		activityNcenterListview.setDivider(getResources().getDrawable(R.color.transparent));
		activityNcenterListview.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.margin_10));
		// The footer is added before setAdapter, because older Android versions reject
		// addFooterView once an adapter is set.
		activityNcenterListview.addFooterView(listFooterView);
		activityNcenterListview.setAdapter(todoAdapter);
		activityNcenterListview.setOnScrollListener(todoPresenter);

		// Opening this screen clears the user's stored push messages of type "2" (the to-do row of
		// the message list) and the unread record with id 2. A failure is only logged and the screen
		// still opens.
		try {
			List<PushMsg> pushMsgs = pushMsgDao.queryBuilder().where().eq("type", "2").and().eq("uid", String.valueOf(AccountInfoConfig.getId(this))).query();
			pushMsgDao.delete(pushMsgs);
			unReadBeanDao.deleteById(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The event is posted even if the deletion failed, so its subscribers are told every time
		// this screen opens.
		EventBus.getDefault().post(new MsgEvent());
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_ncenter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper opened in onCreate; the DAOs must not be used after this.
		dataBaseHelper.close();
	}

	@Override
	public void setData(List<UndoMsg> undoMsgs) {
		loadingView.setVisibility(View.GONE);
		// A null or empty list shows the empty message and leaves the adapter with whatever data
		// it had before.
		if (undoMsgs != null && undoMsgs.size() != 0) {
			viewEmpty.setVisibility(View.GONE);
			todoAdapter.setUndoMsgs(undoMsgs);
		} else {
			viewEmpty.setVisibility(View.VISIBLE);
			emptyTxt.setText("暂时没有待处理事项");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on, so the presenter can handle the requests it started.
		todoPresenter.activityResult(requestCode, resultCode, data);
	}

	public void takePic(){

	}

	@Override
	public void showEmpty() {
		viewEmpty.setVisibility(View.VISIBLE);
	}

	@Override
	public void showFooter() {
		listFooterView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideFooter() {
		listFooterView.setVisibility(View.GONE);
	}

	@Override
	public boolean isFooterShow() {
		// isShown also needs every ancestor visible and the view attached to a window, so it can
		// be false even after showFooter.
		return listFooterView.isShown();
	}
}
