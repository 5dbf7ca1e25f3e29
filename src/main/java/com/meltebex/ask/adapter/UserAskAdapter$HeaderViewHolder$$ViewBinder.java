/*
 * Attaches the profile header's seven views to its holder: bind finds each id in the source, casts
 * it to the field's declared type and stores it, and unbind nulls the same seven fields. The
 * header adapter fills these fields later, so they must be bound before any of them is used.
 */
package com.meltebex.ask.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltebex.R;

public class UserAskAdapter$HeaderViewHolder$$ViewBinder<T extends UserAskAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_feed_trends_avatar, "field 'itemFeedTrendsAvatar'");
    target.itemFeedTrendsAvatar = finder.castView(view, R.id.item_feed_trends_avatar, "field 'itemFeedTrendsAvatar'");
    // The ids and field names spelled with a doubled i must match the layout and holder exactly.
    // Any id missing from the inflated header makes bind fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.iitem_feed_trends_name, "field 'iitemFeedTrendsName'");
    target.iitemFeedTrendsName = finder.castView(view, R.id.iitem_feed_trends_name, "field 'iitemFeedTrendsName'");
    view = finder.findRequiredView(source, R.id.iitem_feed_trends_gender_img, "field 'iitemFeedTrendsGenderImg'");
    target.iitemFeedTrendsGenderImg = finder.castView(view, R.id.iitem_feed_trends_gender_img, "field 'iitemFeedTrendsGenderImg'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_age, "field 'itemFeedTrendsAge'");
    target.itemFeedTrendsAge = finder.castView(view, R.id.item_feed_trends_age, "field 'itemFeedTrendsAge'");
    view = finder.findRequiredView(source, R.id.item_feed_trends_impression_count, "field 'itemFeedTrendsImpressionCount'");
    target.itemFeedTrendsImpressionCount = finder.castView(view, R.id.item_feed_trends_impression_count, "field 'itemFeedTrendsImpressionCount'");
    // The question-count text sits in the same header layout, so it is looked up from the same
    // source as the profile views.
    view = finder.findRequiredView(source, R.id.question_header_txt, "field 'questionCount'");
    target.questionCount = finder.castView(view, R.id.question_header_txt, "field 'questionCount'");
    view = finder.findRequiredView(source, R.id.item_trend_gender_lay, "field 'trendGenderLay'");
    target.trendGenderLay = finder.castView(view, R.id.item_trend_gender_lay, "field 'trendGenderLay'");
  }

  @Override public void unbind(T target) {
    target.itemFeedTrendsAvatar = null;
    target.iitemFeedTrendsName = null;
    target.iitemFeedTrendsGenderImg = null;
    target.itemFeedTrendsAge = null;
    target.itemFeedTrendsImpressionCount = null;
    target.questionCount = null;
    target.trendGenderLay = null;
  }
}
