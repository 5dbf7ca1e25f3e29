/*
 * Binds the password-change screen's views onto a ModifyPasswordActivity and clears them again on
 * unbind. bind runs the base binder first, so the inherited views are set before anything else. It
 * then looks up the three password EditTexts by id and casts them into the target's fields. Last,
 * it hooks the toolbar's right-hand text so that a click runs savePwd.
 */
package com.meltebex.account.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder goes first, so the views this class inherits are bound before the
    // screen-specific ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_old, "field 'activityModifyPwdOld'");
    target.activityModifyPwdOld = finder.castView(view, R.id.activity_modify_pwd_old, "field 'activityModifyPwdOld'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_new, "field 'activityModifyPwdNew'");
    target.activityModifyPwdNew = finder.castView(view, R.id.activity_modify_pwd_new, "field 'activityModifyPwdNew'");
    view = finder.findRequiredView(source, R.id.activity_modify_pwd_repeat, "field 'activityModifyPwdRepeat'");
    target.activityModifyPwdRepeat = finder.castView(view, R.id.activity_modify_pwd_repeat, "field 'activityModifyPwdRepeat'");
    // This view is only given a click handler and is not stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.toobar_right_text, "method 'savePwd'");
    // The Butter Knife debouncing listener drops a second click that arrives at once after the
    // first, so one tap sends at most one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.savePwd();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listener set in bind stays on the toolbar
    // view.
    target.activityModifyPwdOld = null;
    target.activityModifyPwdNew = null;
    target.activityModifyPwdRepeat = null;
  }
}
