package com.pelsatix.dream11premium.home.login;

import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.google.android.gms.d.e;
import com.google.firebase.auth.f;
import com.google.firebase.d;

/**
 * Completion callback for the sign-in request. It maps each kind of failure to its own message.
 */
final class SignInListener implements com.google.android.gms.d.a<Object> {
    final LoginFragment fragment;

    SignInListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void a(e<Object> task) {
        // The dialog is dismissed first, so the screen is unlocked whether the attempt succeeds or
        // fails.
        this.fragment.progressDialog.dismiss();
        try {
            if (!task.b()) {
                // The failure is rethrown so the typed catch clauses below can pick the message.
                // The more specific auth exceptions come before the general one.
                if (task.d() != null) throw task.d();
            }
        } catch (com.google.firebase.auth.e e) {
            this.fragment.showError(R.string.error_wrong_credentials);
        } catch (f e1) {
            this.fragment.showError(R.string.error_user_not_exist);
        } catch (d e2) {
            Toast.makeText(this.fragment.getActivity(), "No internet connection!!!", Toast.LENGTH_SHORT).show();
        } catch (Exception e3) {
            new StringBuilder("Login Error: ").append(e3.getMessage());
            Toast.makeText(this.fragment.getActivity(), "login " + e3.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
