/*
 * Value listener on the plans location that rebuilds JoinFragment's plan list on every change: it
 * clears plans, maps each child to a PlanItem, then installs a new PlanAdapter and hides the
 * progress bar. A cancelled read only shows an error toast and leaves the bar visible.
 */
package com.pelsatix.dream11premium.home.join;

import android.view.View;
import android.widget.Toast;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.home.join.plan.PlanAdapter;
import com.pelsatix.dream11premium.home.join.plan.PlanItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class PlansListener implements ValueEventListener {
    final JoinFragment fragment;

    PlansListener(JoinFragment joinFragment) {
        this.fragment = joinFragment;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        Toast.makeText(this.fragment.getActivity(), R.string.database_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first makes each change replace the list instead of appending to it; a location
        // with no children ends as an empty list with the bar hidden.
        this.fragment.plans.clear();

        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            PlanItem item = snapshot.getValue(PlanItem.class);
            // The four fields are overwritten from explicitly named children after mapping;
            // String.valueOf makes any absent child the text "null".
            item.planTitle = String.valueOf(snapshot.child("planTitle").getValue());
            item.benefits = String.valueOf(snapshot.child("planBenefits").getValue());
            item.validity = String.valueOf(snapshot.child("planValidity").getValue());
            item.amount = String.valueOf(snapshot.child("planAmount").getValue());
            this.fragment.plans.add(item);
        }

        // A new adapter is built on every change rather than notifying the previous one.
        PlanAdapter planAdapter = new PlanAdapter(this.fragment.getActivity(), this.fragment.plans);
        this.fragment.plansList.setAdapter(planAdapter);

        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
