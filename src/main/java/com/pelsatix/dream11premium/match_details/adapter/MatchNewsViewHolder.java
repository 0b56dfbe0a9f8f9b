/*
 * Holds one news row's title and message views, found once when the holder is built, so binding
 * sets text without searching the layout again.
 */
package com.pelsatix.dream11premium.match_details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelsatix.dream11premium.R;

final class MatchNewsViewHolder extends RecyclerView.ViewHolder {
    TextView tv_Message;
    TextView tv_Title;

    MatchNewsViewHolder(View view) {
        super(view);
        initializeViews();
    }

    private void initializeViews() {
        this.tv_Title = this.itemView.findViewById(R.id.tv_title);
        this.tv_Message = this.itemView.findViewById(R.id.tv_message);
    }
}
