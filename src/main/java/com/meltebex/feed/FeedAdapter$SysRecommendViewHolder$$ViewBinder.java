/*
 * Wires the twelve views of one recommendation row into a SysRecommendViewHolder and releases them
 * again. ButterKnife.bind(this, itemView) in the holder's constructor reaches bind. Bind looks up
 * each view by its R.id under the given source view, casts it to the field's declared type and
 * stores it on the holder. Unbind sets the same twelve fields back to null. Each id here must
 * match the @Bind annotation on its field, or the holder gets the wrong view.
 */
package com.meltebex.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class FeedAdapter$SysRecommendViewHolder$$ViewBinder<T extends FeedAdapter.SysRecommendViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is one lookup followed by one cast. The quoted string only names the field
   * in the error ButterKnife raises: a missing id fails in findRequiredView, and a view of another
   * type fails in castView. The order of the pairs does not matter, since no lookup depends on an
   * earlier one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_feed_trends_avatar, "field 'itemFeedTrendsAvatar'");
    target.itemFeedTrendsAvatar = (RoundedImageView) finder.castView(view, R.id.item_feed_trends_avatar, "field 'itemFeedTrendsAvatar'");
    view = finder.findRequiredView(source, R.id.iitem_feed_trends_name, "field 'iitemFeedTrendsName'");
    target.iitemFeedTrendsName = (TextView) finder.castView(view, R.id.iitem_feed_trends_name, "field 'iitemFeedTrendsName'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_img, "field 'itemFeedTrendsImg'");
    target.itemFeedTrendsImg = (ImageView) finder.castView(view, R.id.item_feed_trends_img, "field 'itemFeedTrendsImg'");
    view = finder.findRequiredView(source, R.id.item_trend_gender_lay, "field 'genderLay'");
    target.genderLay = (LinearLayout) finder.castView(view, R.id.item_trend_gender_lay, "field 'genderLay'");
    view = finder.findRequiredView(source, R.id.iitem_feed_trends_gender_img, "field 'iitemFeedTrendsGenderImg'");
    target.iitemFeedTrendsGenderImg = (ImageView) finder.castView(view, R.id.iitem_feed_trends_gender_img, "field 'iitemFeedTrendsGenderImg'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_age, "field 'itemFeedTrendsAge'");
    target.itemFeedTrendsAge = (TextView) finder.castView(view, R.id.item_feed_trends_age, "field 'itemFeedTrendsAge'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_impression_count, "field 'itemFeedTrendsImpressionCount'");
    target.itemFeedTrendsImpressionCount = (TextView) finder.castView(view, R.id.item_feed_trends_impression_count, "field 'itemFeedTrendsImpressionCount'");
    // These two ids bind the row's reason text and its large picture. The adapter sets both on
    // every bind, so they must resolve in the item_feed_sys_recommend layout.
    view = finder.findRequiredView(source, R.id.item_feed_sysrecommend_txt, "field 'expandTextView'");
    target.expandTextView = (TextView) finder.castView(view, R.id.item_feed_sysrecommend_txt, "field 'expandTextView'");
    view = finder.findRequiredView(source, R.id.item_feed_sysrecommend_pic, "field 'itemFeedTrendsSinglePic'");
    target.itemFeedTrendsSinglePic = (ImageView) finder.castView(view, R.id.item_feed_sysrecommend_pic, "field 'itemFeedTrendsSinglePic'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_relation, "field 'itemFeedTrendsRelation'");
    target.itemFeedTrendsRelation = (TextView) finder.castView(view, R.id.item_feed_trends_relation, "field 'itemFeedTrendsRelation'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_lay, "field 'feedLay'");
    target.feedLay = (LinearLayout) finder.castView(view, R.id.item_feed_trends_lay, "field 'feedLay'");
    view = finder.findRequiredView(source, R.id.item_feed_trend_follow_txt, "field 'followLay'");
    target.followLay = (TextView) finder.castView(view, R.id.item_feed_trend_follow_txt, "field 'followLay'");
  }

  /**
   * Clearing each field drops the holder's references to the row's views. The fields nulled here
   * must be the same ones bind fills, or a stale view stays referenced.
   */
  @Override public void unbind(T target) {
    target.itemFeedTrendsAvatar = null;
    target.iitemFeedTrendsName = null;
    target.itemFeedTrendsImg = null;
    target.genderLay = null;
    target.iitemFeedTrendsGenderImg = null;
    target.itemFeedTrendsAge = null;
    target.itemFeedTrendsImpressionCount = null;
    target.expandTextView = null;
    target.itemFeedTrendsSinglePic = null;
    target.itemFeedTrendsRelation = null;
    target.feedLay = null;
    target.followLay = null;
  }
}
