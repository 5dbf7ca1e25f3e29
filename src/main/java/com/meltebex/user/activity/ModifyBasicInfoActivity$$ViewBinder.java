/*
 * Connects the profile-editing screen's layout to its activity. bind looks up each view by
 * resource id, stores it in the matching activity field and, for tappable rows, attaches a click
 * listener that calls one of the activity's handler methods. Most profile rows come as a pair: a
 * TextView showing the current value and a container that reacts to taps. bind runs after the base
 * binder has done its own binding, and unbind later clears every field that bind assigned, so the
 * activity stops holding view references.
 */
package com.meltebex.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

/**
 * The type parameter T lets a subclass of ModifyBasicInfoActivity reuse this binding. The base
 * binder handles whatever views BaseActivity itself declares.
 */
public class ModifyBasicInfoActivity$$ViewBinder<T extends ModifyBasicInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The finder hides where views are looked up, and source is the object searched. target receives
   * both the fields and the click callbacks. Each descriptive string is used only by ButterKnife
   * to build its error message when an id is absent from the layout or the view has the wrong
   * type. A missing required view therefore fails here at bind time rather than later as a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first, so its state is in place before the subclass fields are filled.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each setOnClickListener call must directly follow the
    // lookup of its own row, or the listener would land on whichever view was fetched last.
    View view;
    // This view only displays the nickname and gets no listener; the tap target is the surrounding
    // row bound next.
    view = finder.findRequiredView(source, R.id.activity_modify_nickname_txt, "field 'activityModifyNicknameTxt'");
    target.activityModifyNicknameTxt = finder.castView(view, R.id.activity_modify_nickname_txt, "field 'activityModifyNicknameTxt'");
    // The description names both the field and the handler, so an error at this id points at both
    // uses.
    view = finder.findRequiredView(source, R.id.activity_modify_nickname, "field 'activityModifyNickname' and method 'changeNickname'");
    target.activityModifyNickname = finder.castView(view, R.id.activity_modify_nickname, "field 'activityModifyNickname'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // starts one editor or picker instead of two. The listener only forwards the click; any isMe
    // check happens inside the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final and captured by the listener, so the view keeps calling this activity
        // even after unbind has cleared its fields.
        target.changeNickname();
      }
    });
    // The same text-plus-row pattern repeats for age, area, height, income, education, school,
    // job, company, position, constellation, house, car and weight. Only the ids, field names and
    // handler names change.
    view = finder.findRequiredView(source, R.id.activity_modify_age_txt, "field 'activityModifyAgeTxt'");
    target.activityModifyAgeTxt = finder.castView(view, R.id.activity_modify_age_txt, "field 'activityModifyAgeTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_age, "field 'activityModifyAge' and method 'changeAge'");
    target.activityModifyAge = finder.castView(view, R.id.activity_modify_age, "field 'activityModifyAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeAge();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_area_txt, "field 'activityModifyAreaTxt'");
    target.activityModifyAreaTxt = finder.castView(view, R.id.activity_modify_area_txt, "field 'activityModifyAreaTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_area, "field 'activityModifyArea' and method 'changeArea'");
    target.activityModifyArea = finder.castView(view, R.id.activity_modify_area, "field 'activityModifyArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeArea();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_height_txt, "field 'activityModifyHeightTxt'");
    target.activityModifyHeightTxt = finder.castView(view, R.id.activity_modify_height_txt, "field 'activityModifyHeightTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_height, "field 'activityModifyHeight' and method 'changeHeight'");
    target.activityModifyHeight = finder.castView(view, R.id.activity_modify_height, "field 'activityModifyHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_income_txt, "field 'activityModifyIncomeTxt'");
    target.activityModifyIncomeTxt = finder.castView(view, R.id.activity_modify_income_txt, "field 'activityModifyIncomeTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_income, "field 'activityModifyIncome' and method 'changeIncome'");
    target.activityModifyIncome = finder.castView(view, R.id.activity_modify_income, "field 'activityModifyIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_edu_txt, "field 'activityModifyEduTxt'");
    target.activityModifyEduTxt = finder.castView(view, R.id.activity_modify_edu_txt, "field 'activityModifyEduTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_edu, "field 'activityModifyEdu' and method 'changeEdu'");
    target.activityModifyEdu = finder.castView(view, R.id.activity_modify_edu, "field 'activityModifyEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeEdu();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_school_txt, "field 'activityModifySchoolTxt'");
    target.activityModifySchoolTxt = finder.castView(view, R.id.activity_modify_school_txt, "field 'activityModifySchoolTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_school, "field 'activityModifySchool' and method 'changeSchool'");
    target.activityModifySchool = finder.castView(view, R.id.activity_modify_school, "field 'activityModifySchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeSchool();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_job_txt, "field 'activityModifyJobTxt'");
    target.activityModifyJobTxt = finder.castView(view, R.id.activity_modify_job_txt, "field 'activityModifyJobTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_job, "field 'activityModifyJob' and method 'changeJob'");
    target.activityModifyJob = finder.castView(view, R.id.activity_modify_job, "field 'activityModifyJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeJob();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_company_txt, "field 'activityModifyCompanyTxt'");
    target.activityModifyCompanyTxt = finder.castView(view, R.id.activity_modify_company_txt, "field 'activityModifyCompanyTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_company, "field 'activityModifyCompany' and method 'changeCompany'");
    target.activityModifyCompany = finder.castView(view, R.id.activity_modify_company, "field 'activityModifyCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_position_txt, "field 'activityModifyPositionTxt'");
    target.activityModifyPositionTxt = finder.castView(view, R.id.activity_modify_position_txt, "field 'activityModifyPositionTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_position, "field 'activityModifyPosition' and method 'changePosition'");
    target.activityModifyPosition = finder.castView(view, R.id.activity_modify_position, "field 'activityModifyPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePosition();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_constellation_txt, "field 'activityModifyConstellationTxt'");
    target.activityModifyConstellationTxt = finder.castView(view, R.id.activity_modify_constellation_txt, "field 'activityModifyConstellationTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_constellation, "field 'activityModifyConstellation' and method 'changeConstellation'");
    target.activityModifyConstellation = finder.castView(view, R.id.activity_modify_constellation, "field 'activityModifyConstellation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeConstellation();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_house_txt, "field 'activityModifyHouseTxt'");
    target.activityModifyHouseTxt = finder.castView(view, R.id.activity_modify_house_txt, "field 'activityModifyHouseTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_house, "field 'activityModifyHouse' and method 'changeHouse'");
    target.activityModifyHouse = finder.castView(view, R.id.activity_modify_house, "field 'activityModifyHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeHouse();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_car_txt, "field 'activityModifyCarTxt'");
    target.activityModifyCarTxt = finder.castView(view, R.id.activity_modify_car_txt, "field 'activityModifyCarTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_car, "field 'activityModifyCar' and method 'changeCar'");
    target.activityModifyCar = finder.castView(view, R.id.activity_modify_car, "field 'activityModifyCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeCar();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_weight_txt, "field 'activityModifyWeightTxt'");
    target.activityModifyWeightTxt = finder.castView(view, R.id.activity_modify_weight_txt, "field 'activityModifyWeightTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_weight, "field 'activityModifyWeight' and method 'changeWeight'");
    target.activityModifyWeight = finder.castView(view, R.id.activity_modify_weight, "field 'activityModifyWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeWeight();
      }
    });
    // The birthplace text is bound here, but its clickable row is bound further down, after the
    // inline edit views.
    view = finder.findRequiredView(source, R.id.activity_modify_birthplace_txt, "field 'activityModifyBirthplaceTxt'");
    target.activityModifyBirthplaceTxt = finder.castView(view, R.id.activity_modify_birthplace_txt, "field 'activityModifyBirthplaceTxt'");
    // The layouts and EditTexts that follow belong to the inline editors for school, company and
    // nickname. Their containers get no listeners, because the activity shows or hides them itself
    // and typing goes straight to the EditTexts.
    view = finder.findRequiredView(source, R.id.activity_modify_school_edit_lay, "field 'schoolEditLay'");
    target.schoolEditLay = finder.castView(view, R.id.activity_modify_school_edit_lay, "field 'schoolEditLay'");
    view = finder.findRequiredView(source, R.id.activity_modify_school_edit, "field 'schoolEdit'");
    target.schoolEdit = finder.castView(view, R.id.activity_modify_school_edit, "field 'schoolEdit'");
    view = finder.findRequiredView(source, R.id.activity_modify_commpany_edit_lay, "field 'companyEditLay'");
    target.companyEditLay = finder.castView(view, R.id.activity_modify_commpany_edit_lay, "field 'companyEditLay'");
    view = finder.findRequiredView(source, R.id.activity_modify_commpany_edit, "field 'companyEdit'");
    target.companyEdit = finder.castView(view, R.id.activity_modify_commpany_edit, "field 'companyEdit'");
    view = finder.findRequiredView(source, R.id.activity_modify_nickname_edit, "field 'activityModifyNicknameEdit'");
    target.activityModifyNicknameEdit = finder.castView(view, R.id.activity_modify_nickname_edit, "field 'activityModifyNicknameEdit'");
    // The image next to the nickname input clears that field through nameX. The school and company
    // inputs have matching clear buttons bound below.
    view = finder.findRequiredView(source, R.id.activity_modify_nickname_edit_x, "field 'activityModifyNicknameEditX' and method 'nameX'");
    target.activityModifyNicknameEditX = finder.castView(view, R.id.activity_modify_nickname_edit_x, "field 'activityModifyNicknameEditX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nameX();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_nickname_edit_lay, "field 'activityModifyNicknameEditLay'");
    target.activityModifyNicknameEditLay = finder.castView(view, R.id.activity_modify_nickname_edit_lay, "field 'activityModifyNicknameEditLay'");
    // The birthplace row is the tappable part for hometown and forwards to changeBirthPlace.
    view = finder.findRequiredView(source, R.id.activity_modify_birthplace, "field 'activityModifyBirthplace' and method 'changeBirthPlace'");
    target.activityModifyBirthplace = finder.castView(view, R.id.activity_modify_birthplace, "field 'activityModifyBirthplace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeBirthPlace();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_school_edit_x, "field 'activityModifySchoolEditX' and method 'schoolX'");
    target.activityModifySchoolEditX = finder.castView(view, R.id.activity_modify_school_edit_x, "field 'activityModifySchoolEditX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.schoolX();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_commpany_edit_x, "field 'activityModifyCommpanyEditX' and method 'companyX'");
    target.activityModifyCommpanyEditX = finder.castView(view, R.id.activity_modify_commpany_edit_x, "field 'activityModifyCommpanyEditX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.companyX();
      }
    });
    // Toolbar views are looked up only to attach listeners, because the activity has no fields for
    // them, which is also why the description names only the method. These ids must exist in this
    // screen's layout, or bind fails.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The right toolbar text triggers save. The activity ignores that call unless the profile
    // shown is the signed-in user's own.
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Reverses bind: the base binder clears its own state first, then each field this binder
   * assigned is set to null. The click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The order follows bind, which makes it easy to check that every assigned field is cleared.
    // The toolbar views need no line here, since bind stored no field for them.
    target.activityModifyNicknameTxt = null;
    target.activityModifyNickname = null;
    target.activityModifyAgeTxt = null;
    target.activityModifyAge = null;
    target.activityModifyAreaTxt = null;
    target.activityModifyArea = null;
    target.activityModifyHeightTxt = null;
    target.activityModifyHeight = null;
    target.activityModifyIncomeTxt = null;
    target.activityModifyIncome = null;
    target.activityModifyEduTxt = null;
    target.activityModifyEdu = null;
    target.activityModifySchoolTxt = null;
    target.activityModifySchool = null;
    target.activityModifyJobTxt = null;
    target.activityModifyJob = null;
    target.activityModifyCompanyTxt = null;
    target.activityModifyCompany = null;
    target.activityModifyPositionTxt = null;
    target.activityModifyPosition = null;
    target.activityModifyConstellationTxt = null;
    target.activityModifyConstellation = null;
    target.activityModifyHouseTxt = null;
    target.activityModifyHouse = null;
    target.activityModifyCarTxt = null;
    target.activityModifyCar = null;
    target.activityModifyWeightTxt = null;
    target.activityModifyWeight = null;
    target.activityModifyBirthplaceTxt = null;
    target.schoolEditLay = null;
    target.schoolEdit = null;
    target.companyEditLay = null;
    target.companyEdit = null;
    target.activityModifyNicknameEdit = null;
    target.activityModifyNicknameEditX = null;
    target.activityModifyNicknameEditLay = null;
    target.activityModifyBirthplace = null;
    target.activityModifySchoolEditX = null;
    target.activityModifyCommpanyEditX = null;
  }
}
