/*
 * Row holder for the team image list that finds the team image view and its progress bar once,
 * when it is built, for TeamAdapter to load into, show and hide on each bind.
 */
package com.pelsatix.dream11premium.match_details.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelsatix.dream11premium.R;

final class TeamViewHolder extends RecyclerView.ViewHolder {

    ImageView iv_Team;
    ProgressBar progressBar;

    TeamViewHolder(View v) {
        super(v);
        initializeViews();
    }

    private void initializeViews() {
        iv_Team = itemView.findViewById(R.id.iv_team);
        progressBar = itemView.findViewById(R.id.progressBar);
    }
}
