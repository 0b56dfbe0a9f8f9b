/*
 * Handles the end of a sign-in task: it always dismisses LoginFragment's progress dialog, then, on
 * failure, rethrows the task's exception so the catch clauses map it to an error line or a toast.
 */
package com.pelsatix.dream11premium.home.login;

import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

final class SignInListener implements OnCompleteListener<Object> {
    final LoginFragment fragment;

    SignInListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        // Dismissed before any branching so every outcome, including success, closes the blocking
        // dialog.
        this.fragment.progressDialog.dismiss();
        try {
            if (!task.isSuccessful()) {
                // A successful task, or a failed one without an exception, throws nothing and
                // leaves the screen as it is.
                if (task.getException() != null) throw task.getException();
            }
        } catch (FirebaseAuthInvalidCredentialsException e) {
            this.fragment.showError(R.string.error_wrong_credentials);
        } catch (FirebaseAuthInvalidUserException e) {
            this.fragment.showError(R.string.error_user_not_exist);
        } catch (FirebaseException e) {
            Toast.makeText(this.fragment.getActivity(), "No internet connection!!!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.fragment.getActivity(), "login " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
