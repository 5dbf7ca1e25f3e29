/*
 * Shows a list of users as rows of avatar, name, verification badge, constellation, age and gender
 * colours, reusing row views through a holder kept in each view's tag. The list is replaced all at
 * once through setUserInfoList, which redraws the list, and the adapter has zero rows while it is
 * null. Tapping a row opens that user's homepage straight away, passing the UserInfo as the "user"
 * extra, with no network check first.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class FollowersAdapter extends BaseAdapter{
    private List<UserInfo> userInfoList;
    private Context context;
    public FollowersAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        // Stores the given list itself, not a copy, then notifies the list view so it asks for
        // rows again.
        this.userInfoList = userInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No list means zero rows, so getView is not called before data is set.
        return userInfoList==null?0:userInfoList.size();
    }

    @Override
    public UserInfo getItem(int i) {
        // List.get throws for a position outside the list, so the position must be below getCount.
        return userInfoList==null?null:userInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an item's id changes if rows are inserted before it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_who_see,null);
            // The row ids are looked up only when a fresh view is inflated. The holder saved in
            // the tag serves every later reuse of that view.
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
            viewHolder.itemWhoseeConstal.setText(userInfo.getConstellation());
            // Appends a fixed suffix to the number, so an age of 30 shows as "30" followed by the
            // suffix.
            viewHolder.itemWhoseeAge.setText(userInfo.getAge()+"岁");

            // Gender 1 selects blue and the male icon. Every other value, 0 included, falls to
            // pink and the female icon.
            if (userInfo.getGender() == 1) {
                viewHolder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                viewHolder.itemWhoseeConstal.setBackgroundResource(R.drawable.impression_blue_bg);
                viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
            } else {
                viewHolder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                viewHolder.itemWhoseeConstal.setBackgroundResource(R.drawable.impression_pink_bg);
                viewHolder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
            }
            // The time view is always hidden in this list.
            viewHolder.itemWhoseeTime.setVisibility(View.GONE);
            // Hides the divider under the final row only, keeping its space with INVISIBLE. Other
            // rows set VISIBLE again because recycling can hand them a view that had it hidden.
            if(position==userInfoList.size()-1){
                viewHolder.divider.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
            // A listener is attached each time a row is bound, so the tap always carries the
            // UserInfo now shown in that view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, UserHomepageActivity.class);
                    intent.putExtra("user",userInfo);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * The generated binder fills these fields when the constructor calls ButterKnife.bind, so
     * every field is set before getView reads it.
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
