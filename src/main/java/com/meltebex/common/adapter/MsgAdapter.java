package com.meltebex.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.util.DateUtils;
import com.jauker.widget.BadgeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.ask.activity.ActivityMyQuestion;
import com.meltebex.base.BaseActivity;
import com.meltebex.chat.ChatActivity;
import com.meltebex.common.activity.ActivityNotifiCenter;
import com.meltebex.common.activity.ActivityTodoList;
import com.meltebex.common.entity.MsgBean;
import com.meltebex.user.activity.ActivityWhoSee;
import com.meltebex.user.activity.NewFriendActivity;
import com.meltebex.utils.comment.Utils;

import java.util.Date;
import java.util.List;

public class MsgAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list object is returned by getMsgBeans, so changes a caller makes to it reach this
     * adapter but show only after a notify call.
     */
    List<MsgBean> msgBeans;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    public void setMsgBeans(List<MsgBean> msgBeans) {

        this.msgBeans = msgBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msgBeans == null ? 0 : msgBeans.size();
    }

    @Override
    public MsgBean getItem(int position) {
        // Returns null while no list is set; an index outside a set list still throws from
        // List.get.
        return msgBeans == null ? null : msgBeans.get(position);
    }
    public List<MsgBean> getMsgBeans(){
        return msgBeans;
    }
    /**
     * Guards only against a null or empty list; position must still be a valid index. With 3
     * items, removeMsg(2) drops the last row, while removeMsg(3) throws from remove.
     */
    public void removeMsg(int position){
        if(msgBeans!=null&&msgBeans.size()>0){
            msgBeans.remove(position);
            notifyDataSetChanged();
        }
    }
    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with a message once removeMsg shifts
        // the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            // Inflating with a null parent drops the root's layout params from the XML, and the
            // ListView then applies its own defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_msg, null);
            viewHolder = new ViewHolder(convertView);
            // The badge is created once per inflated row and kept in the holder, so recycled rows
            // reuse it and only its count changes below.
            viewHolder.badge = new BadgeView(context);
            viewHolder.badge.setTargetView(viewHolder.itemFragmentMsgContent);
            viewHolder.badge.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            viewHolder.badge.setBadgeMargin(0, 0, 8, 0); // 靠右居中
            // The tag carries the holder so the else branch can recover it when a recycled
            // convertView comes back.
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }
        final MsgBean msgBean = getItem(position);

        // getItem returns null only when the list is null, so this check also keeps msgBean from
        // being dereferenced below.
        if (msgBeans != null) {

            // type: 0 chat user, 2 todo list, 3 visitors, 4 new friends, 5 Q&A, 6 notifications
            if (msgBean.getType() == 0) {
                viewHolder.itemFragmentMsgName.setText(msgBean.getUserName());
                // uid 10000 gets a bundled icon instead of a downloaded avatar.
                if (msgBean.getUid() == 10000) {
                    viewHolder.itemFragmentMsgAvatar.setImageResource(R.mipmap.ic_ta);
                } else {
                    // Other users' avatars load asynchronously with display options built from
                    // ic_default_avatar.
                    ImageLoader.getInstance().displayImage(msgBean.getUserAvatar(), viewHolder.itemFragmentMsgAvatar, BaseActivity.getDisplayImageOptions(
                            R.mipmap.ic_default_avatar));
                }
            }

            // Rows are recycled, so each known type sets name, icon and content text together; a
            // new type needs all three or it keeps the previous row's values.
            if (msgBean.getType() == 6) {
                viewHolder.itemFragmentMsgName.setText("消息通知");
                viewHolder.itemFragmentMsgAvatar.setImageResource(R.mipmap.ic_notify);
            }

            if (msgBean.getType() == 3) {
                viewHolder.itemFragmentMsgName.setText("最近访客");
                viewHolder.itemFragmentMsgAvatar.setImageResource(R.mipmap.ic_visitor);
            }

            if (msgBean.getType() == 4) {
                viewHolder.itemFragmentMsgName.setText("新的朋友");
                viewHolder.itemFragmentMsgAvatar.setImageResource(R.mipmap.ic_newfriend);
            }

            if (msgBean.getType() == 2) {
                viewHolder.itemFragmentMsgName.setText("待处理事项");
                viewHolder.itemFragmentMsgAvatar.setImageResource(R.mipmap.ic_todo);
            }
            if (msgBean.getType() == 4) {
                viewHolder.itemFragmentMsgContent.setText("查看新朋友");
            }
            if (msgBean.getType() == 5) {
                viewHolder.itemFragmentMsgName.setText("你问我答");
                viewHolder.itemFragmentMsgContent.setText("查看你问我答");
                viewHolder.itemFragmentMsgAvatar.setImageResource(R.mipmap.datingtubiao);
            }
            if (msgBean.getType() == 0) {
                // Empty or null content is written as an empty string rather than skipped, so a
                // reused row does not keep another chat's preview.
                if (TextUtils.isEmpty(msgBean.getContent())) {
                    viewHolder.itemFragmentMsgContent.setText("");
                } else {
                    viewHolder.itemFragmentMsgContent.setText(msgBean.getContent());
                }
            }
            if (msgBean.getType() == 6) {
                viewHolder.itemFragmentMsgContent.setText("查看最新动态");
            }
            if (msgBean.getType() == 3) {
                viewHolder.itemFragmentMsgContent.setText("查看访问过的人");
            }

            if (msgBean.getType() == 2) {
                viewHolder.itemFragmentMsgContent.setText("查看待处理事项");
            }

            // A timestamp of 0 or less hides the time view; a positive value is read as
            // milliseconds by java.util.Date and formatted by DateUtils.
            if (msgBean.getTimestemp() > 0) {
                viewHolder.itemFragmentMsgTime.setVisibility(View.VISIBLE);
                viewHolder.itemFragmentMsgTime.setText(DateUtils.getTimestampString(new Date(msgBean.getTimestemp())));
            } else {
                viewHolder.itemFragmentMsgTime.setVisibility(View.GONE);
            }
            // The count is set on every bind, so a reused badge shows this row's unread number.
            viewHolder.badge.setBadgeCount(msgBean.getUnReadcount());
            // Only the last row hides its divider, and INVISIBLE keeps the divider's space so rows
            // stay the same height. With 5 messages, only position 4 hides it.
            if (position == msgBeans.size() - 1) {
                viewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind and captures this position's msgBean, replacing
            // the one left by the row's previous item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isNetworkAvailable(context)) {

                        // Casts context to Activity, so this adapter must be built with an
                        // Activity context for offline taps to work.
                        Utils.getNoNetWorkLinkDialog(((Activity) context));

                    } else {
                        // The type checks are separate ifs, but each type matches at most one, so
                        // a tap starts at most one activity. A type outside 0 and 2 to 6 starts
                        // nothing.
                        if (msgBean.getType() == 4) {
                            Intent intent = new Intent(context, NewFriendActivity.class);
                            context.startActivity(intent);
                        }
                        if (msgBean.getType() == 0) {

                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("uid", msgBean.getUid());
                            context.startActivity(intent);
                        }

                        if (msgBean.getType() == 6) {

                            Intent intent = new Intent(context, ActivityNotifiCenter.class);
                            context.startActivity(intent);
                        }

                        if (msgBean.getType() == 2) {

                            Intent intent = new Intent(context, ActivityTodoList.class);
                            context.startActivity(intent);
                        }

                        if (msgBean.getType() == 3) {
                            Intent intent = new Intent(context, ActivityWhoSee.class);
                            context.startActivity(intent);
                        }
                        if (msgBean.getType() == 5) {
                            Intent intent = new Intent(context, ActivityMyQuestion.class);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_fragment_msg_avatar)
        RoundedImageView itemFragmentMsgAvatar;
        @Bind(R.id.item_fragment_msg_name)
        TextView itemFragmentMsgName;
        @Bind(R.id.item_fragment_msg_count)
        TextView itemFragmentMsgCount;
        @Bind(R.id.item_fragment_msg_time)
        TextView itemFragmentMsgTime;
        @Bind(R.id.item_fragment_msg_content)
        TextView itemFragmentMsgContent;
        @Bind(R.id.item_fragment_msg_divider)
        View divider;
        BadgeView badge;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
