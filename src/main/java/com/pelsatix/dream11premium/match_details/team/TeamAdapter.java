/*
 * Shows team images in a RecyclerView, one row per MatchItem. TeamViewHolder supplies each row's
 * image view and progress bar. On each bind, Glide loads the item's team path into the image view
 * while the progress bar shows in its place.
 */
package com.pelsatix.dream11premium.match_details.team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.match_details.MatchItem;

import java.util.ArrayList;

public final class TeamAdapter extends RecyclerView.Adapter<TeamViewHolder> {
    private ArrayList<MatchItem> teamsArrayList;
    /**
     * Glide requests are tied to this context's lifecycle, not to the parent view's context used
     * for inflation.
     */
    private Context context;

    public TeamAdapter(ArrayList<MatchItem> teamsArrayList,
                       Context context) {
        this.teamsArrayList = teamsArrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return teamsArrayList.size();
    }

    @Override
    public final TeamViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        View v =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_team, viewGroup, false);

        return new TeamViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(
            final TeamViewHolder holder, int i) {

        MatchItem team =
                teamsArrayList.get(i);

        // Load the team image; the progress bar shows while it loads, a recycled row's too, and
        // is hidden once loading ends either way.
        String teamPath = team.getTeamPath();
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(teamPath)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its default failure handling on
                        // the target, such as showing any error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into iv_Team itself;
                        // returning true would leave the image view untouched.
                        return false;
                    }
                })
                .into(holder.iv_Team);
    }
}
