/*
 * Value listener on the payment-details location that copies one child into the static
 * PaymentDetails.paytmNumber, which BuyNowActivity reads later; a cancelled read shows a short
 * error toast over the join fragment's activity.
 */
package com.pelsatix.dream11premium.home.join;

import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.util.PaymentDetails;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class PaymentListener implements ValueEventListener {
    final JoinFragment fragment;

    PaymentListener(JoinFragment joinFragment) {
        this.fragment = joinFragment;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Toast.makeText(this.fragment.getActivity(), R.string.database_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // String.valueOf turns a missing child, whose value is null, into the text "null" rather
        // than leaving the field null.
        PaymentDetails.paytmNumber = String.valueOf(dataSnapshot.child("paytm").getValue());
    }
}
