/*
 * Login tab that checks a username and password, then signs in through Firebase email/password
 * authentication and reports the outcome through SignInListener. onCreateView wires the views, the
 * two text watchers that clear the error line, a progress dialog and the auth instance, so onClick
 * relies on it having run first. The login button path trims and checks input, hides the keyboard,
 * shows a blocking dialog and sends the request; the other link opens UpcomingMatchesActivity.
 */
package com.pelsatix.dream11premium.home.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.home.upcoming_matches.UpcomingMatchesActivity;
import com.pelsatix.dream11premium.util.PaymentDetails;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.AuthApi;
import com.google.android.gms.internal.AuthRequests;
import com.google.android.gms.internal.NamedAuthRequest;
import com.google.android.gms.internal.SignInRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

public final class LoginFragment extends Fragment implements View.OnClickListener {
    View rootView;
    Button loginButton;
    EditText usernameField, passwordField;
    TextView errorView, upcomingMatchesLink;
    ProgressDialog progressDialog;
    private FirebaseAuth auth;

    /**
     * Sets the message and shows the error line; any later edit in either field hides it again
     * through the watchers.
     */
    final void showError(int messageId) {
        errorView.setText(getString(messageId));
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_login:
                String email = usernameField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();

                boolean cancel = false;// Easy peezy validation!!!
                // The else-if reports only the first problem: with both fields blank, only the
                // empty user name error is shown.
                if (PaymentDetails.isEmpty(email)) {// if blank user name error
                    showError(R.string.error_empty_user_name);
                    cancel = true;
                } else if (PaymentDetails.isEmpty(password)) {// if blank password error
                    showError(R.string.error_empty_password);
                    cancel = true;
                }

                if (!cancel) {
                    // Hiding the keyboard needs the fragment view's window token; if the view or
                    // the service is null the step is skipped.
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (getView() != null && in != null) {
                        in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }

                    progressDialog.setMessage("Please wait...");
                    // Not cancelable, so the dialog stays up until SignInListener dismisses it on
                    // completion.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    //Login credentials
                    String signInEmail = email + "@users.example";
                    // Both values get the same fixed suffix: a trimmed username "bob" becomes
                    // "bob" followed by the suffix as the email, and the password is extended the
                    // same way, so neither can be empty when the checks below run.
                    String signInPassword = password + "@users.example";
                    // Email/password sign-in request through Firebase auth
                    Preconditions.checkNotEmpty(signInEmail);
                    Preconditions.checkNotEmpty(signInPassword);
                    AuthApi api = auth.api;
                    FirebaseApp app = auth.app;
                    FirebaseAuth.SignInCallback callback = auth.new SignInCallback();
                    // The request is named after the email/password sign-in operation and carries
                    // this auth instance's app and a callback before being prepared and run.
                    NamedAuthRequest request = AuthRequests.named(new SignInRequest(signInEmail, signInPassword).setApp(app).setCallback(callback), "signInWithEmailAndPassword");
                    // Completion, whether success or failure, goes to SignInListener.
                    api.prepare(request).run(1, request).addOnCompleteListener(new SignInListener(this));
                }
                break;
            case R.id.login_tv_upcoming_matches:
                startActivity(new Intent(getActivity(), UpcomingMatchesActivity.class));
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        upcomingMatchesLink = rootView.findViewById(R.id.login_tv_upcoming_matches);
        usernameField = rootView.findViewById(R.id.login_et_username);
        passwordField = rootView.findViewById(R.id.login_et_password);
        errorView = rootView.findViewById(R.id.login_tv_error_message);
        loginButton = rootView.findViewById(R.id.login_btn_login);

        usernameField.addTextChangedListener(new UsernameWatcher(this));
        passwordField.addTextChangedListener(new PasswordWatcher(this));
        progressDialog = new ProgressDialog(getActivity());

        loginButton.setOnClickListener(this);
        upcomingMatchesLink.setOnClickListener(this);
        // auth is first assigned here, so the login path in onClick needs this view to have been
        // created.
        auth = FirebaseAuth.getInstance();

        return rootView;
    }
}
