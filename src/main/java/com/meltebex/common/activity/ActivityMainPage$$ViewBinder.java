package com.meltebex.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ActivityMainPage$$ViewBinder<T extends com.meltebex.common.activity.ActivityMainPage> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_main_pager, "field 'activityMainPager'");
    target.activityMainPager = finder.castView(view, R.id.activity_main_pager, "field 'activityMainPager'");
    view = finder.findRequiredView(source, R.id.activity_main_tab_msg_lay, "field 'msgLay'");
    target.msgLay = finder.castView(view, R.id.activity_main_tab_msg_lay, "field 'msgLay'");
    view = finder.findRequiredView(source, R.id.activity_main_tab_discover, "field 'discoverLay' and method 'goDiscover'");
    target.discoverLay = finder.castView(view, R.id.activity_main_tab_discover, "field 'discoverLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goDiscover();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_me, "field 'meLay' and method 'goMe'");
    target.meLay = finder.castView(view, R.id.activity_main_tab_me, "field 'meLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMe();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_feed, "field 'feedLay' and method 'goFeed'");
    target.feedLay = finder.castView(view, R.id.activity_main_tab_feed, "field 'feedLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFeed();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_pager_publish_lay, "field 'publishLay'");
    target.publishLay = finder.castView(view, R.id.activity_main_pager_publish_lay, "field 'publishLay'");
    view = finder.findRequiredView(source, R.id.activity_main_pager_publish_back, "field 'publicBack' and method 'clikAlphe'");
    target.publicBack = finder.castView(view, R.id.activity_main_pager_publish_back, "field 'publicBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clikAlphe();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_gender_txt, "field 'activityModifyReqGenderTxt'");
    target.activityModifyReqGenderTxt = finder.castView(view, R.id.activity_modify_req_gender_txt, "field 'activityModifyReqGenderTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_age_txt, "field 'activityModifyReqAgeTxt'");
    target.activityModifyReqAgeTxt = finder.castView(view, R.id.activity_modify_req_age_txt, "field 'activityModifyReqAgeTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_area_txt, "field 'activityModifyReqAreaTxt'");
    target.activityModifyReqAreaTxt = finder.castView(view, R.id.activity_modify_req_area_txt, "field 'activityModifyReqAreaTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_height_txt, "field 'activityModifyReqHeightTxt'");
    target.activityModifyReqHeightTxt = finder.castView(view, R.id.activity_modify_req_height_txt, "field 'activityModifyReqHeightTxt'");
    view = finder.findRequiredView(source, R.id.activity_modify_req_relation_txt, "field 'activityModifyReqRelationTxt'");
    target.activityModifyReqRelationTxt = finder.castView(view, R.id.activity_modify_req_relation_txt, "field 'activityModifyReqRelationTxt'");
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'goSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.toobar, "method 'toolBarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toolBarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_tab_msg, "method 'goMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_relation, "method 'choseRelation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseRelation();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_age, "method 'choseAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseAge();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_area, "method 'choseArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseArea();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_height, "method 'choseHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_modify_req_gender, "method 'choseGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseGender();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_search_done, "method 'searchDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchDone();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_delete, "method 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetting();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.activityMainPager = null;
    target.msgLay = null;
    target.discoverLay = null;
    target.meLay = null;
    target.feedLay = null;
    target.publishLay = null;
    target.publicBack = null;
    target.activityModifyReqGenderTxt = null;
    target.activityModifyReqAgeTxt = null;
    target.activityModifyReqAreaTxt = null;
    target.activityModifyReqHeightTxt = null;
    target.activityModifyReqRelationTxt = null;
  }
}
