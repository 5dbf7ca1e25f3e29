/*
 * Supplies rows for a RecyclerView list of a user's posts. Each row is inflated from
 * item_user_post_replay and reaches its views through the ButterKnife-bound PostListViewHolder.
 * The constructor works out two square tile sizes from the screen width once, and addImg uses them
 * to lay up to three picture tiles into a row's FlowLayout. Binding a row only sets a click on its
 * outer layout that opens TopicDetailActivity, and setPostsBeanList stores a list and asks for a
 * redraw.
 */
package com.meltebex.topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.topic.activity.TopicDetailActivity;
import com.meltebex.topic.entity.Topic;
import com.meltebex.utils.comment.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class UserTopicReplayListAdapter extends RecyclerView.Adapter<UserTopicReplayListAdapter.PostListViewHolder> {
    private List<Topic> postsBeanList;
    private Context context;
    /**
     * Square size for tiles when a post has two or more pictures.
     */
    private FrameLayout.LayoutParams itemLp;
    /**
     * Larger square size, with a top margin, used when a post has exactly one picture.
     */
    private FrameLayout.LayoutParams sItemLp;

    /**
     * The context must be an Activity, because it is cast for the screen-width lookup; any other
     * Context throws ClassCastException here.
     */
    public UserTopicReplayListAdapter(Context context) {
        this.context = context;
        // Tile width is the screen width less the height_80 offset and two margin_10 offsets,
        // times 0.32, truncated, then less margin_4. For example, a 1080 px screen with 240 px
        // taken by those offsets gives 840 × 0.32 = 268.8, so 268, minus the margin_4 pixels.
        int itemWidth = (int) ((Utils.getScreenWidth((Activity) context) - Utils.getDimensionPixelOffset(context, R.dimen.height_80) - Utils.getDimensionPixelOffset(context, R.dimen.margin_10) * 2) * 0.32) - Utils.getDimensionPixelOffset(context, R.dimen.margin_4);
        // Single-picture width is 80% of the same span with no margin subtracted, so the 840 px
        // example gives 672.
        int mWidth = (int) ((Utils.getScreenWidth((Activity) context) - Utils.getDimensionPixelOffset(context, R.dimen.height_80) - Utils.getDimensionPixelOffset(context, R.dimen.margin_10) * 2) * 0.8);
        itemLp = new FrameLayout.LayoutParams(itemWidth, itemWidth);
        sItemLp = new FrameLayout.LayoutParams(mWidth, mWidth);
        sItemLp.setMargins(0, Utils.getDimensionPixelOffset(context, R.dimen.margin_12), 0, 0);
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row.
     */
    public void setPostsBeanList(List<Topic> postsBeanList) {
        this.postsBeanList = postsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public PostListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while the RecyclerView still does the attaching.
        return new PostListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_post_replay, parent, false));
    }

    @Override
    public void onBindViewHolder(PostListViewHolder holder, int position) {
        // A new listener is set on every bind and replaces the one from the row's previous use.
        // The Intent carries no extras, so no topic is passed to the opened screen from here.
        holder.listLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TopicDetailActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is a fixed ten, independent of postsBeanList.
        return 10;
    }

    class PostListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_user_post_list_lay)
        RelativeLayout listLay;
        @Bind(R.id.item_user_post_avatar)
        RoundedImageView avatarImage;
        @Bind(R.id.item_user_post_content)
        TextView content;
        @Bind(R.id.item_user_post_time)
        TextView time;
        @Bind(R.id.item_user_post_gender_lay)
        LinearLayout genderLay;
        @Bind(R.id.item_user_post_gender_img)
        ImageView genderImg;
        @Bind(R.id.item_user_post_age)
        TextView age;
        @Bind(R.id.item_user_post_comment_count_text)
        TextView commentCount;
        @Bind(R.id.item_user_post_comment_lay)
        LinearLayout commentLay;
        @Bind(R.id.item_user_post_like_img)
        ImageView likeImg;
        @Bind(R.id.item_user_post_like_lay)
        LinearLayout likeLay;
        @Bind(R.id.item_user_post_like_count)
        TextView likeCount;
        @Bind(R.id.item_user_post_category)
        TextView category;
        @Bind(R.id.item_user_post_nickname)
        TextView nickName;
        @Bind(R.id.item_user_post_user_lable)
        TextView lable;
        @Bind(R.id.item_user_post_img)
        FlowLayout imageLay;
        @Bind(R.id.item_user_post_trends_img)
        ImageView trendImg;

        public PostListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds at most three tiles to imgLay, and any children already in the layout stay there. For
     * example, five pictures draw tiles 0 to 2, and the third tile shows the total count of five.
     */
    private void addImg(final List<String> pics, FlowLayout imgLay) {
        FrameLayout.LayoutParams lp = itemLp;
        if (pics.size() == 1) {
            lp = sItemLp;
        }
        boolean showCount = false;
        if (pics.size() > 3) {
            showCount = true;
        }
        for (int i = 0; i < pics.size() && i < 3; i++) {
            String pic = pics.get(i);
            View picView = LayoutInflater.from(context).inflate(R.layout.item_post_photo_img, null);
            ImageView imageView = (ImageView) picView.findViewById(R.id.item_photo_img);
            // The same LayoutParams object is applied to every tile in one call.
            imageView.setLayoutParams(lp);
            TextView textView = (TextView) picView.findViewById(R.id.item_photo_count);
            if (showCount && i == 2) {
                textView.setText("共" + pics.size() + "张");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            // Loads the URL that Utils.getImgUrl builds from the path with the "b" argument, using
            // display options built from R.color.gray.
            ImageLoader.getInstance().displayImage(Utils.getImgUrl(pic, "b"), imageView, BaseActivity.getDisplayImageOptions(R.color.gray));
            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap opens the photo viewer on a fresh copy of the full list, including
                    // pictures beyond the three shown. It always starts at index 0, whichever tile
                    // was tapped.
                    ArrayList<String> photos = new ArrayList<String>();
                    for (String url : pics) {
                        photos.add(url);
                    }
                    Utils.startPhotoView(context, photos, 0);
                }
            });
            imgLay.addView(picView);
        }
    }
}
