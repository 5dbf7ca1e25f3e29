/*
 * Drives a RecyclerView that shows one topic followed by its comments: adapter position 0 is a
 * header built from the Topic, and each later position n shows comment n - 1 from the list set
 * through setTopicComments. Each comment row also lists some of its child replies, a see-more link
 * when more exist, a like button that posts through HttpManager, and a report menu. Clicks that
 * need the screen, such as replying or loading more replies, are handed to the ITopicDetailView
 * together with the comment's list index. The Context must be an Activity, because the constructor
 * and addImg cast it to read the screen width.
 */
package com.meltebex.topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.topic.entity.Topic;
import com.meltebex.topic.entity.TopicComment;
import com.meltebex.topic.view.ITopicDetailView;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TopicDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Source of the header row; it may be null, in which case bindHeader leaves the header views
   * untouched.
   */
  private Topic topic;
  /**
   * Comments shown from position 1 on; null means the adapter holds only the header. The reference
   * passed to setTopicComments is kept as is, and likeTopicComment updates its entries in place.
   */
  private List<TopicComment> topicComments;
  /**
   * View type codes returned by getItemViewType and matched in onCreateViewHolder; the header type
   * is produced for position 0 only.
   */
  private static int TYEP_HEADER = 0;
  private static int TYPE_PARENT_ITEM = 1;
  private Context context;
  private ITopicDetailView iTopicDetailView;
  /**
   * Resolved blue_text color, used for the clickable nicknames in child reply lines.
   */
  int color;
  /**
   * Square image sizes computed once in the constructor: sItemLp is for a topic with exactly one
   * picture, itemLp for two or more.
   */
  private FrameLayout.LayoutParams itemLp, sItemLp;
  private HttpManager httpManager;

  /**
   * mContext is cast to Activity below, so any Context that is not an Activity throws
   * ClassCastException here.
   */
  public TopicDetailAdapter(Context mContext, ITopicDetailView iTopicDetailView, Topic topic) {
    context = mContext;
    this.topic = topic;
    this.iTopicDetailView = iTopicDetailView;
    color = mContext.getResources().getColor(R.color.blue_text);
    // Both sizes are the screen width minus fixed insets, scaled. For a 1080 px screen with, say,
    // height_50 = 150, height_80 = 240, margin_10 = 30 and margin_4 = 12, w is (int)((1080 - 150 -
    // 60) * 0.32) - 12 = 278 - 12 = 266 and sw is (int)((1080 - 240 - 60) * 0.8) = 624, so a lone
    // picture is drawn much larger than each picture of a group.
    int w = (int) ((Utils.getScreenWidth((Activity) mContext)
        - (Utils.getDimensionPixelOffset(mContext, R.dimen.height_50))
        - Utils.getDimensionPixelOffset(mContext, R.dimen.margin_10) * 2)
        * 0.32) - Utils.getDimensionPixelOffset(mContext, R.dimen.margin_4);  //-margin_4
    int sw = (int) ((Utils.getScreenWidth((Activity) mContext)
        - (Utils.getDimensionPixelOffset(mContext, R.dimen.height_80))
        - Utils.getDimensionPixelOffset(mContext, R.dimen.margin_10) * 2) * 0.8);
    itemLp = new FrameLayout.LayoutParams(w, w);

    sItemLp = new FrameLayout.LayoutParams(sw, sw);

    httpManager = new HttpManager();
  }

  /**
   * Replaces the whole comment list and redraws every row; passing null leaves only the header.
   */
  public void setTopicComments(List<TopicComment> topicComments) {
    this.topicComments = topicComments;
    notifyDataSetChanged();
  }

  /**
   * Redraws the header row alone, since the topic is always bound at position 0.
   */
  public void setTopic(Topic topic) {
    this.topic = topic;
    notifyItemChanged(0);
  }

  /**
   * Returns the adapter's own list, so changes made through it appear only after a notify call.
   */
  public List<TopicComment> getTopicComments() {
    return this.topicComments;
  }

  /**
   * Position 0 is the header; every other position is a comment row.
   */
  @Override public int getItemViewType(int position) {
    return position == 0 ? TYEP_HEADER : TYPE_PARENT_ITEM;
  }

  /**
   * Returns null for any view type other than the two codes, which getItemViewType never produces.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    if (viewType == TYEP_HEADER) {
      holder = new HeaderHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_post_detail_header, parent, false));
    } else if (viewType == TYPE_PARENT_ITEM) {
      holder = new ParentHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_post_detail_parent, parent, false));
    }
    return holder;
  }

  /**
   * Comment rows are offset by one because the header takes position 0: adapter position 3 shows
   * topicComments.get(2).
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ParentHolder) {
      bindParentHolder((ParentHolder) holder, (position - 1));
    }
    if (holder instanceof HeaderHolder) {
      bindHeader((HeaderHolder) holder, position);
    }
  }

  /**
   * position here is the comment's index in topicComments, not the adapter position, and the same
   * index is handed to likeTopicComment and to the ITopicDetailView callbacks. Each view state is
   * set on both branches because RecyclerView reuses holders, so a value left from an earlier
   * comment would otherwise show through.
   */
  private void bindParentHolder(ParentHolder holder, final int position) {
    final TopicComment topicComment = topicComments.get(position);
    if (topicComment.isLiked()) {
      holder.likeImg.setImageResource(R.mipmap.ic_like_pressed);
    } else {
      holder.likeImg.setImageResource(R.mipmap.ic_like_normal);
    }
    // A new listener replaces the one from the holder's previous comment on each bind, so a tap
    // always likes the comment currently shown.
    holder.likeLay.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        likeTopicComment(topicComment, position);
      }
    });
    final UserInfo userInfo = topicComment.getUser();
    holder.nickName.setText(userInfo.getNickname());
    holder.time.setText(topicComment.getPretty_time());
    holder.content.setText(topicComment.getContent());
    holder.likeCount.setText(String.valueOf(topicComment.getLike_count()));
    ImageLoader.getInstance().displayImage(userInfo.getAvatar(), holder.avatar);

    // Compares the poster's id, as a string, with the signed-in account id: a match opens
    // MyHomepageActivity, anything else opens UserHomepageActivity, both carrying the UserInfo
    // under the extra "user".
    holder.avatar.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String cid = String.valueOf(userInfo.getId());
        if (TextUtils.equals(cid, AccountInfoConfig.getId(context))) {
          Intent intent = new Intent(context, MyHomepageActivity.class);
          intent.putExtra("user", userInfo);
          context.startActivity(intent);
        } else {
          Intent intent = new Intent(context, UserHomepageActivity.class);
          intent.putExtra("user", userInfo);
          context.startActivity(intent);
        }
      }
    });

    if (userInfo.isVerified()) {
      holder.trendImg.setVisibility(View.VISIBLE);
    } else {
      holder.trendImg.setVisibility(View.GONE);
    }
    // The reply area is shown only when the comment has at least one child; a null or empty child
    // list hides it.
    if (topicComment.getChilds() != null && topicComment.getChilds().size() > 0) {
      holder.commentLay.setVisibility(View.VISIBLE);
    } else {
      holder.commentLay.setVisibility(View.GONE);
    }
    //--评论以及子评论
    holder.commentChildLay.removeAllViews();
    // Counts child rows added so far; after the third one the loop stops unless the comment is
    // flagged isAll.
    int index = 0;
    if (topicComment.getChilds() != null && topicComment.getChilds().size() > 0) {
      for (final TopicComment child : topicComment.getChilds()) {
        // Inflated with no parent, so layout params on the child layout's root are not applied and
        // addView gives the view the container's defaults.
        View childView = LayoutInflater.from(context).inflate(R.layout.item_post_detail_child, null);
        TextView childText = (TextView) childView.findViewById(R.id.item_post_comment_child);
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(context, childText);
        // In both branches only the poster's nickname is clickable, drawn in the blue color and
        // opening the profile by the same own-id check as the avatar; the time is appended in gray
        // at size 11 after three spaces.
        if (child.getTo_user() != null) {
          //用户名+  回复 + 用户名 + 评论 + 时间
          simplifySpanBuild.appendSpecialUnit(
              new SpecialTextUnit(child.getUser().getNickname(), color).setSpecialClickableUnit(
                  new SpecialClickableUnit(new OnClickableSpanListener() {
                    @Override public void onClick(TextView tv, String clickText) {
                      String cid = String.valueOf(child.getUser().getId());
                      if (TextUtils.equals(cid, AccountInfoConfig.getId(context))) {
                        Intent intent = new Intent(context, MyHomepageActivity.class);
                        intent.putExtra("user", child.getUser());
                        context.startActivity(intent);
                      } else {
                        Intent intent = new Intent(context, UserHomepageActivity.class);
                        intent.putExtra("user", child.getUser());
                        context.startActivity(intent);
                      }
                    }
                  }))).appendNormalText("回复").appendNormalText(child.getTo_user().getNickname())
              .appendNormalText(" : " + child.getContent())
              .appendSpecialUnit(new SpecialTextUnit("   " + child.getPretty_time(), Color.GRAY,
                  11));
        } else {
          //用户名+ 评论 + 时间
          simplifySpanBuild.appendSpecialUnit(
              new SpecialTextUnit(child.getUser().getNickname(), color).setSpecialClickableUnit(
                  new SpecialClickableUnit(new OnClickableSpanListener() {
                    @Override public void onClick(TextView tv, String clickText) {
                      String cid = String.valueOf(child.getUser().getId());
                      if (TextUtils.equals(cid, AccountInfoConfig.getId(context))) {
                        Intent intent = new Intent(context, MyHomepageActivity.class);
                        intent.putExtra("user", child.getUser());
                        context.startActivity(intent);
                      } else {
                        Intent intent = new Intent(context, UserHomepageActivity.class);
                        intent.putExtra("user", child.getUser());
                        context.startActivity(intent);
                      }
                    }
                  }))).appendNormalText(" : " + child.getContent())
              .appendSpecialUnit(new SpecialTextUnit("   " + child.getPretty_time(), Color.GRAY,
                  11));
        }
        childText.setText(simplifySpanBuild.build());
        // Tapping a reply line asks the view to reply to that child, passing the parent comment's
        // index rather than the child's.
        childText.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            iTopicDetailView.sendReplyComment(child, position);
          }
        });
        holder.commentChildLay.addView(childView);
        index++;
        // Because index is checked after the add, the break comes right after the third child:
        // with five children and isAll false, rows one to three are shown; with isAll true, all
        // five are.
        if (index > 2) {
          if (topicComment.isAll()) {
            continue;
          } else {
            break;
          }
        }
      }
      //查看更多
      if (topicComment.getComment_count() > 3) {
        if (!topicComment.isAll()) {
          final View seeMore =
              LayoutInflater.from(context).inflate(R.layout.item_post_detail_see, null);
          final TextView more = (TextView) seeMore.findViewById(R.id.item_post_detail_more);
          int cc;
          if (topicComment.getChilds().size() > 3) {
            cc = topicComment.getChilds().size() - 3;
          } else {
            cc = topicComment.getComment_count() - topicComment.getChilds().size();
          }
          more.setText("更多" + cc + "个评论...");
          holder.commentChildLay.addView(seeMore);
          seeMore.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // Loading the remaining replies is left to the view, which receives the comment and
              // its list index.
              iTopicDetailView.sendSeeMore(topicComment, position);
            }
          });
        }
      }
    }
    // Tapping the row body starts a reply to the top-level comment itself.
    holder.lay.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        iTopicDetailView.sendReplyComment(topicComment, position);
      }
    });
    // The overflow icon opens the report menu; no comment id is passed to it.
    holder.more.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showDialog();
      }
    });
  }

  /**
   * Does nothing when topic is null, so the header keeps whatever the inflated layout or an
   * earlier bind left in it. The position argument is not read.
   */
  private void bindHeader(HeaderHolder holder, int position) {
    if (topic != null) {
      final UserInfo userInfo = topic.getUser();
      // The listener is set for anonymous topics too, but the check inside makes the tap do
      // nothing when the topic is anonymous or has no user.
      holder.avatar.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (!(topic.is_anonymous() || userInfo == null)) {
            //自己To我的页面  别人To别人的TA界面
            String cid = String.valueOf(userInfo.getId());
            if (TextUtils.equals(cid, AccountInfoConfig.getId(context))) {
              Intent intent = new Intent(context, MyHomepageActivity.class);
              intent.putExtra("user", userInfo);
              context.startActivity(intent);
            } else {
              Intent intent = new Intent(context, UserHomepageActivity.class);
              intent.putExtra("user", topic.getUser());
              context.startActivity(intent);
            }
          }
        }
      });
      holder.time.setText(topic.getPretty_time());
      //用户信息
      if (topic.is_anonymous() || userInfo == null) {
        // Anonymous topics and topics without a user hide every profile detail and show a plain
        // colored avatar with the anonymous text, so no UserInfo field is read on this path.
        holder.age.setVisibility(View.GONE);
        holder.trendImg.setVisibility(View.GONE);
        holder.lable.setVisibility(View.GONE);
        holder.genderImg.setVisibility(View.GONE);
        holder.genderLay.setVisibility(View.GONE);
        holder.avatar.setImageResource(R.color.anonymous_color);
        holder.amousTxt.setVisibility(View.VISIBLE);
        holder.nickname.setText("匿名");
      } else {
        // Every profile view is first made visible, undoing what an anonymous topic set on a
        // reused holder; the checks below may hide trendImg and lable again.
        holder.amousTxt.setVisibility(View.GONE);
        holder.age.setVisibility(View.VISIBLE);
        holder.trendImg.setVisibility(View.VISIBLE);
        holder.lable.setVisibility(View.VISIBLE);
        holder.genderImg.setVisibility(View.VISIBLE);
        holder.genderLay.setVisibility(View.VISIBLE);
        //加载头像
        ImageLoader.getInstance()
            .displayImage(userInfo.getAvatar(), holder.avatar,
                BaseActivity.getDisplayImageOptions());
        //姓名
        holder.nickname.setText(userInfo.getNickname());
        //男或女
        if (userInfo.getGender() == 1) {
          // Only a gender of 1 takes the blue male styling; 0 or any other value falls to the pink
          // female styling.
          holder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
          holder.lable.setBackgroundResource(R.drawable.impression_blue_bg);
          holder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
          holder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
          holder.lable.setBackgroundResource(R.drawable.impression_pink_bg);
          holder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }
        //是否认证
        if (userInfo.isVerified()) {
          holder.trendImg.setVisibility(View.VISIBLE);
        } else {
          holder.trendImg.setVisibility(View.GONE);
        }
        //是否有信任的人印象
        if (TextUtils.isEmpty(userInfo.getTalent())) {
          // TextUtils.isEmpty treats null and an empty string alike, so a missing talent hides the
          // label.
          holder.lable.setVisibility(View.GONE);
        } else {
          holder.lable.setVisibility(View.VISIBLE);
          holder.lable.setText(userInfo.getTalent());
        }
        //年龄
        holder.age.setText(userInfo.getAge() + "岁");
      }
      //内容
      if (topic.getComment_count() == 0) {
        // With a comment count of 0, both the divider and the count text are hidden.
        holder.divider.setVisibility(View.GONE);
        holder.commentCount.setVisibility(View.GONE);
      } else {
        holder.divider.setVisibility(View.VISIBLE);
        holder.commentCount.setVisibility(View.VISIBLE);
        holder.commentCount.setText("评论（" + topic.getComment_count() + "）");
      }
      holder.content.setText(topic.getContent());
      //图片
      holder.imglay.removeAllViews();
      // imglay is emptied just before this, so a rebind after setTopic does not stack a second set
      // of pictures onto the first.
      if (topic.getPics() != null && topic.getPics().size() > 0) {
        addImg(topic.getPics(), holder.imglay);
      }
    }
  }

  /**
   * Adds one inflated photo view per URL to imgLay, in list order; the caller clears imgLay first.
   * Every ImageView added in one call shares the same LayoutParams instance.
   */
  private void addImg(final List<String> pics, LinearLayout imgLay) {
    FrameLayout.LayoutParams lp = itemLp;
    if (pics.size() == 1) {
      lp = sItemLp;
    } else {
      lp = itemLp;
    }
    if (pics.size() > 3) {
    }
    for (int i = 0; i < pics.size(); i++) {
      final int index = i;
      final String pic = pics.get(i);
      View picView =
          LayoutInflater.from(context).inflate(R.layout.item_post_detail_photo_img, null);
      ImageView imageView = (ImageView) picView.findViewById(R.id.item_photo_img);
      imageView.setLayoutParams(lp);
      imageView.setMaxWidth(Utils.getScreenWidth((Activity) context) + 100);
      ImageLoader.getInstance()
          .displayImage(pic, imageView, BaseActivity.getDisplayImageOptions(R.color.gray));
      // Tapping any picture opens the photo viewer on a new copy of the full URL list, starting at
      // that picture's index: tapping the second of three opens at index 1.
      picView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          ArrayList<String> photos = new ArrayList<String>();
          for (String url : pics) {
            photos.add(url);
          }
          Utils.startPhotoView(context, photos, index);
        }
      });
      imgLay.addView(picView);
    }
  }

  /**
   * One extra row for the header, so a null or empty list gives 1 and three comments give 4.
   */
  @Override public int getItemCount() {
    return topicComments == null ? 1 : topicComments.size() + 1;
  }

  class HeaderHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.post_detail_header_avatar) RoundedImageView avatar;
    @Bind(R.id.post_detail_header_trends_img) ImageView trendImg;
    @Bind(R.id.post_detail_header_nickname) TextView nickname;
    @Bind(R.id.item_user_post_time) TextView time;
    @Bind(R.id.post_detail_header_gender_lay) LinearLayout genderLay;
    @Bind(R.id.post_detail_header_gender_img) ImageView genderImg;
    @Bind(R.id.post_detail_header_age) TextView age;
    @Bind(R.id.post_detail_header_user_lable) TextView lable;
    @Bind(R.id.post_detail_header_content) TextView content;
    @Bind(R.id.post_detail_header_img) LinearLayout imglay;
    @Bind(R.id.post_detail_header_comment_count_text) TextView commentCount;
    @Bind(R.id.post_detail_header_comment_divider) View divider;
    @Bind(R.id.item_post_amoustxt) TextView amousTxt;

    public HeaderHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holds one comment row's views, filled by ButterKnife.bind the same way when the holder is
   * built.
   */
  class ParentHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.item_user_post_comment_avatar) RoundedImageView avatar;
    @Bind(R.id.item_user_post_comment_nickname) TextView nickName;
    @Bind(R.id.item_user_post_comment_time) TextView time;
    @Bind(R.id.item_user_post_comment_trends_img) ImageView trendImg;
    @Bind(R.id.item_user_post_comment_like_lay) LinearLayout likeLay;
    @Bind(R.id.item_user_post_comment_like_img) ImageView likeImg;
    @Bind(R.id.item_user_post_comment_like_count) TextView likeCount;
    @Bind(R.id.item_user_post_comment_content) TextView content;
    @Bind(R.id.item_post_detail_parent_comment_lay) LinearLayout commentLay;
    @Bind(R.id.item_post_detail_child_comment_lay) LinearLayout commentChildLay;
    @Bind(R.id.item_post_detail_lay) RelativeLayout lay;
    @Bind(R.id.item_post_detail_comment_parent_more) ImageView more;

    public ParentHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * 弹出举报Dialog
   */
  private void showDialog() {
    // The single entry at position 0 leads to the report-type menu; the callback ignores any other
    // position.
    String[] array = { "举报" };
    ActionDialog actionDialog = new ActionDialog(context, array, new ActionDialog.OnActionCallback() {
      @Override public void actionClick(int position) {
        if (position == 0) {
          showTypeDialog();
        }
      }
    });
    actionDialog.show();
  }

  /**
   * 弹出选择举报类型dialog
   */
  private void showTypeDialog() {
    String[] array = { "广告信息", "政治有害类", "淫秽色情", "男性发言", "其他有害类" };
    ActionDialog actionDialog = new ActionDialog(context, array, new ActionDialog.OnActionCallback() {
      @Override public void actionClick(int position) {
        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
      }
    });
    actionDialog.show();
  }

  /**
   * Posts comment_id to /like/comment/set_like. On success it adds 1 to the tapped comment's like
   * count, marks it liked and rebinds all rows.
   */
  private void likeTopicComment(final TopicComment topicComment, final int position) {
    // The request body holds only comment_id.
    TreeMap<String, String> treeMap = new TreeMap<>();
    treeMap.put("comment_id", "" + topicComment.getId());

    httpManager.postData(context, "/like/comment/set_like", treeMap, new HttpManager.OnHttpCallback() {
      @Override public void success(String data) {
        // data is not read; the new count and liked state come from the local object, and
        // notifyDataSetChanged redraws the row with the pressed icon.
        Toast.makeText(context, "+1", Toast.LENGTH_SHORT).show();
        topicComment.setLike_count(topicComment.getLike_count() + 1);
        topicComment.setLiked(true);
        notifyDataSetChanged();
      }

      @Override public void fail(String msg) {
        // On failure the comment is left unchanged and msg is shown as given.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
      }
    });
  }
}
