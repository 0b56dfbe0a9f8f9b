/*
 * Row holder for the substitution list that finds the incoming and outgoing name text views once,
 * when it is built, so ReplacementAdapter can set their text on each bind.
 */
package com.pelsatix.dream11premium.match_details.replacement;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;

final class ReplacementViewHolder extends RecyclerView.ViewHolder {

    TextView tv_InPlayerName, tv_OutPlayerName;

    ReplacementViewHolder(View v) {
        super(v);
        initializeViews();
    }

    private void initializeViews() {
        tv_InPlayerName = itemView.findViewById(R.id.tv_inPlayerName);
        tv_OutPlayerName = itemView.findViewById(R.id.tv_outPlayerName);
    }
}
