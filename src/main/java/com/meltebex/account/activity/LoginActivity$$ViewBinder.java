/*
 * Wires LoginActivity to its layout through ButterKnife. The two input fields get text watchers
 * that call userNameEdit and pwdEdit on every change. The login button, the two clear icons, the
 * toolbar's left area and the forget link get click listeners. Five views are stored on the
 * activity. Both bind and unbind call the base binder first, and unbind clears the five fields
 * that bind filled.
 */
package com.meltebex.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.activity_login_username_edit, "field 'mUserNameInput' and method 'userNameEdit'");
        target.mUserNameInput = finder.castView(view, R.id.activity_login_username_edit, "field 'mUserNameInput'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(
                    CharSequence p0, int p1, int p2, int p3
            ) {
                target.userNameEdit();
            }

            @Override public void beforeTextChanged(
                    CharSequence p0, int p1, int p2, int p3
            ) {
            }

            @Override public void afterTextChanged(
                    Editable p0
            ) {
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_pwd_edit, "field 'mPwdInput' and method 'pwdEdit'");
        target.mPwdInput = finder.castView(view, R.id.activity_login_pwd_edit, "field 'mPwdInput'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(
                    CharSequence p0, int p1, int p2, int p3
            ) {
                target.pwdEdit();
            }

            @Override public void beforeTextChanged(
                    CharSequence p0, int p1, int p2, int p3
            ) {
            }

            @Override public void afterTextChanged(
                    Editable p0
            ) {
            }
        });
        // One lookup supplies both the stored button and its click listener.
        view = finder.findRequiredView(source, R.id.activity_login_login_btn, "field 'loginBtn' and method 'login'");
        target.loginBtn = finder.castView(view, R.id.activity_login_login_btn, "field 'loginBtn'");
        // Debounced so a quick double tap does not call login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.login();
            }
        });
        // Each clear icon is stored so the activity can show or hide it, and it also carries the
        // listener that empties its field.
        view = finder.findRequiredView(source, R.id.activity_login_username_x, "field 'userNameX' and method 'clearUserNameInput'");
        target.userNameX = finder.castView(view, R.id.activity_login_username_x, "field 'userNameX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.clearUserNameInput();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_pwd_x, "field 'pwdX' and method 'clearPwdInput'");
        target.pwdX = finder.castView(view, R.id.activity_login_pwd_x, "field 'pwdX'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.clearPwdInput();
            }
        });
        // The toolbar's left area and the hardware back key both end in the activity's back().
        view = finder.findRequiredView(source, R.id.toobar_left_layout, "method 'toBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.toBack();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_login_forget, "method 'forget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.forget();
            }
        });
    }

    /**
     * Clearing the fields lets the activity release its views; code that runs after unbind would
     * see null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mUserNameInput = null;
        target.mPwdInput = null;
        target.loginBtn = null;
        target.userNameX = null;
        target.pwdX = null;
    }
}
