/*
 * Wires the publish-topic screen's views and handlers into a PublishTopicActivity. bind first lets
 * the parent binder do its part, then finds the text field, photo flow layout and anonymous
 * checkbox in source and stores them in the target's fields. It also attaches listeners that
 * forward checkbox changes to isAnonymous and toolbar clicks to goBack and postInfo. unbind clears
 * the three view fields after the parent has unbound.
 */
package com.meltebex.topic.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

import org.apmem.tools.layouts.FlowLayout;

public class PublishTopicActivity$$ViewBinder<T extends PublishTopicActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and the
    // quoted text names the field or method in that message.
    view = finder.findRequiredView(source, R.id.activity_publish_edit, "field 'activityPublishEdit'");
    target.activityPublishEdit = finder.castView(view, R.id.activity_publish_edit, "field 'activityPublishEdit'");
    view = finder.findRequiredView(source, R.id.activity_publish_photos_lay, "field 'activityPublishPhotosLay'");
    target.activityPublishPhotosLay = finder.castView(view, R.id.activity_publish_photos_lay, "field 'activityPublishPhotosLay'");
    view = finder.findRequiredView(source, R.id.activity_publish_anonymous_check, "field 'activityPublishAnonymousCheck' and method 'isAnonymous'");
    target.activityPublishAnonymousCheck = finder.castView(view, R.id.activity_publish_anonymous_check, "field 'activityPublishAnonymousCheck'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // p1 is the new checked state, passed on unchanged so the presenter's anonymous flag
          // follows the checkbox.
          target.isAnonymous(p1);
        }
      });
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // re-enabled, so a quick double tap does not call goBack or postInfo twice.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
       }
      });
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'postInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.postInfo();
       }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared; the listeners set in bind stay on the views themselves.
    target.activityPublishEdit = null;
    target.activityPublishPhotosLay = null;
    target.activityPublishAnonymousCheck = null;
  }
}
