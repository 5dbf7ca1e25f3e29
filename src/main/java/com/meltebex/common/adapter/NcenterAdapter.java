/*
 * Lists notification-centre entries. Each NcenterItem row shows the item user's avatar and
 * nickname, an unread marker, the time text, the message and the text of the post it refers to.
 * Tapping the avatar opens that user's homepage. Tapping the row opens a friend-critique screen
 * for type 5, or for other types the post's detail page, built from the item's topic id and text.
 * A topic id of 0 or less is treated as a deleted post, shown with a notice text and answered with
 * a toast instead of navigation.
 */
package com.meltebex.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.entity.NcenterItem;
import com.meltebex.topic.activity.TopicDetailActivity;
import com.meltebex.topic.entity.Topic;
import com.meltebex.user.activity.FriendCritiqueActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;

import java.util.List;

public class NcenterAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set only by setNcenterItemList; it is null until then, which getCount treats as empty.
     */
    private List<NcenterItem> ncenterItemList;

    public NcenterAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setNcenterItemList(List<NcenterItem> ncenterItemList) {
        this.ncenterItemList = ncenterItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ncenterItemList == null ? 0 : ncenterItemList.size();
    }

    @Override
    public NcenterItem getItem(int position) {
        return ncenterItemList == null ? null : ncenterItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent means the ListView applies default layout params instead of those in
            // the item XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ncenter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NcenterItem ncenterItem = getItem(position);
        // Reached only when no list is set; the row is returned without binding text or click
        // handlers.
        if (ncenterItem == null) {
            return convertView;
        }
        // The item's user feeds the name, the avatar and both click targets without a null check,
        // so every item needs a user.
        final UserInfo userInfo = ncenterItem.getUser();

        // Visibility is set in both branches because rows are recycled; GONE also removes the
        // marker's space for read items.
        if (ncenterItem.isUnread()) {
            viewHolder.itemNcenterNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemNcenterNew.setVisibility(View.GONE);
        }
        viewHolder.itemNcenterName.setText(userInfo.getNickname());
        viewHolder.itemNcenterTime.setText(ncenterItem.getPretty_time());
        viewHolder.itemNcenterContent.setText(ncenterItem.getContent());

        // With topic_id 42 the row shows the post text; with 0 it shows the deleted-post notice,
        // and a tap then shows the toast below instead of opening details.
        if (ncenterItem.getTopic_id() > 0) {
            viewHolder.itemNcenterFeedContent.setText(ncenterItem.getTopic_content());
        } else {
            viewHolder.itemNcenterFeedContent.setText("该帖子已被删除");
        }

        viewHolder.itemNcenterAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserHomepageActivity.class);
                intent.putExtra("user", userInfo);
                mContext.startActivity(intent);
            }
        });

        // Row and avatar have separate listeners; a tap on the avatar runs only the homepage
        // listener above.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 5 does not use the topic, so it opens even when the post is gone.
                if (ncenterItem.getType() == 5) {
                    Intent intent = new Intent(mContext, FriendCritiqueActivity.class);
                    intent.putExtra("user", ncenterItem.getUser());
                    mContext.startActivity(intent);
                } else {
                    if (ncenterItem.getTopic_id() > 0) {
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        // The detail screen receives a Topic that carries only the id, the item's
                        // user and the post text.
                        Topic topic = new Topic();
                        topic.setId(ncenterItem.getTopic_id());
                        topic.setUser(userInfo);
                        topic.setContent(ncenterItem.getTopic_content());
                        intent.putExtra("topic", topic);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext,"帖子已删除",Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // The avatar URL comes from Utils.getImgUrl with the fixed argument "b", and the image
        // loads asynchronously into this row's avatar view on every bind.
        ImageLoader.getInstance().displayImage(Utils.getImgUrl(userInfo.getAvatar(), "b"), viewHolder.itemNcenterAvatar, BaseActivity.getDisplayImageOptions(
                R.mipmap.ic_default_avatar));

        return convertView;
    }

    /**
     * Static holder stored as the row's tag; ButterKnife.bind fills all six fields through the
     * matching binder.
     */
    static class ViewHolder {
        @Bind(R.id.item_ncenter_avatar)
        RoundedImageView itemNcenterAvatar;
        @Bind(R.id.item_ncenter_new)
        ImageView itemNcenterNew;
        @Bind(R.id.item_ncenter_name)
        TextView itemNcenterName;
        @Bind(R.id.item_ncenter_content)
        TextView itemNcenterContent;
        @Bind(R.id.item_ncenter_feed_content)
        TextView itemNcenterFeedContent;
        @Bind(R.id.item_ncenter_time)
        TextView itemNcenterTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
