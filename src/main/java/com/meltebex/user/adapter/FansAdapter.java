/*
 * Fills a list with one row per UserInfo and reuses row views through a holder kept in each view's
 * tag. Each row shows the avatar, name, verification badge, gender colours and icon, constellation
 * and age. setUserInfoList swaps in a whole new list and triggers a redraw, and until it is called
 * the adapter reports no rows. Tapping a row first checks the network, then opens the user's
 * homepage with that row's UserInfo.
 */
package com.meltebex.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;

import java.util.List;

public class FansAdapter extends BaseAdapter {
    private List<UserInfo> userInfoList;
    private Context context;
    public FansAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        // Keeps the caller's list object itself rather than a copy, so later changes the caller
        // makes to that list appear after the next notifyDataSetChanged.
        this.userInfoList = userInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for a position before data
        // is set.
        return userInfoList==null?0:userInfoList.size();
    }

    @Override
    public UserInfo getItem(int i) {
        // A position outside the list makes List.get throw, so callers must stay within getCount.
        return userInfoList==null?null:userInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_who_see,null);
            // The holder runs the id lookups once for each newly inflated row and is stored in the
            // tag, so recycled rows skip those lookups.
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        final UserInfo userInfo=getItem(position);
        if (userInfo!=null){
            if (userInfo.isVerified()) {
                viewHolder.itemWhoseeVerifyImg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.itemWhoseeVerifyImg.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(),viewHolder.itemWhoSeeAvatar, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
            viewHolder.itemWhoseeName.setText(userInfo.getNickname());
            // Only gender 1 gets blue backgrounds and the male icon. Every other value, such as 0
            // or 2, gets pink backgrounds and the female icon.
            if (userInfo.getGender() == 1) {
                viewHolder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                viewHolder.itemWhoseeConstal.setBackgroundResource(R.drawable.impression_blue_bg);
                viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
            } else {
                viewHolder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                viewHolder.itemWhoseeConstal.setBackgroundResource(R.drawable.impression_pink_bg);
                viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
            }
            viewHolder.itemWhoseeConstal.setText(userInfo.getConstellation());
            // The age is shown as the number followed by a fixed suffix, for example 23 becomes
            // "23" plus the suffix.
            viewHolder.itemWhoseeAge.setText(userInfo.getAge()+"岁");
            // The time view is hidden for every row in this list.
            viewHolder.itemWhoseeTime.setVisibility(View.GONE);
            // With 5 users, only position 4 hides its divider. INVISIBLE keeps the row's height.
            // Other rows must set VISIBLE explicitly because a recycled view may have been the
            // last row before.
            if(position==userInfoList.size()-1){
                viewHolder.divider.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, replacing the one left by the row's previous
            // user, so a recycled view opens the right homepage.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isNetworkAvailable(context)) {
                        // The cast requires the adapter's context to be an Activity. Otherwise the
                        // tap throws a ClassCastException when the network is down.
                        Utils.getNoNetWorkLinkDialog((Activity) context);
                        return;
                    }
                    Intent intent=new Intent(context, UserHomepageActivity.class);
                    intent.putExtra("user",userInfo);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row, so getView can use them
     * as soon as the holder exists.
     */
    class ViewHolder {


        @Bind(R.id.item_who_see_avatar)
        RoundedImageView itemWhoSeeAvatar;
        @Bind(R.id.item_whosee_name)
        TextView itemWhoseeName;
        @Bind(R.id.item_whosee_verify_img)
        ImageView itemWhoseeVerifyImg;
        @Bind(R.id.item_whosee_time)
        TextView itemWhoseeTime;
        @Bind(R.id.item_whosee_gender_img)
        ImageView genderImg;
        @Bind(R.id.item_whosee_age)
        TextView itemWhoseeAge;
        @Bind(R.id.item_whosee_constal)
        TextView itemWhoseeConstal;
        @Bind(R.id.item_who_see_divider)
        View divider;
        @Bind(R.id.item_whosee_gender_lay)
        LinearLayout genderLay;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
