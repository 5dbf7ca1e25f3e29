/*
 * Feeds a ListView with one row per user from a list handed in by the caller. Each row shows the
 * avatar, nickname, gender styling, and either a remark or age plus constellation. setUserInfos
 * swaps the list and triggers a redraw, after which the framework calls getCount and getView.
 * getView reuses a recycled row through the holder stored in its tag and rebinds all visible state
 * for the current user. Tapping a row opens UserHomepageActivity carrying that user as an extra.
 */
package com.meltebex.user.adapter;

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

import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.RelationBean;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class NewFriendAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as given without copying; null counts as an empty list.
     */
    private List<UserInfo> userInfos;

    public NewFriendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Until this is called, getCount returns 0. notifyDataSetChanged makes the attached ListView
     * query getCount and getView again.
     */
    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return userInfos == null ? null : userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it does not follow a user when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated without a parent and given its holder as tag. A recycled
        // convertView already carries one, so id lookups happen once per row rather than once per
        // bind.
        if(convertView ==  null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_friend, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserInfo userInfo = getItem(position);
        if(userInfo != null){

            // Gender 1 gets the blue male styling; any other value, including 0, falls to the pink
            // female styling.
            if(userInfo.getGender() == 1) {
                viewHolder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
                viewHolder.constalTxt.setBackgroundResource(R.drawable.impression_blue_bg);
            }
            else {
                viewHolder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
                viewHolder.constalTxt.setBackgroundResource(R.drawable.impression_pink_bg);
            }

            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), viewHolder.avatar, BaseActivity.getDisplayImageOptions());
            viewHolder.uName.setText(userInfo.getNickname());

            // The relation field holds JSON. A degree of 0 or 1 shows the remark. A degree of 2,
            // or a null parse result, shows age and constellation instead, for example age 25 as
            // "25岁".
            RelationBean relationBean = JSONObject.parseObject(userInfo.getRelation(), RelationBean.class);
            //一度以内显示备注
            if(relationBean != null && relationBean.getDegree() <= 1){
                // Both branches set both visibilities because a recycled row may still show the
                // other branch's views.
                viewHolder.relationTxt.setVisibility(View.VISIBLE);
                viewHolder.infoLay.setVisibility(View.GONE);
                viewHolder.relationTxt.setText(userInfo.getRemark());
                viewHolder.relationImg.setImageResource(R.mipmap.yidu);
            }
            //其余显示年龄和星座
            else{
                viewHolder.relationTxt.setVisibility(View.GONE);
                viewHolder.infoLay.setVisibility(View.VISIBLE);
                viewHolder.ageTxt.setText(userInfo.getAge() + "岁");
                viewHolder.constalTxt.setText(userInfo.getConstellation());
                viewHolder.relationImg.setImageResource(R.mipmap.erdu);
            }
            
            
            // A new listener is set on every bind so the click always uses this position's user,
            // not the one the row showed before recycling.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserHomepageActivity.class);
                    intent.putExtra("user", userInfo);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder{

        @Bind(R.id.item_new_friend_avatar)
        RoundedImageView avatar;
        @Bind(R.id.item_new_friend_name)
        TextView uName;
        @Bind(R.id.item_new_friend_gender_img)
        ImageView genderImg;
        @Bind(R.id.item_new_friend_relation_img)
        ImageView relationImg;
        @Bind(R.id.item_new_friend_age)
        TextView ageTxt;
        @Bind(R.id.item_new_friend_constal)
        TextView constalTxt;
        @Bind(R.id.item_new_friend_label)
        TextView labelTxt;
        @Bind(R.id.item_new_friend_relation)
        TextView relationTxt;
        @Bind(R.id.item_new_friend_info_lay)
        LinearLayout infoLay;
        @Bind(R.id.item_new_friend_gender_lay)
        LinearLayout genderLay;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
