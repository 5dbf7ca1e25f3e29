/*
 * Binds the seven view fields of MyCritiqueAdapter.ViewHolder to views in an inflated row and
 * clears them again. MyCritiqueAdapter.ViewHolder reaches this binder through the ButterKnife.bind
 * call in its constructor.
 */
package com.meltebex.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

import org.apmem.tools.layouts.FlowLayout;

public class MyCritiqueAdapter$ViewHolder$$ViewBinder<T extends MyCritiqueAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in the source view and cast to its field's type. A missing id or a wrong
   * view type makes the call fail and name the quoted field, so a changed layout is caught at the
   * first bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_impression_avatar, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, R.id.item_impression_avatar, "field 'roundedImageView'");
    view = finder.findRequiredView(source, R.id.item_impression_name, "field 'itemImpressionName'");
    target.itemImpressionName = finder.castView(view, R.id.item_impression_name, "field 'itemImpressionName'");
    view = finder.findRequiredView(source, R.id.item_impression_img, "field 'itemImpressionImg'");
    target.itemImpressionImg = finder.castView(view, R.id.item_impression_img, "field 'itemImpressionImg'");
    view = finder.findRequiredView(source, R.id.item_impression_relation, "field 'itemImpressionRelation'");
    target.itemImpressionRelation = finder.castView(view, R.id.item_impression_relation, "field 'itemImpressionRelation'");
    view = finder.findRequiredView(source, R.id.item_impression_flow, "field 'itemImpressionFlow'");
    target.itemImpressionFlow = finder.castView(view, R.id.item_impression_flow, "field 'itemImpressionFlow'");
    view = finder.findRequiredView(source, R.id.item_impression_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.item_impression_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.item_impression_hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.item_impression_hint, "field 'hint'");
  }

  @Override
  public void unbind(T target) {
    target.roundedImageView = null;
    target.itemImpressionName = null;
    target.itemImpressionImg = null;
    target.itemImpressionRelation = null;
    target.itemImpressionFlow = null;
    target.comment = null;
    target.hint = null;
  }
}
