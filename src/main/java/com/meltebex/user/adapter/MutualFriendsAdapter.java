/*
 * Feeds a list of mutual-friend entries into a list view and draws each row in one of two forms.
 * An entry with a user object shows that user's avatar, nickname, tag, age and gender. An entry
 * without one shows a name-only placeholder with an invite button. Tapping a user row opens
 * ChatActivity for that user, and tapping an uninvited placeholder opens a dialog whose OK posts
 * the invite through HttpManager and, on success, flags the entry and redraws. setUserInfo must be
 * called before any placeholder tap, because the dialog text reads its nickname.
 */
package com.meltebex.user.adapter;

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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.chat.ChatActivity;
import com.meltebex.user.entity.MutualFriendBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.MsgDialog;

import java.util.List;
import java.util.TreeMap;

public class MutualFriendsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference. Null means no rows, and a successful invite mutates beans
     * inside it.
     */
    private List<MutualFriendBean> mutualFriendBeanList;
    /**
     * Created once per adapter and reused for every invite request.
     */
    private HttpManager httpManager;
    /**
     * Read only by showDialog, for the nickname in the invite message; it stays null until
     * setUserInfo is called.
     */
    private UserInfo userInfo;

    public MutualFriendsAdapter(Context context) {
        this.context = context;
        httpManager = new HttpManager();
    }

    /**
     * Does not redraw, because the value is read only when a dialog opens.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Replaces the whole list and asks the list view to redraw; passing null empties it.
     */
    public void setMutualFriendBeanList(List<MutualFriendBean> mutualFriendBeanList) {
        this.mutualFriendBeanList = mutualFriendBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for any position then.
        return mutualFriendBeanList == null ? 0 : mutualFriendBeanList.size();
    }

    @Override
    public MutualFriendBean getItem(int position) {
        // This guards only the null list; an out-of-range position still throws from List.get.
        return mutualFriendBeanList == null ? null : mutualFriendBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A new row is inflated and its holder stored as the tag, while a
        // reused row gets its holder back from the tag, so view lookup runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mutual_friend, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MutualFriendBean mutualFriendBean = getItem(position);
        if (mutualFriendBean != null) {
            // A recycled row may last have shown the other form, so each branch sets the
            // visibility of every view it toggles instead of relying on layout defaults.
            if (mutualFriendBean.getUser() == null) {
                viewHolder.userLay.setVisibility(View.GONE);
                viewHolder.defaultAvatar.setVisibility(View.VISIBLE);
                viewHolder.invite.setVisibility(View.VISIBLE);
                // The placeholder avatar is text taken from the entry's name through
                // Utils.getLastString, not an image.
                viewHolder.defaultAvatar.setText(Utils.getLastString(mutualFriendBean.getName()));
                viewHolder.defaultName.setVisibility(View.VISIBLE);
                viewHolder.defaultName.setText(mutualFriendBean.getName());
                // The invite button has two looks: the invited text on the unselected background,
                // or the invite prompt on the selected background.
                if (mutualFriendBean.isInvited()) {
                    viewHolder.invite.setText("已邀请");
                    viewHolder.invite.setBackgroundResource(R.drawable.tag_unselected);
                } else {
                    viewHolder.invite.setText("邀请");
                    viewHolder.invite.setBackgroundResource(R.drawable.tag_selected);
                }
            } else {
                viewHolder.defaultName.setVisibility(View.GONE);
                viewHolder.userLay.setVisibility(View.VISIBLE);
                viewHolder.defaultAvatar.setVisibility(View.GONE);
                viewHolder.invite.setVisibility(View.GONE);
                // ImageLoader loads the avatar into the recycled image view, with display options
                // built around the default avatar drawable.
                ImageLoader.getInstance().displayImage(mutualFriendBean.getUser().getAvatar(), viewHolder.itemMutualFriendAvatar, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
                viewHolder.itemMutualFriendName.setText(mutualFriendBean.getUser().getNickname());
                // An empty or null tag hides the impression badge; otherwise the badge shows the
                // tag text.
                if (TextUtils.isEmpty(mutualFriendBean.getUser().getTag())) {
                    viewHolder.impression.setVisibility(View.GONE);
                } else {
                    viewHolder.impression.setVisibility(View.VISIBLE);
                    viewHolder.impression.setText(mutualFriendBean.getUser().getTag());
                }
                // In this form the entry's own name fills the relation line, while the user's
                // nickname is the title.
                viewHolder.relation.setText(mutualFriendBean.getName());
                // The age is shown with a suffix, so age 23 becomes 23岁.
                viewHolder.age.setText(mutualFriendBean.getUser().getAge() + "岁");
                // Gender 1 selects the blue male styling, and every other value, including 0, gets
                // the pink female styling. The impression badge background follows the same
                // choice.
                if (mutualFriendBean.getUser().getGender() == 1) {
                    viewHolder.userGenderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                    viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
                    viewHolder.impression.setBackgroundResource(R.drawable.impression_blue_bg);
                } else {
                    viewHolder.userGenderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                    viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
                    viewHolder.impression.setBackgroundResource(R.drawable.impression_pink_bg);
                }
            }
            // A fresh listener is set on each bind so that the captured bean matches this position
            // after recycling.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mutualFriendBean.getUser() == null) {
                        // A placeholder that is already invited ignores taps, so the row cannot
                        // send a second invite for the same entry.
                        if (!mutualFriendBean.isInvited()) {
                            showDialog(String.valueOf(mutualFriendBean.getId()), mutualFriendBean);
                        }
                    } else {
                        Intent intent = new Intent(context, ChatActivity.class);
                        // ChatActivity receives the user's id under the uid extra.
                        intent.putExtra("uid", mutualFriendBean.getUser().getId());
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    private void showDialog(final String id, final MutualFriendBean mutualFriendBean) {
        // The message embeds the nickname from userInfo, and the OK callback is the only path from
        // here to postData.
        MsgDialog msgDialog = new MsgDialog(context, "", "你也认识" + userInfo.getNickname() + "呀，我俩都在找到ta，快来注册，和我们一起玩吧", "发送", "取消", new MsgDialog.OnOkCallback() {
            @Override
            public void ok() {
                postData(id, mutualFriendBean);
            }
        }, null);
        msgDialog.show();
    }

    /**
     * Sends the entry's id as the single form field to /invite/join; the TreeMap keeps its
     * parameters in key order.
     */
    private void postData(String id, final MutualFriendBean mutualFriendBean) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("id", id);
        httpManager.postData(context, "/invite/join", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                // Marks the tapped bean, wherever the current list holds it. The redraw then shows
                // the invited style, and later taps do nothing.
                mutualFriendBean.setInvited(true);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                // On failure the bean stays uninvited, so the row keeps its invite look and
                // another tap opens the dialog again.
                Toast.makeText(context, "邀请失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds one row's views so getView can update them without searching the layout. The fields
     * are filled by the generated binder when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.item_mutual_friend_avatar)
        RoundedImageView itemMutualFriendAvatar;
        @Bind(R.id.item_mutual_friend_name)
        TextView itemMutualFriendName;
        @Bind(R.id.user_header_gender_lay)
        LinearLayout userGenderLay;
        @Bind(R.id.user_header_gender_img)
        ImageView genderImg;
        @Bind(R.id.user_header_impression)
        TextView impression;
        @Bind(R.id.item_mutual_user_lay)
        LinearLayout userLay;
        @Bind(R.id.item_mutual_friend_default_avatar)
        TextView defaultAvatar;
        @Bind(R.id.item_mutual_defalut_name)
        TextView defaultName;
        @Bind(R.id.item_mutual_friend_invite)
        TextView invite;
        @Bind(R.id.user_header_age)
        TextView age;
        @Bind(R.id.item_mutual_friend_relation)
        TextView relation;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
