/*
 * Wires ForgetPwdActivity's views and taps. bind looks up the three input fields and the get-code
 * text by id and stores them in the activity. It also attaches click listeners that call getVar
 * and goNext. unbind clears the stored fields again.
 */
package com.meltebex.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so the activity's inherited fields are set before its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.activity_forget_pwd_phone_edit, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.activity_forget_pwd_phone_edit, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.activity_forget_pwd_var_edit, "field 'varTxt'");
    target.varTxt = finder.castView(view, R.id.activity_forget_pwd_var_edit, "field 'varTxt'");
    view = finder.findRequiredView(source, R.id.activity_forget_pwd_pwd_edit, "field 'pwdTxt'");
    target.pwdTxt = finder.castView(view, R.id.activity_forget_pwd_pwd_edit, "field 'pwdTxt'");
    view = finder.findRequiredView(source, R.id.activity_forget_pwd_var_get, "field 'getVarTxt' and method 'getVar'");
    target.getVarTxt = finder.castView(view, R.id.activity_forget_pwd_var_get, "field 'getVarTxt'");
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so one double tap does not run getVar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVar();
      }
    });
    // The next button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_forget_pwd_next, "method 'goNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goNext();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Listeners set in bind stay on the views; only the activity's references are dropped.
    target.phoneTxt = null;
    target.varTxt = null;
    target.pwdTxt = null;
    target.getVarTxt = null;
  }
}
