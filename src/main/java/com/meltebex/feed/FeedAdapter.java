/*
 * Shows recommended users in a RecyclerView, one identical row per UserInfo. The constructor works
 * out a square size for each row's large picture from the screen width. setUserInfos swaps in a
 * new list and redraws, and onCreateViewHolder inflates item_feed_sys_recommend and binds its
 * views through SysRecommendViewHolder. onBindViewHolder hands each position to
 * bindSysRecommendView, which fills text, colours, visibility and click handlers from that user.
 * The context given to the constructor is used both for sizing and for starting activities from
 * clicks.
 */
package com.meltebex.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from setUserInfos, not copied; null counts as zero rows.
     */
    private List<UserInfo> userInfos;
    private Context context;
    /**
     * One LayoutParams instance is shared by every row's large picture, sized maxWidth by maxWidth
     * with a margin_12 top margin.
     */
    private LinearLayout.LayoutParams sItemLp;
    private int maxWidth;
    private boolean showFooter;

    public FeedAdapter(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws. The picture side is 80% of the
        // screen width left after height_80 and two margin_10, truncated to int. For example, a
        // 1080 px screen with height_80 at 240 px and margin_10 at 30 px gives (1080 - 240 - 60) *
        // 0.8 = 624 px.
        this.maxWidth = (int) ((Utils.getScreenWidth((Activity) context) - context.getResources().getDimensionPixelOffset(R.dimen.height_80) - context.getResources().getDimensionPixelOffset(R.dimen.margin_10) * 2) * 0.8);
        sItemLp = new LinearLayout.LayoutParams(maxWidth, maxWidth);
        sItemLp.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.margin_12), 0, 0);

    }

    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever viewType is. The parent is passed with attach
        // false so that RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_sys_recommend, parent, false);
        return new SysRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against binding with no data; getItemCount already reports zero rows in that
        // case.
        if (userInfos == null || userInfos.size() == 0)
            return;
        if (holder instanceof SysRecommendViewHolder) {
            bindSysRecommendView(((SysRecommendViewHolder) holder), position);
        }
    }

    @Override
    public int getItemCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    class SysRecommendViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_feed_trends_avatar)
        RoundedImageView itemFeedTrendsAvatar;
        @Bind(R.id.item_feed_trends_img)
        ImageView itemFeedTrendsImg;
        @Bind(R.id.item_trend_gender_lay)
        LinearLayout genderLay;
        @Bind(R.id.iitem_feed_trends_gender_img)
        ImageView iitemFeedTrendsGenderImg;
        @Bind(R.id.iitem_feed_trends_name)
        TextView iitemFeedTrendsName;
        @Bind(R.id.item_feed_trends_age)
        TextView itemFeedTrendsAge;
        @Bind(R.id.item_feed_trends_impression_count)
        TextView itemFeedTrendsImpressionCount;
        @Bind(R.id.item_feed_sysrecommend_txt)
        TextView expandTextView;
        @Bind(R.id.item_feed_sysrecommend_pic)
        ImageView itemFeedTrendsSinglePic;
        @Bind(R.id.item_feed_trends_relation)
        TextView itemFeedTrendsRelation;
        @Bind(R.id.item_feed_trends_lay)
        LinearLayout feedLay;
        @Bind(R.id.item_feed_trend_follow_txt)
        TextView followLay;

        public SysRecommendViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through FeedAdapter$SysRecommendViewHolder$$ViewBinder, so
            // they are usable right after construction.
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindSysRecommendView(SysRecommendViewHolder sysRecommendViewHolder, final int position) {
        final UserInfo userInfo = userInfos.get(position);
        // Applied on every bind because rows are recycled. The shared params make each large
        // picture the square computed in the constructor.
        sysRecommendViewHolder.itemFeedTrendsSinglePic.setLayoutParams(sItemLp);
        // Both branches set visibility, so a recycled row that showed a tag for one user hides it
        // for a user without one.
        if (TextUtils.isEmpty(userInfo.getTag())) {
            sysRecommendViewHolder.itemFeedTrendsImpressionCount.setVisibility(View.GONE);
        } else {
            sysRecommendViewHolder.itemFeedTrendsImpressionCount.setVisibility(View.VISIBLE);
            sysRecommendViewHolder.itemFeedTrendsImpressionCount.setText(userInfo.getTag());
        }
        ImageLoader.getInstance().displayImage(Utils.getImgUrl(userInfo.getAvatar(), "b"), sysRecommendViewHolder.itemFeedTrendsAvatar, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
        // The avatar and the row body (feedLay) both open UserHomepageActivity with this UserInfo
        // under the "user" extra. userInfo is final, so each listener keeps the user of the
        // position it was bound with.
        sysRecommendViewHolder.itemFeedTrendsAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomepageActivity.class);
                intent.putExtra("user", userInfo);
                context.startActivity(intent);
            }
        });
        // A null or empty remark shows a fixed placeholder text instead of leaving the previous
        // row's text in place.
        if (TextUtils.isEmpty(userInfo.getRemark())) {
            sysRecommendViewHolder.itemFeedTrendsRelation.setText("未知");
        } else {
            sysRecommendViewHolder.itemFeedTrendsRelation.setText(userInfo.getRemark());
        }
        sysRecommendViewHolder.iitemFeedTrendsName.setText(userInfo.getNickname());
        // Only gender 1 gets the blue backgrounds and the male icon. Any other value, including 0
        // or an unknown code, gets pink and female.
        if (userInfo.getGender() == 1) {
            sysRecommendViewHolder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
            sysRecommendViewHolder.itemFeedTrendsImpressionCount.setBackgroundResource(R.drawable.impression_blue_bg);
            sysRecommendViewHolder.iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
            sysRecommendViewHolder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
            sysRecommendViewHolder.itemFeedTrendsImpressionCount.setBackgroundResource(R.drawable.impression_pink_bg);
            sysRecommendViewHolder.iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }
        // The age is concatenated with a fixed unit suffix, so an age of 25 shows as 25 followed
        // by that suffix.
        sysRecommendViewHolder.itemFeedTrendsAge.setText(userInfo.getAge() + "岁");
        if (userInfo.isVerified()) {
            sysRecommendViewHolder.itemFeedTrendsImg.setVisibility(View.VISIBLE);
        } else {
            sysRecommendViewHolder.itemFeedTrendsImg.setVisibility(View.GONE);
        }
        // The follow text is hidden on every recommendation row.
        sysRecommendViewHolder.followLay.setVisibility(View.GONE);
        sysRecommendViewHolder.expandTextView.setText(userInfo.getReason());
        sysRecommendViewHolder.feedLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomepageActivity.class);
                intent.putExtra("user", userInfo);
                context.startActivity(intent);
            }
        });
        // Opens the photo viewer at index 0 on a one-item list holding only the avatar. This
        // matches the picture loaded below from the same avatar.
        sysRecommendViewHolder.itemFeedTrendsSinglePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(userInfo.getAvatar());
                Utils.startPhotoView(context, photos, 0);
            }
        });
        // The large picture shows the same avatar as the small one, with gray as its placeholder
        // instead of the default avatar image.
        ImageLoader.getInstance().displayImage(Utils.getImgUrl(userInfo.getAvatar(), "b"), sysRecommendViewHolder.itemFeedTrendsSinglePic, BaseActivity.getDisplayImageOptions(R.color.gray));
    }

}
