/*
 * Feeds a RecyclerView one header row that describes a topic group, followed by one row per topic
 * post. Adapter position 0 is always the header and position p shows topics[p-1], so the item
 * count is the list size plus one. Post rows bind author details (or an anonymous placeholder),
 * counts, text and up to three photo thumbnails. They also attach click handlers that open
 * profile, detail or photo screens, show report dialogs, or send a like request through the
 * adapter's HttpManager. setPostsBeanList swaps the list and rebinds every row.
 */
package com.meltebex.topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.topic.activity.TopicDetailActivity;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 话题列表页的adapter
 */
public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int TYPE_HEADER = 0;
    //头部特殊显示，其余按照正常的显示
    private static int TYPE_ITEM = 1;
    /**
     * Used to start activities, and cast to Activity in the constructor to read the screen width,
     * so a non-Activity context fails there.
     */
    private Context context;
    /**
     * Null until setPostsBeanList is called; while it is null only the header row exists.
     */
    private List<Topic> topics;
    private TopicGroup topicGroup;
    /**
     * One instance per adapter, reused for every like request.
     */
    private HttpManager httpManager;


    /**
     * Thumbnail sizes are computed once in the constructor, and one instance is shared by every
     * image view. itemLp is for posts with several pictures, sItemLp for a single picture.
     */
    private FrameLayout.LayoutParams itemLp;
    private FrameLayout.LayoutParams sItemLp;

    public TopicListAdapter(Context context, TopicGroup topicGroup) {
        super();
        this.context = context;
        this.topicGroup = topicGroup;
        httpManager = new HttpManager();

        // Thumbnail edge is screen width minus height_50 and two margin_10, times 0.32, truncated,
        // then minus margin_4. For example, with a 1080 px screen and dimensions of 150, 30 and 12
        // px: (1080 - 150 - 60) * 0.32 = 278.4, truncated to 278, minus 12 gives 266 px.
        int pixel = (int) ((Utils.getScreenWidth((Activity) context) - Utils.getDimensionPixelOffset(context, R.dimen.height_50) - Utils.getDimensionPixelOffset(context, R.dimen.margin_10) * 2) * .32) - Utils.getDimensionPixelOffset(context, R.dimen.margin_4);
        // Single-picture edge is screen width minus height_80 and two margin_10, times 0.8. For
        // example, with a 1080 px screen, height_80 at 240 px and margin_10 at 30 px: (1080 - 240
        // - 60) * 0.8 = 624 px.
        int ssiz = (int) ((Utils.getScreenWidth((Activity) context) - Utils.getDimensionPixelOffset(context, R.dimen.height_80) - Utils.getDimensionPixelOffset(context, R.dimen.margin_10) * 2) * .8);

        itemLp = new FrameLayout.LayoutParams(pixel, pixel);
        sItemLp = new FrameLayout.LayoutParams(ssiz, ssiz);

    }

    public void setPostsBeanList(List<Topic> topics) {
        // The list is kept by reference, not copied, so later changes to it elsewhere appear on
        // the next rebind. notifyDataSetChanged redraws every row, header included.
        this.topics = topics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields these two values, so the null return below is not reached.
        if (viewType == TYPE_ITEM) {
            return new PostListViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_posts_list, parent, false));
        } else if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_post_list_header, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The two holder classes are unrelated, so at most one branch runs per row.
        if (holder instanceof PostListViewHolder) {
            bindItemHoler((PostListViewHolder) holder, position);
        }
        if (holder instanceof HeaderViewHolder) {
            bindHeaderHolder((HeaderViewHolder) holder);
        }
    }

    /**
     * 分类标签
     * @param holder
     */
    private void bindHeaderHolder(HeaderViewHolder holder) {
        // Header content comes only from the TopicGroup given to the constructor, so replacing the
        // topic list does not change it.
        holder.category.setText(topicGroup.getName());
        holder.count.setText(String.valueOf(topicGroup.getCount()));
        holder.remark.setText(topicGroup.getDescription());

        ImageLoader.getInstance().displayImage(topicGroup.getIcon(), holder.imageView);
    }

    private void bindItemHoler(PostListViewHolder holder, final int position) {
        // Subtracts one to skip the header. With three topics, positions 1 to 3 map to indexes 0
        // to 2.
        final Topic topic = topics.get(position - 1);
        final UserInfo userInfo = topic.getUser();

        // Holders are recycled, so each branch sets the visibility of every identity view itself
        // rather than relying on the previous binding.
        if (topic.is_anonymous()) {
            holder.age.setVisibility(View.GONE);
            holder.trendImg.setVisibility(View.GONE);
            holder.lable.setVisibility(View.GONE);
            holder.genderImg.setVisibility(View.GONE);
            holder.genderLay.setVisibility(View.GONE);

            // Cancels any image load still pending from the holder's previous binding, so it can't
            // overwrite the anonymous placeholder color.
            ImageLoader.getInstance().cancelDisplayTask(holder.avatarImage);
            holder.avatarImage.setImageResource(R.color.anonymous_color);
            holder.amousTxt.setVisibility(View.VISIBLE);
            holder.nickName.setText("匿名");
        } else {
            holder.amousTxt.setVisibility(View.GONE);
            holder.age.setVisibility(View.VISIBLE);
            holder.trendImg.setVisibility(View.VISIBLE);
            holder.lable.setVisibility(View.VISIBLE);
            holder.genderImg.setVisibility(View.VISIBLE);
            holder.genderLay.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), holder.avatarImage, BaseActivity.getDisplayImageOptions());
            holder.nickName.setText(userInfo.getNickname());

            // Only gender 1 gets the blue style and male icon. Every other value, including 0,
            // falls to the pink style and female icon.
            if (userInfo.getGender() == 1) {
                holder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                holder.lable.setBackgroundResource(R.drawable.impression_blue_bg);
                holder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
            } else {
                holder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                holder.lable.setBackgroundResource(R.drawable.impression_pink_bg);
                holder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
            }
            // These checks override the VISIBLE states set above: trendImg shows only for verified
            // users, and lable only for a non-empty talent.
            if (userInfo.isVerified()) {
                holder.trendImg.setVisibility(View.VISIBLE);
            } else {
                holder.trendImg.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(userInfo.getTalent())) {
                holder.lable.setVisibility(View.GONE);
            } else {
                holder.lable.setVisibility(View.VISIBLE);
                holder.lable.setText(userInfo.getTalent());
            }
            // Age is shown with a fixed suffix, so 23 becomes "23岁".
            holder.age.setText(userInfo.getAge() + "岁");
        }
        holder.commentCount.setText(String.valueOf(topic.getComment_count()));
        holder.likeCount.setText(String.valueOf(topic.getLike_count()));
        holder.content.setText(topic.getContent());
        // Listeners are reassigned on every bind, so a recycled holder always acts on the topic it
        // currently shows.
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous posts and a missing user ignore the tap. The user ID is compared as a
                // string with the stored account ID to choose between the own homepage and another
                // user's page.
                if (!topic.is_anonymous() && userInfo != null) {
                    String c_id = String.valueOf(userInfo.getId());
                    if (TextUtils.equals(c_id, AccountInfoConfig.getId(context))) {
                        Intent it = new Intent(context, MyHomepageActivity.class);
                        it.putExtra("user", userInfo);
                        context.startActivity(it);
                    } else {
                        Intent intent = new Intent(context, UserHomepageActivity.class);
                        intent.putExtra("user", userInfo);
                        context.startActivity(intent);
                    }
                }
            }
        });
        // The icon follows only the topic's liked flag, which likeTopic changes on its own.
        if (topic.isLiked()) {
            holder.likeImg.setImageResource(R.mipmap.ic_like_pressed);
        } else {
            holder.likeImg.setImageResource(R.mipmap.ic_like_normal);
        }
        holder.time.setText(topic.getPretty_time());
        //更多，处理举报功能
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the list of report reasons.
                showTypeDialog();
            }
        });
        //点击列表项，进入详情页
        holder.listLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, TopicDetailActivity.class);
                it.putExtra("topic", topic);
                context.startActivity(it);
            }
        });
        holder.likeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on an already liked topic do nothing. The index passed on is the list
                // index, not the adapter position.
                if (!topic.isLiked()) {
                    likeTopic(topic, position - 1);
                }
            }
        });

        //点击评论图标
        holder.commentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same detail screen as a row tap, with an extra edit flag set to true.
                Intent it = new Intent(context, TopicDetailActivity.class);
                it.putExtra("topic", topic);
                it.putExtra("edit", true);
                context.startActivity(it);
            }
        });

        // Removes thumbnails left from the holder's previous topic before this topic's thumbnails
        // are added.
        holder.imageLay.removeAllViews();
        addImg(topic.getPics(), holder.imageLay);
    }


    private void addImg(final List<String> pics, FlowLayout imgLay) {
        FrameLayout.LayoutParams lp;
        // A post with exactly one picture gets the large size; zero or several pictures use the
        // smaller one.
        if (pics.size() == 1) {
            lp = sItemLp;
        } else {
            lp = itemLp;
        }
        boolean showCount = false;
        if (pics.size() > 3) {
            showCount = true;
        }

        // At most three thumbnails are added. With five pictures, indexes 0 to 2 are shown and the
        // third one carries the total, 共5张.
        for (int i = 0; i < pics.size() && i < 3; i++) {
            final int k = i;
            String pic = pics.get(i);
            // Inflated with no parent, so the image size comes from the shared layout params set
            // on the next lines.
            View photoItem = LayoutInflater.from(context).inflate(R.layout.item_post_photo_img, null);
            ImageView imgView = (ImageView) photoItem.findViewById(R.id.item_photo_img);
            imgView.setLayoutParams(lp);
            TextView countView = (TextView) photoItem.findViewById(R.id.item_photo_count);


            if (showCount && i == 2) {
                countView.setText("共" + pics.size() + "张");
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(Utils.getImgUrl(pic, "m"), imgView, BaseActivity.getDisplayImageOptions(R.color.gray));
            photoItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full picture list, not just the three shown, so the viewer can
                    // page past the thumbnails. It starts at the tapped index k.
                    ArrayList<String> strings = new ArrayList<String>();
                    for (String url : pics) {
                        strings.add(url);
                    }
                    Utils.startPhotoView(context, strings, k);


                }
            });
            imgLay.addView(photoItem);
        }
    }

    private void showDialog() {
        // A single report entry; choosing index 0 opens the reason list.
        String[] items = {"举报"};
        ActionDialog dialog = new ActionDialog(context, items, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int index) {
                if (index == 0) {
                    showTypeDialog();
                }
            }
        });
        dialog.show();
    }


    private void showTypeDialog() {
        // Five report reasons. The callback shows the same success toast for any chosen index.
        String[] items = {"广告信息", "政治有害类", "淫秽色情", "男性发言", "其他有害类"};
        ActionDialog dialog = new ActionDialog(context, "举报", items, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int index) {
                Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The header row exists even with no topics, so the count is never below 1.
        if (topics == null) {
            return 1;
        }
        return topics.size() + 1;
    }

    /**
     * Holds the views of one post row. Fields are not private because ButterKnife's generated
     * binder assigns them directly.
     */
    class PostListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_user_post_avatar)
        RoundedImageView avatarImage;
        @Bind(R.id.item_post_amoustxt)
        TextView amousTxt;
        @Bind(R.id.item_user_post_nickname)
        TextView nickName;
        @Bind(R.id.item_user_post_trends_img)
        ImageView trendImg;
        @Bind(R.id.item_user_post_user_lable)
        TextView lable;
        @Bind(R.id.item_user_post_content)
        TextView content;
        @Bind(R.id.item_user_post_img)
        FlowLayout imageLay;
        @Bind(R.id.item_user_post_time)
        TextView time;
        @Bind(R.id.item_user_post_gender_img)
        ImageView genderImg;
        @Bind(R.id.item_user_post_gender_lay)
        LinearLayout genderLay;
        @Bind(R.id.item_user_post_age)
        TextView age;
        @Bind(R.id.item_user_post_like_img)
        ImageView likeImg;
        @Bind(R.id.item_user_post_comment_count_text)
        TextView commentCount;
        @Bind(R.id.item_user_post_like_count)
        TextView likeCount;
        @Bind(R.id.item_user_post_like_lay)
        LinearLayout likeLay;
        @Bind(R.id.item_user_post_comment_lay)
        LinearLayout commentLay;
        @Bind(R.id.item_user_post_list_lay)
        RelativeLayout listLay;

        @Bind(R.id.item_user_post_more)
        ImageView more;

        public PostListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields from itemView. A missing or mistyped view
            // fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_post_header_img)
        RoundedImageView imageView;
        @Bind(R.id.item_post_header_category)
        TextView category;
        @Bind(R.id.item_post_header_count)
        TextView count;
        @Bind(R.id.item_post_header_remark)
        TextView remark;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The request carries only topic_id. The topic counts as liked while it is pending, so a second
     * tap sends nothing.
     */
    private void likeTopic(final Topic topic, int position) {
        // Request parameters as string pairs; the numeric ID is sent as text.
        TreeMap<String, String> map = new TreeMap<String, String>();

        map.put("topic_id", topic.getId() + "");
        topic.setLiked(true);

        // Nothing is rebound before the response, so the like icon and count change on screen only
        // when success calls notifyDataSetChanged.
        httpManager.postData(context, "/like/topic/set_like", map, new HttpManager.OnHttpCallback() {

            @Override
            public void success(String data) {
                Toast.makeText(context, "+1", Toast.LENGTH_SHORT).show();
                // The count is raised locally by one rather than reloaded. The following
                // notifyDataSetChanged then redraws every row, header included.
                topic.setLike_count(topic.getLike_count() + 1);
                topic.setLiked(true);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {
                // On failure the topic is unliked again, so a later tap can retry.
                topic.setLiked(false);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
