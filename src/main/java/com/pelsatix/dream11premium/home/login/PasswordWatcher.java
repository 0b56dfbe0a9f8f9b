/*
 * Text watcher on the password field that clears and hides LoginFragment's error line on every
 * text change, so a stale validation or sign-in message disappears as soon as the user edits; the
 * before and after callbacks do nothing.
 */
package com.pelsatix.dream11premium.home.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.fragment.errorView.setText("");
        this.fragment.errorView.setVisibility(View.GONE);
    }
}
