package com.pelsatix.dream11premium.home.join;

import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.util.PaymentDetails;
import com.google.firebase.database.a;
import com.google.firebase.database.b;
import com.google.firebase.database.m;

/**
 * Copies the payment number from the database into the static PaymentDetails field.
 */
final class PaymentListener implements m {
    final JoinFragment fragment;

    PaymentListener(JoinFragment joinFragment) {
        this.fragment = joinFragment;
    }

    @Override
    public final void onCancelled(b databaseError) {
        Toast.makeText(this.fragment.getActivity(), R.string.database_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDataChange(a dataSnapshot) {
        // A missing "paytm" child is stored as the string "null". planAmount is not set here.
        PaymentDetails.paytmNumber = String.valueOf(dataSnapshot.a("paytm").a());
    }
}
