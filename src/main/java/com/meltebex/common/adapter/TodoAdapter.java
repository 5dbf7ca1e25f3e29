package com.meltebex.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.entity.UndoMsg;
import com.meltebex.common.presenter.TodoPresenter;
import com.meltebex.common.view.ITodoView;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.activity.WriteCritiqueActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ActionDialog;

import java.util.List;
import java.util.TreeMap;

/**
 * 待办事项
 */
public class TodoAdapter extends BaseAdapter {
    private Context mContext;
    private List<UndoMsg> undoMsgs;
    private HttpManager httpManager;
    private TodoPresenter todoPresenter;
    private ITodoView iTodoView;

    /**
     * iTodoView may be null; destory checks it before calling showEmpty.
     */
    public TodoAdapter(Context context, TodoPresenter todoPresenter, ITodoView iTodoView) {
        this.mContext = context;
        this.todoPresenter = todoPresenter;
        httpManager = new HttpManager();
        this.iTodoView = iTodoView;
    }

    /**
     * The caller's list object is kept and later shrunk in place by destory, so removals are
     * visible to whoever passed it in.
     */
    public void setUndoMsgs(List<UndoMsg> undoMsgs) {
        this.undoMsgs = undoMsgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return undoMsgs == null ? 0 : undoMsgs.size();
    }

    @Override
    public UndoMsg getItem(int position) {
        return undoMsgs == null ? null : undoMsgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated and bound only when none is offered for reuse. A recycled view
        // already carries its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_todo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UndoMsg undoMsg = getItem(position);
        // A missing message or a message without a user leaves the row as it was inflated or last
        // drawn.
        if (undoMsg != null) {
            if (undoMsg.getUser() != null) {
                final UserInfo userInfo = undoMsg.getUser();
                if (undoMsg.isUnread()) {
                    viewHolder.itemTodoNew.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemTodoNew.setVisibility(View.GONE);
                }
                // Only gender 1 gets the blue style; any other value, including 0, gets the pink
                // one.
                if (userInfo.getGender() == 1) {
                    viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
                    viewHolder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                    viewHolder.cotalTxt.setBackgroundResource(R.drawable.impression_blue_bg);
                } else {
                    viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
                    viewHolder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                    viewHolder.cotalTxt.setBackgroundResource(R.drawable.impression_pink_bg);
                }
                // Only types 1 to 3 set a label. A recycled row showing another type keeps its
                // previous text.
                if (undoMsg.getType() == 1) {
                    viewHolder.agreeTxt.setText("去贴标签");
                }
                if (undoMsg.getType() == 2) {
                    viewHolder.agreeTxt.setText("去传照片");
                }
                if (undoMsg.getType() == 3) {
                    viewHolder.agreeTxt.setText("完善资料");
                }
                viewHolder.cotalTxt.setText(userInfo.getConstellation());
                viewHolder.timeTxt.setText(undoMsg.getPretty_time());
                // The age is shown with the "岁" suffix appended.
                viewHolder.ageTxt.setText(userInfo.getAge()+"岁");
                viewHolder.itemTodoName.setText(userInfo.getNickname());
                if (TextUtils.isEmpty(undoMsg.getContent())) {
                    viewHolder.itemTodoContent.setVisibility(View.GONE);
                } else {
                    viewHolder.itemTodoContent.setVisibility(View.VISIBLE);
                    viewHolder.itemTodoContent.setText(undoMsg.getContent());
                }

                ImageLoader.getInstance().
                        displayImage(userInfo.getAvatar(), viewHolder.itemTodoAvatar, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
                // Listeners are attached on every bind, so a recycled row acts on its current
                // message rather than the one it showed first.
                viewHolder.cancelTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        destory(undoMsg);
                    }
                });

                viewHolder.agreeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The destroy request is sent without waiting for its reply, and the
                        // screen opens whatever the outcome.
                        if (undoMsg.getType() == 1) {
                            Intent intent = new Intent(mContext, WriteCritiqueActivity.class);
                            intent.putExtra("user", undoMsg.getUser());
                            destory(undoMsg);
                            mContext.startActivity(intent);
                        }
                        if (undoMsg.getType() == 2) {
                            // Index 0 of this array maps to takePic and index 1 to addPhoto in
                            // showDialog.
                            final String[] items = new String[]{"拍照", "从本地相册上传"};
                            showDialog(undoMsg, items);
                        }
                        // Type 3 changes only the label; tapping agree does nothing.
                        if (undoMsg.getType() == 3) {
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * The callback receives the chosen index and branches on both that index and the message type.
     */
    private void showDialog(final UndoMsg undoMsg, final String[] items) {
        ActionDialog actionDialog = new ActionDialog(mContext, items,
                new ActionDialog.OnActionCallback() {
                    @Override
                    public void actionClick(int pos) {
                        if (pos == 0) {
                            if (undoMsg.getType() == 1) {
                                Intent intent = new Intent(mContext, UserHomepageActivity.class);
                                intent.putExtra("user", undoMsg.getUser());
                                destory(undoMsg);
                                mContext.startActivity(intent);
                            }
                            if (undoMsg.getType() == 2) {
                                todoPresenter.takePic();
                            }
                        }
                        if (pos == 1) {
                            if (undoMsg.getType() == 1) {
                                Intent intent = new Intent(mContext, WriteCritiqueActivity.class);
                                intent.putExtra("user", undoMsg.getUser());
                                destory(undoMsg);
                                mContext.startActivity(intent);
                            }
                            if (undoMsg.getType() == 2) {
                                todoPresenter.addPhoto();
                            }
                        }
                        // Every choice ends with a destroy request, so the item is dismissed
                        // whichever option was picked.
                        destory(undoMsg);
                    }
                });
        actionDialog.show();
    }

    /**
     * Posts the message id as a string. Only on success is the message removed, by object
     * equality, from the shared list before the list redraws. When nothing is left, the empty
     * state is shown. On failure the row stays unchanged.
     */
    private void destory(final UndoMsg undoMsg) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("id", ""+undoMsg.getId());
        httpManager.postData(mContext, "/todo/destroy", maps, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String result) {
                undoMsgs.remove(undoMsg);
                notifyDataSetChanged();
                if (undoMsgs.size() == 0 && iTodoView != null) {
                    iTodoView.showEmpty();
                }
            }

            @Override
            public void fail(String errorMsg) {

            }
        });
    }

    /**
     * Its fields are filled by the generated binder when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.item_todo_avatar)
        RoundedImageView itemTodoAvatar;
        @Bind(R.id.item_todo_new)
        ImageView itemTodoNew;
        @Bind(R.id.item_todo_name)
        TextView itemTodoName;
        @Bind(R.id.item_todo_content)
        TextView itemTodoContent;
        @Bind(R.id.item_todo_cancel)
        TextView cancelTxt;
        @Bind(R.id.item_todo_agree)
        TextView agreeTxt;
        @Bind(R.id.item_todo_age)
        TextView ageTxt;
        @Bind(R.id.item_todo_gender_img)
        ImageView genderImg;
        @Bind(R.id.item_todo_constal)
        TextView cotalTxt;
        @Bind(R.id.item_todo_label)
        TextView labelTxt;
        @Bind(R.id.item_todo_time)
        TextView timeTxt;
        @Bind(R.id.item_todo_gender_lay)
        LinearLayout genderLay;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
