/*
 * Lists users in rows of avatar, name and checkbox, and keeps a separate selection list. Tapping a
 * row toggles that user in the selection, and each bind sets the checkbox from the selection, so
 * recycled rows show the right state. setUserInfoList swaps the rows but leaves the selection as
 * it is.
 */
package com.meltebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends to invite: a tap on a row checks or unchecks it; getSelectUsers gives the checked ones in the
 * order they were checked.
 */
public class InviteAdapter extends BaseAdapter {
    private Context context;
    private List<UserInfo> userInfoList;
    /**
     * Matched with contains and remove, which use UserInfo.equals; UserInfo does not override it,
     * so a user matches only the same object, not an equal-looking copy from a new list.
     */
    private List<UserInfo> selectUsers = new ArrayList<UserInfo>();

    public InviteAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the checkboxes
     * on the next bind.
     */
    public List<UserInfo> getSelectUsers() {
        return selectUsers;
    }

    @Override
    public int getCount() {
        return userInfoList == null ? 0 : userInfoList.size();
    }

    @Override
    public UserInfo getItem(int position) {
        // Returns null only when no list was set; a position outside the list throws from
        // List.get.
        return userInfoList == null ? null : userInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so layout_ attributes on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserInfo userInfo = getItem(position);
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), viewHolder.avatar, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
            viewHolder.name.setText(userInfo.getNickname());
            viewHolder.check.setChecked(selectUsers.contains(userInfo));
            // Set on every bind, not only on inflate, so a recycled row's listener acts on the
            // user now shown in it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the user was absent, and the user is then added;
                    // for example, tapping A, then B, then A leaves [B].
                    if (!selectUsers.remove(userInfo)) {
                        selectUsers.add(userInfo);
                    }
                    viewHolder.check.setChecked(selectUsers.contains(userInfo));
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_invite_avatar)
        RoundedImageView avatar;
        @Bind(R.id.item_invite_name)
        TextView name;
        @Bind(R.id.item_invite_check)
        CheckBox check;

        ViewHolder(View view) {
            // Fills the three @Bind fields through the generated binder for this holder.
            ButterKnife.bind(this, view);
        }
    }
}
