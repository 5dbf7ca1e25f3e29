/*
 * Binds the user-profile screen's layout views to the fields of an ActivityUserinfo and wires
 * their taps to its handler methods. bind must run after the activity's layout is set, because
 * each lookup goes through the ButterKnife Finder against the source and needs the view to exist.
 * It fills 29 fields and attaches nine click listeners. unbind later clears the same 29 fields.
 * Both methods first delegate to BaseActivity$$ViewBinder so the base screen's views are handled
 * before this screen's.
 */
package com.meltebex.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

/**
 * The type parameter lets the same binder serve ActivityUserinfo or any subclass of it, since
 * every field and method it touches is reached through target.
 */
public class ActivityUserinfo$$ViewBinder<T extends ActivityUserinfo> extends BaseActivity$$ViewBinder<T> {
  /**
   * Works through the ids in a fixed pattern: findRequiredView fetches the view and castView
   * assigns it to the typed field. For ids paired with a handler, a DebouncingOnClickListener that
   * calls that handler is set on the same view. The description strings are used by ButterKnife
   * only to name the field or method in the error it raises when an id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds its own views first, so fields inherited from BaseActivity are ready
    // before any listener set here can run.
    super.bind(finder, target, source);
    View view;
    // The avatar view serves as both a field and a click target, so one lookup feeds both the
    // castView assignment and the listener that follows.
    view = finder.findRequiredView(source, R.id.activity_userinfo_avatar, "field 'activityUserinfoAvatar' and method 'changeAvatar'");
    target.activityUserinfoAvatar = finder.castView(view, R.id.activity_userinfo_avatar, "field 'activityUserinfoAvatar'");
    // The anonymous listener captures the final target, so a tap always calls back into the
    // activity instance that was bound, even after the local view variable is reassigned by the
    // next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debouncing listener suppresses rapid repeat clicks and forwards a single
      // doClick. The clicked view p0 is ignored because each handler takes no arguments.
      @Override public void doClick(
        View p0
      ) {
        target.changeAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_nickname, "field 'activityUserinfoNickname'");
    target.activityUserinfoNickname = finder.castView(view, R.id.activity_userinfo_nickname, "field 'activityUserinfoNickname'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_age, "field 'activityUserinfoAge'");
    target.activityUserinfoAge = finder.castView(view, R.id.activity_userinfo_age, "field 'activityUserinfoAge'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_constall, "field 'activityUserinfoConstall'");
    target.activityUserinfoConstall = finder.castView(view, R.id.activity_userinfo_constall, "field 'activityUserinfoConstall'");
    // When tapped, the verify text calls verify(), which decides between a confirmation dialog and
    // a separate authentication screen.
    view = finder.findRequiredView(source, R.id.activity_userinfo_verify_txt, "field 'activityUserinfoVerifyTxt' and method 'verify'");
    target.activityUserinfoVerifyTxt = finder.castView(view, R.id.activity_userinfo_verify_txt, "field 'activityUserinfoVerifyTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.verify();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_add_pics, "field 'activityUserinfoAddPics' and method 'addPhoto'");
    target.activityUserinfoAddPics = finder.castView(view, R.id.activity_userinfo_add_pics, "field 'activityUserinfoAddPics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addPhoto();
      }
    });
    // The photo strip is bound only as a field. Its height and adapter are set later by the
    // activity, so no listener is attached here.
    view = finder.findRequiredView(source, R.id.activity_userinfo_photos_list, "field 'activityUserinfoPhotosList'");
    target.activityUserinfoPhotosList = finder.castView(view, R.id.activity_userinfo_photos_list, "field 'activityUserinfoPhotosList'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_modify_mono, "field 'activityUserinfoModifyMono' and method 'modifyMono'");
    target.activityUserinfoModifyMono = finder.castView(view, R.id.activity_userinfo_modify_mono, "field 'activityUserinfoModifyMono'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.modifyMono();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_modify_mono_txt, "field 'activityUserinfoModifyMonoTxt'");
    target.activityUserinfoModifyMonoTxt = finder.castView(view, R.id.activity_userinfo_modify_mono_txt, "field 'activityUserinfoModifyMonoTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_modify_basic, "field 'activityUserinfoModifyBasic' and method 'modifyBasic'");
    target.activityUserinfoModifyBasic = finder.castView(view, R.id.activity_userinfo_modify_basic, "field 'activityUserinfoModifyBasic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.modifyBasic();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_modify_dating, "field 'activityUserinfoModifyDating' and method 'modifyDating'");
    target.activityUserinfoModifyDating = finder.castView(view, R.id.activity_userinfo_modify_dating, "field 'activityUserinfoModifyDating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.modifyDating();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_req_age_txt, "field 'activityUserinfoReqAgeTxt'");
    target.activityUserinfoReqAgeTxt = finder.castView(view, R.id.activity_userinfo_req_age_txt, "field 'activityUserinfoReqAgeTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_req_area_txt, "field 'activityUserinfoReqAreaTxt'");
    target.activityUserinfoReqAreaTxt = finder.castView(view, R.id.activity_userinfo_req_area_txt, "field 'activityUserinfoReqAreaTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_req_height_txt, "field 'activityUserinfoReqHeightTxt'");
    target.activityUserinfoReqHeightTxt = finder.castView(view, R.id.activity_userinfo_req_height_txt, "field 'activityUserinfoReqHeightTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_req_income_txt, "field 'activityUserinfoReqIncomeTxt'");
    target.activityUserinfoReqIncomeTxt = finder.castView(view, R.id.activity_userinfo_req_income_txt, "field 'activityUserinfoReqIncomeTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_req_edu_txt, "field 'activityUserinfoReqEduTxt'");
    target.activityUserinfoReqEduTxt = finder.castView(view, R.id.activity_userinfo_req_edu_txt, "field 'activityUserinfoReqEduTxt'");
    // The tag section container is bound as a field without a handler. Tag taps go to the three
    // separate ids bound near the end of this method.
    view = finder.findRequiredView(source, R.id.activity_userinfo_modify_tag, "field 'activityUserinfoModifyTag'");
    target.activityUserinfoModifyTag = finder.castView(view, R.id.activity_userinfo_modify_tag, "field 'activityUserinfoModifyTag'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_tag_img_lay, "field 'activityUserinfoTagImgLay'");
    target.activityUserinfoTagImgLay = finder.castView(view, R.id.activity_userinfo_tag_img_lay, "field 'activityUserinfoTagImgLay'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_tag_character_lay, "field 'activityUserinfoTagCharacterLay'");
    target.activityUserinfoTagCharacterLay = finder.castView(view, R.id.activity_userinfo_tag_character_lay, "field 'activityUserinfoTagCharacterLay'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_tag_interest_lay, "field 'activityUserinfoTagInterestLay'");
    target.activityUserinfoTagInterestLay = finder.castView(view, R.id.activity_userinfo_tag_interest_lay, "field 'activityUserinfoTagInterestLay'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_basic_nickname_txt, "field 'activityUserinfoBasicNicknameTxt'");
    target.activityUserinfoBasicNicknameTxt = finder.castView(view, R.id.activity_userinfo_basic_nickname_txt, "field 'activityUserinfoBasicNicknameTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_basic_age_txt, "field 'activityUserinfoBasicAgeTxt'");
    target.activityUserinfoBasicAgeTxt = finder.castView(view, R.id.activity_userinfo_basic_age_txt, "field 'activityUserinfoBasicAgeTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_basic_livingarea_txt, "field 'activityUserinfoBasicLivingareaTxt'");
    target.activityUserinfoBasicLivingareaTxt = finder.castView(view, R.id.activity_userinfo_basic_livingarea_txt, "field 'activityUserinfoBasicLivingareaTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_basic_height_txt, "field 'activityUserinfoBasicHeightTxt'");
    target.activityUserinfoBasicHeightTxt = finder.castView(view, R.id.activity_userinfo_basic_height_txt, "field 'activityUserinfoBasicHeightTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_basic_income_txt, "field 'activityUserinfoBasicIncomeTxt'");
    target.activityUserinfoBasicIncomeTxt = finder.castView(view, R.id.activity_userinfo_basic_income_txt, "field 'activityUserinfoBasicIncomeTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_basic_edu_txt, "field 'activityUserinfoBasicEduTxt'");
    target.activityUserinfoBasicEduTxt = finder.castView(view, R.id.activity_userinfo_basic_edu_txt, "field 'activityUserinfoBasicEduTxt'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_gender, "field 'activityUserinfoGender'");
    target.activityUserinfoGender = finder.castView(view, R.id.activity_userinfo_gender, "field 'activityUserinfoGender'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_gender_lay, "field 'activityUserinfoGenderLay'");
    target.activityUserinfoGenderLay = finder.castView(view, R.id.activity_userinfo_gender_lay, "field 'activityUserinfoGenderLay'");
    view = finder.findRequiredView(source, R.id.activity_userinfo_trends_img, "field 'activityUserinfoTrendsImg'");
    target.activityUserinfoTrendsImg = finder.castView(view, R.id.activity_userinfo_trends_img, "field 'activityUserinfoTrendsImg'");
    // From this point on, views are looked up only to attach a listener and are not stored in any
    // field. For that reason unbind has nothing to clear for them, and the listeners stay on the
    // views.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // The image, interest and character tag ids map to choseImgTag, choseInterestTag and
    // choseCharacterTag. Each of those passes a different category number to the presenter.
    view = finder.findRequiredView(source, R.id.activity_userinfo_tag_img, "method 'choseImgTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.choseImgTag();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_tag_interest, "method 'choseInterestTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.choseInterestTag();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_userinfo_tag_character, "method 'choseCharacterTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.choseCharacterTag();
      }
    });
    // The toolbar_delete id, which may belong to the base layout, is routed to share(). share()
    // opens the share dialog only after a user has been loaded.
    view = finder.findRequiredView(source, R.id.toolbar_delete, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share();
      }
    });
  }

  /**
   * Releases the references to the bound views so the activity no longer holds them after
   * teardown. Only the fields assigned in bind are cleared here.
   */
  @Override public void unbind(T target) {
    // The superclass clears its own fields first, which mirrors the order used in bind.
    super.unbind(target);
    target.activityUserinfoAvatar = null;
    target.activityUserinfoNickname = null;
    target.activityUserinfoAge = null;
    target.activityUserinfoConstall = null;
    target.activityUserinfoVerifyTxt = null;
    target.activityUserinfoAddPics = null;
    target.activityUserinfoPhotosList = null;
    target.activityUserinfoModifyMono = null;
    target.activityUserinfoModifyMonoTxt = null;
    target.activityUserinfoModifyBasic = null;
    target.activityUserinfoModifyDating = null;
    target.activityUserinfoReqAgeTxt = null;
    target.activityUserinfoReqAreaTxt = null;
    target.activityUserinfoReqHeightTxt = null;
    target.activityUserinfoReqIncomeTxt = null;
    target.activityUserinfoReqEduTxt = null;
    target.activityUserinfoModifyTag = null;
    target.activityUserinfoTagImgLay = null;
    target.activityUserinfoTagCharacterLay = null;
    target.activityUserinfoTagInterestLay = null;
    target.activityUserinfoBasicNicknameTxt = null;
    target.activityUserinfoBasicAgeTxt = null;
    target.activityUserinfoBasicLivingareaTxt = null;
    target.activityUserinfoBasicHeightTxt = null;
    target.activityUserinfoBasicIncomeTxt = null;
    target.activityUserinfoBasicEduTxt = null;
    target.activityUserinfoGender = null;
    target.activityUserinfoGenderLay = null;
    target.activityUserinfoTrendsImg = null;
  }
}
