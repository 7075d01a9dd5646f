/*
 * Holds one section header row of the invitations list together with the adapter that created it.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class InvitationsHeaderViewHolder extends RecyclerView.ViewHolder {
    final InvitationsAdapter adapter;

    InvitationsHeaderViewHolder(InvitationsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
