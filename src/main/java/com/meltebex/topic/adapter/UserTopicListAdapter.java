/*
 * Feeds a RecyclerView with either a user's topics or that user's replies, one kind at a time. The
 * type field, set through setType, decides which list getItemCount counts and which view type
 * every row reports. That in turn decides which layout onCreateViewHolder inflates and which bind
 * method fills the holder. bindTopic and bindTopicRelay copy an entity's fields into a recycled
 * holder and attach click handlers that open the topic detail screen, the author's homepage, a
 * photo viewer or a report dialog. Like taps send a request through the shared HttpManager, whose
 * success callback updates the tapped entity and redraws every row.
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
import com.meltebex.topic.entity.UserTopicReply;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apmem.tools.layouts.FlowLayout;

public class UserTopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity, because the constructor casts it to read the screen width. It is also
     * used to inflate picture cells, show toasts and dialogs, and start every screen opened from a
     * row.
     */
    private Context context;
    /**
     * One client, shared by every like request this adapter sends.
     */
    private HttpManager httpManager;
    private FrameLayout.LayoutParams itemLp, sItemLp;  //根据屏幕宽度生成正方形图片
    /**
     * Kept by reference rather than copied: clearList empties the very list the caller passed in,
     * and likeTopic changes its elements in place.
     */
    private List<Topic> postsBeanList;
    /**
     * Also kept by reference, so clearReplyList empties the caller's list.
     */
    private List<UserTopicReply> userTopicReplies;
    /**
     * 0 shows topics from postsBeanList with the post layout, and 1 shows replies with the reply
     * layout. getItemCount counts replies for any value other than 0, while onCreateViewHolder
     * inflates a layout only for 0 and 1.
     */
    private int type;
    private UserInfo userInfo;

    public UserTopicListAdapter(Context context,UserInfo userInfo) {
        this.context = context;
        this.userInfo = userInfo;
        httpManager = new HttpManager();
        // Side of a cell for multi-picture topics: take height_50 and two margin_10 from the
        // screen width, keep 32 percent, truncate to int, then subtract margin_4. With a width of
        // 1080 px, height_50 of 150, margin_10 of 30 and margin_4 of 12: (1080 - 150 - 60) * 0.32
        // = 278.4, cast to 278, minus 12 gives 266.
        int imgWidth = (int) ((Utils.getScreenWidth((Activity) context) -
                Utils.getDimensionPixelOffset(context, R.dimen.height_50) -
                (Utils.getDimensionPixelOffset(context, R.dimen.margin_10) * 2)) * 0.32) -
                Utils.getDimensionPixelOffset(context, R.dimen.margin_4);
        // Side for a topic's single picture, using height_80, 80 percent and no final margin. With
        // height_80 of 240 on the same screen, (1080 - 240 - 60) * 0.8 = 624.
        int sImgWidth = (int) ((Utils.getScreenWidth((Activity) context) -
                Utils.getDimensionPixelOffset(context, R.dimen.height_80) -
                (Utils.getDimensionPixelOffset(context, R.dimen.margin_10) * 2)) * 0.8);
        // Built once and reused for every picture cell, so both sizes stay fixed for the adapter's
        // lifetime.
        itemLp = new FrameLayout.LayoutParams(imgWidth, imgWidth);
        sItemLp = new FrameLayout.LayoutParams(sImgWidth, sImgWidth);
    }

    /**
     * Triggers no redraw. The new type shows only after the next notifyDataSetChanged, such as the
     * one in setPostsBeanList or setUserTopicReplies, so call this before the list setter.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPostsBeanList(List<Topic> postsBeanList) {
        this.postsBeanList = postsBeanList;
        // Redraws every row, but these rows are counted only while type is 0.
        notifyDataSetChanged();
    }

    public void setUserTopicReplies(List<UserTopicReply> userTopicReplies) {
        this.userTopicReplies = userTopicReplies;
        notifyDataSetChanged();
    }

    /**
     * Does nothing, not even a redraw, while no topic list has been set.
     */
    public void clearList() {
        if (postsBeanList != null) {
            postsBeanList.clear();
            notifyDataSetChanged();
        }
    }
    public void clearReplyList() {
        if (userTopicReplies != null) {
            userTopicReplies.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Holds the views of one topic row. ButterKnife.bind fills the fields in the constructor, and
     * bindTopic reads them.
     */
    class PostListViewHolder extends RecyclerView.ViewHolder {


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

        @Bind(R.id.item_user_post_list_lay)
        RelativeLayout listLay;
        @Bind(R.id.item_user_post_more)
        ImageView more;

        public PostListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one reply row: the topic row's views apart from imageLay, plus the views
     * for the replied-to topic.
     */
    class PostReplayListViewHolder extends RecyclerView.ViewHolder {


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
        @Bind(R.id.item_user_post_trends_img)
        ImageView trendImg;

        @Bind(R.id.item_user_post_list_lay)
        RelativeLayout listLay;
        @Bind(R.id.item_user_post_more)
        ImageView more;
        @Bind(R.id.item_user_post_replay_img)
        ImageView replayImg;
        @Bind(R.id.item_user_post_replay_nickname)
        TextView replaynickName;
        @Bind(R.id.item_user_post_replay_content)
        TextView replyContent;
        @Bind(R.id.item_user_post_action_lay)
        LinearLayout actionLay;
        @Bind(R.id.item_post_amoustxt)
        TextView amousTxt;


        public PostReplayListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * viewType is whatever getItemViewType returned, which is the adapter-wide type, so all rows
     * of one list share one layout. For a type other than 0 or 1, no holder is built and null is
     * returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            viewHolder = new PostListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_posts_list, parent, false));
        } else if (viewType == 1) {
            viewHolder = new PostReplayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_post_replay, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on type, so each bind method indexes the
        // list that matches its holder.
        if (holder instanceof PostListViewHolder) {
            bindTopic((PostListViewHolder) holder, position);
        }
        if (holder instanceof PostReplayListViewHolder) {
            bindTopicRelay((PostReplayListViewHolder) holder, position);
        }
    }

    /**
     * position indexes postsBeanList directly. The topic must carry a user and a group, because
     * their fields are read without null checks.
     */
    private void bindTopic(PostListViewHolder holder, final int position) {
        final Topic topic = postsBeanList.get(position);
        ImageLoader.getInstance().displayImage(topic.getUser().getAvatar(), holder.avatarImage);
        holder.nickName.setText(topic.getUser().getNickname());
        holder.commentCount.setText(String.valueOf(topic.getComment_count()));
        holder.likeCount.setText(String.valueOf(topic.getLike_count()));
        holder.content.setText(topic.getContent());
        holder.time.setText(topic.getPretty_time());
        holder.category.setText(topic.getGroup().getName());
        // Each visibility and image here is set in both branches because holders are reused.
        // Without that, a row hidden or styled pink by an earlier topic would keep that state.
        if(topic.getUser().isVerified()){
            holder.trendImg.setVisibility(View.VISIBLE);
        }else{
            holder.trendImg.setVisibility(View.GONE);
        }
        // Gender 1 gets the blue style and the male icon. Any other value, including 0, gets the
        // pink style and the female icon.
        if (topic.getUser().getGender() == 1) {
            holder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
            holder.lable.setBackgroundResource(R.drawable.impression_blue_bg);
            holder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
            holder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
            holder.lable.setBackgroundResource(R.drawable.impression_pink_bg);
            holder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }
        // TextUtils.isEmpty is true for null as well as for an empty string, so a user without a
        // talent shows no label.
        if (TextUtils.isEmpty(topic.getUser().getTalent())) {
            holder.lable.setVisibility(View.GONE);
        } else {
            holder.lable.setVisibility(View.VISIBLE);
            holder.lable.setText(topic.getUser().getTalent());
        }
        if (topic.isLiked()) {
            holder.likeImg.setImageResource(R.mipmap.ic_like_pressed);
        } else {
            holder.likeImg.setImageResource(R.mipmap.ic_like_normal);
        }
        // Appends the character for years of age, so an age of 23 shows as 23岁.
        holder.age.setText(topic.getUser().getAge()+"岁");
        // The more button goes straight to the dialog of report reasons.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
        //帖子详情
        holder.listLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Topic travels to the detail screen as an intent extra under the key
                // topic.
                Intent i = new Intent(context, TopicDetailActivity.class);
                i.putExtra("topic",topic);
                context.startActivity(i);
            }
        });
        //帖子评论
        holder.commentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TopicDetailActivity.class);
                i.putExtra("topic",topic);
                // Opens the same detail screen as a row tap; only the extra edit=true differs.
                i.putExtra("edit",true);
                context.startActivity(i);
            }
        });
        //帖子点赞
        holder.likeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unliked topic reacts. Once likeTopic succeeds, isLiked is true and later
                // taps do nothing.
                if (!topic.isLiked()) {
                    Toast.makeText(context, "+1", Toast.LENGTH_SHORT).show();
                    likeTopic(topic, position);
                }
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, UserHomepageActivity.class);
                i.putExtra("user",topic.getUser());
                context.startActivity(i);
            }
        });
        // Clears the cells left by the topic this holder showed before; without it, pictures on
        // reused rows would pile up.
        holder.imageLay.removeAllViews();
        // topic.getPics() must not be null, because addImg reads its size at once.
        addImg(topic.getPics(), holder.imageLay);
    }

    /**
     * Fills a reply row from userTopicReplies at position. The reply must carry a user, while the
     * topic it answers may be null.
     */
    private void bindTopicRelay(PostReplayListViewHolder holder, final int position) {
        final UserTopicReply reply = userTopicReplies.get(position);
        ImageLoader.getInstance().displayImage(reply.getUser().getAvatar(), holder.avatarImage);
        holder.nickName.setText(reply.getUser().getNickname());
        holder.commentCount.setText(String.valueOf(reply.getComment_count()));
        holder.likeCount.setText(String.valueOf(reply.getLike_count()));
        holder.content.setText(reply.getContent());
        holder.time.setText(reply.getPretty_time());
        if (reply.getUser().getGender() == 1) {
            holder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
            holder.lable.setBackgroundResource(R.drawable.impression_blue_bg);
            holder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
            holder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
            holder.lable.setBackgroundResource(R.drawable.impression_pink_bg);
            holder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }
        if(reply.getUser().isVerified()){
            holder.trendImg.setVisibility(View.VISIBLE);
        }else{
            holder.trendImg.setVisibility(View.GONE);
        }
        // Shows again the views that an earlier bind of this holder may have hidden, either for a
        // deleted topic or for a topic without pictures.
        holder.replayImg.setVisibility(View.VISIBLE);
        holder.category.setVisibility(View.VISIBLE);
        holder.actionLay.setVisibility(View.VISIBLE);
        holder.replaynickName.setVisibility(View.VISIBLE);
        if (reply.getTopic()!=null){
            holder.category.setText(reply.getTopic().getGroup().getName());
            // A topic without a user is shown under the fixed word for anonymous.
            UserInfo userInfo = reply.getTopic().getUser();
            if (userInfo != null) {
                holder.replaynickName.setText(reply.getTopic().getUser().getNickname());
            } else {
                holder.replaynickName.setText("匿名");
            }
            holder.replyContent.setText(reply.getTopic().getContent());
            // Only the topic's first picture is shown; with a null or empty list, the picture view
            // is hidden.
            if(reply.getTopic().getPics() != null && reply.getTopic().getPics().size() > 0){
                ImageLoader.getInstance().displayImage(reply.getTopic().getPics().get(0),holder.replayImg);
            }else{
                holder.replayImg.setVisibility(View.GONE);
            }
        }else{
            // A null topic is treated as deleted. Category, actions and author name are hidden,
            // the picture slot shows the default topic icon, and the text says the post has been
            // deleted.
            holder.category.setVisibility(View.GONE);
            holder.actionLay.setVisibility(View.GONE);
            holder.replayImg.setImageResource(R.mipmap.ic_topic_normal);
            holder.replaynickName.setVisibility(View.GONE);
            holder.replyContent.setText("该帖子已被删除");
        }
        if (reply.isLiked()) {
            holder.likeImg.setImageResource(R.mipmap.ic_like_pressed);
        } else {
            holder.likeImg.setImageResource(R.mipmap.ic_like_normal);
        }
        if(TextUtils.isEmpty(reply.getUser().getTalent())){
            holder.lable.setVisibility(View.GONE);
        }else{
            holder.lable.setVisibility(View.VISIBLE);
            holder.lable.setText(reply.getUser().getTalent());
        }
        holder.age.setText(reply.getUser().getAge()+"岁");

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
        //帖子详情
        holder.listLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a deleted topic, a tap opens nothing and shows a short post-deleted notice;
                // the comment area below behaves the same way.
                if (reply.getTopic()!=null) {
                    Intent i = new Intent(context, TopicDetailActivity.class);
                    i.putExtra("topic",reply.getTopic());
                    context.startActivity(i);
                } else {
                    Toast.makeText(context,"帖子已删除",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //帖子评论
        holder.commentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reply.getTopic()!=null) {
                    Intent i = new Intent(context, TopicDetailActivity.class);
                    i.putExtra("topic",reply.getTopic());
                    i.putExtra("edit",true);
                    context.startActivity(i);
                } else {
                    Toast.makeText(context,"帖子已删除",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //帖子点赞
        holder.likeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as for topics, using the reply's own liked flag, with the request
                // going through likeTopicComment.
                if (!reply.isLiked()) {
                    Toast.makeText(context, "+1", Toast.LENGTH_SHORT).show();
                    likeTopicComment(reply, position);
                }
            }
        });
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the homepage of the reply's author, not of the replied-to topic's author.
                Intent i = new Intent(context, UserHomepageActivity.class);
                i.putExtra("user",reply.getUser());
                context.startActivity(i);
            }
        });
    }
    /**
     * Counts postsBeanList when type is 0 and userTopicReplies for any other type. A list not yet
     * set counts as empty.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if(type == 0){
            if (postsBeanList != null) {
                size = postsBeanList.size();
            }
        }else{
            if (userTopicReplies != null) {
                size = userTopicReplies.size();
            }
        }

        return size;
    }

    /**
     * Every position reports the same view type, the current value of type.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    private void showDialog(final int positon) {

        String[] strings = new String[1];
        strings[0] = "举报";
        if(userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(context)) && type == 1){
            strings = new String[2];
            strings[0] = "删除";
            strings[1] = "举报";
        }
        ActionDialog actionDialog = new ActionDialog(context, strings, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int position) {
                if(position == 0){
                    if(userInfo.getId() == Integer.parseInt(AccountInfoConfig.getId(context)) && type == 1){
                        deleteTopicComment(userTopicReplies.get(positon),positon);
                    }else{
                        showTypeDialog();
                    }
                }
                if(position == 1){
                    showTypeDialog();
                }
            }
        });
        actionDialog.show();
    }

    /**
     * Offers five report reasons: pornography, harassment, prize scams, false information and
     * other harm. Whichever is picked, only a report-successful toast appears, and no request is
     * sent.
     */
    private void showTypeDialog() {
        String[] strings = new String[5];
        strings[0] = "淫秽色情";
        strings[1] = "骚扰信息";
        strings[2] = "中奖诈骗";
        strings[3] = "虚假信息";
        strings[4] = "其他有害类";
        ActionDialog actionDialog = new ActionDialog(context, "举报", strings, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int position) {
                Toast.makeText(context,"举报成功",Toast.LENGTH_SHORT).show();
            }
        });
        actionDialog.show();
    }


    /**
     * Fills imgLay with up to three picture cells for one topic. A single picture uses the larger
     * sItemLp and several use itemLp; an empty list adds nothing.
     */
    private void addImg(final List<String> urls, FlowLayout imgLay) {
        FrameLayout.LayoutParams lp = null;
        if (urls.size() == 1) {
            lp = sItemLp;
        } else {
            lp = itemLp;
        }
        boolean showCount = false;
        // With more than three pictures, the third cell also shows the total; for 5 pictures it
        // reads 共5张, meaning five in all.
        if (urls.size() > 3) {
            showCount = true;
        }
        //大于或等于3张只显示3张,初始化图片
        for (int i = 0; i < urls.size() && i<3; i++) {
            // Copied into final locals so that each click handler keeps its own index and URL.
            final int index = i;
            final String url = urls.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_post_photo_img, null);
            ImageView img = (ImageView) view.findViewById(R.id.item_photo_img);
            img.setLayoutParams(lp);
            TextView countText = (TextView) view.findViewById(R.id.item_photo_count);
            if (showCount && i == 2) {
                countText.setText("共" + urls.size() + "张");
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
            // Loads the URL as rewritten by Utils.getImgUrl with the argument m, using display
            // options built from the gray color.
            ImageLoader.getInstance().displayImage(Utils.getImgUrl(url, "m"), img,
                    BaseActivity.getDisplayImageOptions(R.color.gray));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies every URL, including those past the third, into a new ArrayList. The
                    // viewer can then page through all pictures, starting at the tapped one.
                    ArrayList<String> strings = new ArrayList<String>();
                    for(String url : urls){
                        strings.add(url);
                    }
                    Utils.startPhotoView(context,strings,index);
                }
            });
            imgLay.addView(view);
        }
    }

    /**
     * On success, this raises the like count, sets the liked flag and redraws all rows, so the icon
     * turns pressed and the like row stops reacting. On failure, the topic is left unchanged.
     */
    private void likeTopic(final Topic topic, final int position) {

        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> map = new TreeMap<>();
        // The topic id is sent as a string under topic_id.
        map.put("topic_id", topic.getId()+"");
        httpManager.postData(context, "/like/topic/set_like", map, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(context, "+1", Toast.LENGTH_SHORT).show();
                topic.setLike_count(topic.getLike_count() + 1);
                topic.setLiked(true);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String returnInfo) {
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the reply itself, so a list that shifted before the response arrives loses no other
     * reply. On failure, the list is left as it was.
     */
    private void deleteTopicComment(final UserTopicReply userTopicReply,final int position) {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("id",userTopicReply.getId()+"");
        httpManager.postData(context, "/topic/comment/destroy", map, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                userTopicReplies.remove(userTopicReply);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String returnInfo) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On success, the tapped reply gets its like count raised by one (7 becomes 8) and its liked
     * flag set, even if the list was refreshed in the meantime.
     */
    private void likeTopicComment(final UserTopicReply userTopicReply, final int position) {

        TreeMap<String, String> map = new TreeMap<>();
        // The reply's id is sent as a string under comment_id to the comment like endpoint.
        map.put("comment_id", userTopicReply.getId()+"");
        httpManager.postData(context, "/like/comment/set_like", map, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(context, "+1", Toast.LENGTH_SHORT).show();
                userTopicReply.setLike_count(userTopicReply.getLike_count()+1);
                userTopicReply.setLiked(true);
                notifyDataSetChanged();
            }

            @Override
            public void fail(String returnInfo) {
                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
