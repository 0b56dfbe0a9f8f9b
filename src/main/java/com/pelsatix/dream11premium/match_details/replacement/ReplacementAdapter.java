/*
 * Shows a list of player substitutions in a RecyclerView. Each MatchItem becomes one inflated row,
 * and ReplacementViewHolder supplies that row's two text views, which get the incoming and
 * outgoing player names with "(in)" and "(out)" suffixes.
 */
package com.pelsatix.dream11premium.match_details.replacement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.match_details.MatchItem;

import java.util.ArrayList;

public final class ReplacementAdapter extends RecyclerView.Adapter<ReplacementViewHolder> {
    /**
     * Held by reference, not copied, so later changes to the caller's list show only after the
     * adapter is notified.
     */
    private ArrayList<MatchItem> replacementArrayList;
    protected Context context;

    public ReplacementAdapter(ArrayList<MatchItem> replacementArrayList,
                              Context context) {
        this.replacementArrayList = replacementArrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return replacementArrayList.size();
    }

    @Override
    public final ReplacementViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        View v =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_replacement, viewGroup, false);

        return new ReplacementViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(
            ReplacementViewHolder viewHolder, int i) {
        MatchItem replacement =
                replacementArrayList.get(i);

        // The name is joined to its suffix by string concatenation, so a null name shows as "null
        // (in) ".
        viewHolder.tv_InPlayerName.setText(replacement.getInPlayerName()+" (in) ");
        viewHolder.tv_OutPlayerName.setText(replacement.getOutPlayerName()+" (out) ");
    }
}
