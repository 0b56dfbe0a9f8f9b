package com.pelsatix.dream11premium.match_details.team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.b_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.b.j;
import com.bumptech.glide.g.d;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.resource.a.b;
import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.match_details.MatchItem;

import java.util.ArrayList;

public final class TeamAdapter extends RecyclerView.Adapter<TeamViewHolder> {
    private ArrayList<MatchItem> teamsArrayList;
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

        TeamViewHolder pvh =
                new TeamViewHolder(v);
        return pvh;
    }

    @Override
    public final void onBindViewHolder(
            TeamViewHolder viewHolder, int i) {

        // A final copy is needed because the listener below runs later and must reach this row's
        // views.
        final TeamViewHolder holder = viewHolder;

        MatchItem teams =
                teamsArrayList.get(i);

        // Load the team image; the progress bar is hidden once loading ends either way.
        h_2 requestManager = e_2.b(context);
        String teamPath = teams.getTeamPath();
        // Both a stream loader and a file-descriptor loader are looked up for String models; one
        // of them is enough to build the request.
        l streamLoader = e_2.a(String.class, requestManager.a);
        l fileDescriptorLoader = e_2.b(String.class, requestManager.a);
        // With neither loader registered the request cannot be built, so this fails at once
        // instead of loading nothing.
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new IllegalArgumentException("Unknown type " + String.valueOf(String.class)
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
        }
        // The listener is set before the target, since passing the target starts the load.
        new b_2<>(String.class, streamLoader, fileDescriptorLoader, requestManager.a,
                requestManager.d, requestManager.c, requestManager.b, requestManager.e)
                .a(teamPath)
                .a(new d< String, b>() {
                    @Override
                    public boolean onException(Exception e, String model, j<b> target, boolean isFirstResource) {

                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets the library still handle the failure itself, such
                        // as showing any error image.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(b resource, String model, j<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets the library still put the image into the view.
                        return false;
                    }
                })
                .a(holder.iv_Team);
    }
}
