/*
 * Binds ModifyReqActivity's six requirement TextViews and forwards debounced taps to its handlers.
 * The left toolbar goes to back, the right toolbar text to savaeData, and each row (age, area,
 * height, education, income, birthplace) to its matching change or chose method. Every lookup uses
 * findRequiredView, so a layout without one of these ids fails at bind time instead of leaving a
 * null field. unbind runs the base unbind, then nulls the six TextView fields.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ModifyReqActivity$$ViewBinder<T extends com.meltebex.user.activity.ModifyReqActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class bindings are made first so the toolbar views of BaseActivity are ready before
    // these.
    super.bind(finder, target, source);

    View view;
    // The _txt ids bound as fields are separate from the row ids wired to clicks below. Text is
    // written to one view and taps are taken on another.
    view = finder.findRequiredView(source, R.id.activity_modify_req_age_txt, "field 'activityModifyReqAgeTxt'");
    // castView checks the found view against the field's TextView type and puts the quoted name in
    // the error on a mismatch.
    target.activityModifyReqAgeTxt = finder.castView(view, R.id.activity_modify_req_age_txt, "field 'activityModifyReqAgeTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_area_txt, "field 'activityModifyReqAreaTxt'");
    target.activityModifyReqAreaTxt = finder.castView(view, R.id.activity_modify_req_area_txt, "field 'activityModifyReqAreaTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_edu_txt, "field 'activityModifyReqEduTxt'");
    target.activityModifyReqEduTxt = finder.castView(view, R.id.activity_modify_req_edu_txt, "field 'activityModifyReqEduTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_height_txt, "field 'activityModifyReqHeightTxt'");
    target.activityModifyReqHeightTxt = finder.castView(view, R.id.activity_modify_req_height_txt, "field 'activityModifyReqHeightTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_income_txt, "field 'activityModifyReqIncomeTxt'");
    target.activityModifyReqIncomeTxt = finder.castView(view, R.id.activity_modify_req_income_txt, "field 'activityModifyReqIncomeTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_birthplace_txt, "field 'activityModifyReqBirthplaceTxt'");
    target.activityModifyReqBirthplaceTxt = finder.castView(view, R.id.activity_modify_req_birthplace_txt, "field 'activityModifyReqBirthplaceTxt'");
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    // Debouncing ignores rapid repeat taps, so a double tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // The quoted method name is used only in error messages; the call inside doClick is what links
    // the tap to savaeData.
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'savaeData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.savaeData();
      }
    });
    // The six row listeners call the target directly. Whether a tap has any effect is decided
    // inside each handler, not here.
    view = finder.findRequiredView(source, R.id.activity_modify_req_age, "method 'changeReqAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeReqAge();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_area, "method 'changeReqArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeReqArea();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_height, "method 'changeReqHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeReqHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_edu, "method 'changeReqEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeReqEdu();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_income, "method 'changeReqIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeReqIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_birthplace, "method 'choseBirthPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.choseBirthPlace();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the click listeners set in bind stay attached to their views.
    target.activityModifyReqAgeTxt = null;
    target.activityModifyReqAreaTxt = null;
    target.activityModifyReqEduTxt = null;
    target.activityModifyReqHeightTxt = null;
    target.activityModifyReqIncomeTxt = null;
    target.activityModifyReqBirthplaceTxt = null;
  }
}
