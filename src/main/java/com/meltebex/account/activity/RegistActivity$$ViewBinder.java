/*
 * Binds the registration form onto a RegistActivity: it sets six view fields and five interaction
 * handlers. After the base bind, each view is looked up as required. The next button and the
 * code-request text are each both a field and a click target. The checkbox forwards every change
 * of its checked state, and the back layout and agreement link get click handlers only. unbind
 * clears the six fields after the base unbind.
 */
package com.meltebex.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class RegistActivity$$ViewBinder<T extends RegistActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the views this class inherits are in place before the
    // registration views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_regist_phone_edit, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.activity_regist_phone_edit, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.activity_regist_pwd_edit, "field 'pwdTxt'");
    target.pwdTxt = finder.castView(view, R.id.activity_regist_pwd_edit, "field 'pwdTxt'");
    view = finder.findRequiredView(source, R.id.activity_regist_var_edit, "field 'varTxt'");
    target.varTxt = finder.castView(view, R.id.activity_regist_var_edit, "field 'varTxt'");
    // A single lookup serves both the field and the click handler. Its description names both, so
    // a failure message mentions both uses.
    view = finder.findRequiredView(source, R.id.activity_regist_next, "field 'nextBtn' and method 'goNext'");
    target.nextBtn = finder.castView(view, R.id.activity_regist_next, "field 'nextBtn'");
    // The debouncing listener drops a second tap that arrives at once, which keeps one tap from
    // starting two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goNext();
      }
    });
    // This view is cast to CompoundButton below, because the checked-change listener is only
    // available on that type.
    view = finder.findRequiredView(source, R.id.activity_regist_check, "field 'checkBox' and method 'checked'");
    target.checkBox = finder.castView(view, R.id.activity_regist_check, "field 'checkBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // p1 is the new checked state and is passed on unchanged, so checked runs on every toggle,
        // in either direction.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_regist_var_get, "field 'getVarTxt' and method 'getVar'");
    target.getVarTxt = finder.castView(view, R.id.activity_regist_var_get, "field 'getVarTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVar();
      }
    });
    // This view and the agreement link below are not stored in fields. They only get handlers, so
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBack();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_regist_agreement, "method 'goAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAgreement();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.phoneTxt = null;
    target.pwdTxt = null;
    target.varTxt = null;
    target.nextBtn = null;
    target.checkBox = null;
    target.getVarTxt = null;
  }
}
