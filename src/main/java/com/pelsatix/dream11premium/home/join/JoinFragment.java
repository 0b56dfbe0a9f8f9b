/*
 * Join tab that lists plans from the Firebase Realtime Database and caches payment details.
 * onCreateView sets up a vertical RecyclerView with an empty plans list, then attaches
 * PlansListener to the plans location and PaymentListener to the payment-details location.
 * PlansListener fills plans, installs the adapter and hides the progress bar, while
 * PaymentListener writes the shared payment number. Both listeners are removed in onDestroyView.
 */
package com.pelsatix.dream11premium.home.join;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.home.join.plan.PlanItem;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public final class JoinFragment extends Fragment {
    View rootView;
    RecyclerView plansList;
    /**
     * Created here but filled and cleared by PlansListener on each data change.
     */
    ArrayList<PlanItem> plans;
    ProgressBar progressBar;
    private DatabaseReference databaseReference;
    private DatabaseReference plansReference;
    private FirebaseDatabase database;
    private ValueEventListener plansListener;
    private ValueEventListener paymentListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_join, container, false);

        database = FirebaseDatabase.getInstance();
        plansList = rootView.findViewById(R.id.rv_plans);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // Adapter changes will not alter the RecyclerView's own size, so it can skip a full
        // relayout when items change.
        plansList.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        plansList.setLayoutManager(linearLayoutManager);
        plans = new ArrayList<>();

        databaseReference = database.getReferenceFromUrl("https://sample-app.example/app/plans/");
        plansListener = databaseReference.addValueEventListener(new PlansListener(this));
        // Kept separately because databaseReference is reassigned just below; onDestroyView needs
        // both references to remove each listener from the location it was added to.
        plansReference = databaseReference;

        // Get payment details
        databaseReference = database.getReferenceFromUrl("https://sample-app.example/app/paymentDetails/");
        paymentListener = databaseReference.addValueEventListener(new PaymentListener(this));

        return rootView;
    }

    // The listeners go with the view; a new view adds them again.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        plansReference.removeEventListener(plansListener);
        // databaseReference still points at the payment-details location here, matching
        // paymentListener.
        databaseReference.removeEventListener(paymentListener);
    }
}
