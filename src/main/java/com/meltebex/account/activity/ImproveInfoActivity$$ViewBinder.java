/*
 * Connects ImproveInfoActivity to its layout through ButterKnife: bind looks up each view by
 * resource id in the source, stores seven display views in the activity's fields, and attaches
 * click listeners that call the activity's handler methods. The base binder runs first in both
 * bind and unbind, so the parent's bindings are in place before these. unbind clears the same
 * seven fields that bind filled.
 */
package com.meltebex.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ImproveInfoActivity$$ViewBinder<T extends ImproveInfoActivity> extends BaseActivity$$ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted description when an id is not in the layout, so every
     * id used here must exist there or binding stops.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The avatar view is both stored and clickable, so a single lookup serves the field and
        // the choseAvatar listener.
        view = finder.findRequiredView(source, R.id.activity_imporve_avatar, "field 'avatar' and method 'choseAvatar'");
        target.avatar = finder.castView(view, R.id.activity_imporve_avatar, "field 'avatar'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap does not run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.choseAvatar();
            }
        });
        // The six label views below are stored without listeners; taps are taken by the separate
        // row ids bound further down.
        view = finder.findRequiredView(source, R.id.activity_imporve_nickname_txt, "field 'nickNameTxt'");
        target.nickNameTxt = finder.castView(view, R.id.activity_imporve_nickname_txt, "field 'nickNameTxt'");
        view = finder.findRequiredView(source, R.id.activity_imporve_gender_txt, "field 'genderTxt'");
        target.genderTxt = finder.castView(view, R.id.activity_imporve_gender_txt, "field 'genderTxt'");
        view = finder.findRequiredView(source, R.id.activity_imporve_age_txt, "field 'ageTxt'");
        target.ageTxt = finder.castView(view, R.id.activity_imporve_age_txt, "field 'ageTxt'");
        view = finder.findRequiredView(source, R.id.activity_imporve_constellation_txt, "field 'constellationTxt'");
        target.constellationTxt = finder.castView(view, R.id.activity_imporve_constellation_txt, "field 'constellationTxt'");
        view = finder.findRequiredView(source, R.id.activity_imporve_livingarea_txt, "field 'livingareaTxt'");
        target.livingareaTxt = finder.castView(view, R.id.activity_imporve_livingarea_txt, "field 'livingareaTxt'");
        view = finder.findRequiredView(source, R.id.activity_imporve_birthplace_txt, "field 'activityImporveBirthplaceTxt'");
        target.activityImporveBirthplaceTxt = finder.castView(view, R.id.activity_imporve_birthplace_txt, "field 'activityImporveBirthplaceTxt'");
        // The toolbar's left area calls back(), the same method the activity runs for the hardware
        // back key.
        view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_imporve_nickname, "method 'fillNickName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.fillNickName();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_imporve_gender, "method 'choseGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.choseGender();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_imporve_age, "method 'choseAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.choseAge();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_imporve_constellation, "method 'choseConstellation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.choseConstellation();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_imporve_livingarea, "method 'choseLivingArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.choseLivingArea();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_imporve_birthplace, "method 'choseBirthplace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.choseBirthplace();
            }
        });
        // The next button calls next(), which asks the presenter to create the user record.
        view = finder.findRequiredView(source, R.id.activity_improve_next, "method 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.next();
            }
        });
    }

    /**
     * Nulling the fields after the base unbind lets the activity drop its references to the view
     * tree; any use of these fields afterwards sees null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.avatar = null;
        target.nickNameTxt = null;
        target.genderTxt = null;
        target.ageTxt = null;
        target.constellationTxt = null;
        target.livingareaTxt = null;
        target.activityImporveBirthplaceTxt = null;
    }
}
