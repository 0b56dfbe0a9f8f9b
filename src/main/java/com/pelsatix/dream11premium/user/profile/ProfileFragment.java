/*
 * Shows a profile screen with an expiry text and two buttons: renew opens RenewActivity, and
 * logout signs out of Firebase, opens HomeActivity and finishes the host activity. onCreateView
 * inflates the layout before binding views and filling the text, since both helpers read
 * profileView.
 */
package com.pelsatix.dream11premium.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.util.Strings;
import com.pelsatix.dream11premium.home.HomeActivity;
import com.pelsatix.dream11premium.user.RenewActivity;
import com.google.firebase.auth.FirebaseAuth;

public final class ProfileFragment extends Fragment implements View.OnClickListener {

    TextView tv_ExpiryDate;
    Button btn_Renew, btn_Logout;

    View profileView;
    FirebaseAuth mAuth;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        profileView = inflater.inflate(R.layout.fragment_profile, container, false);

        mAuth = FirebaseAuth.getInstance();
        // Must follow inflation; setExpiryDate in turn needs tv_ExpiryDate bound here.
        initializeViews();
        setExpiryDate();

        return profileView;
    }

    private void initializeViews() {
        tv_ExpiryDate = profileView.findViewById(R.id.tv_expiry_date);
        btn_Renew = profileView.findViewById(R.id.btn_renew);
        btn_Logout = profileView.findViewById(R.id.btn_logout);

        btn_Renew.setOnClickListener(this);
        btn_Logout.setOnClickListener(this);
    }

    private void setExpiryDate() {
        // The text is read from Strings.text once, when the view is created.
        tv_ExpiryDate.setText(Strings.text);
    }


    @Override
    public final void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.btn_renew:
                openRenewActivity();
                break;
            case R.id.btn_logout:
                logoutUser();
                break;
        }
    }

    private void openRenewActivity() {
        startActivity(new Intent(getContext(), RenewActivity.class));
    }

    private void logoutUser() {
        // Sign-out runs before navigation, so HomeActivity starts after the Firebase session is
        // cleared.
        mAuth.signOut();
        openHomeActivity();
    }

    private void openHomeActivity() {
        startActivity(new Intent(getContext(), HomeActivity.class));
        // Finishing the host activity keeps Back from returning to this profile.
        getActivity().finish();
    }
}
