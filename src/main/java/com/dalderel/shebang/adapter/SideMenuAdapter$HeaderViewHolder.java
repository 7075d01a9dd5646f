/*
 * Holds the side-menu header views: the own-events count, its loading spinner and the invitation
 * count. The constructor fills the @BindView fields from the row through ButterKnife.bind, and
 * SideMenuAdapter's setters then write into them.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

class SideMenuAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.side_menu_own_events_count) TextView sideMenuOwnEventsCount;
   @BindView(R.id.sidemenu_own_events_loading) ProgressBar notifiLoading;
   @BindView(R.id.side_menu_number_of_invitations) TextView numberOfInvitations;
   final SideMenuAdapter adapter;

  public SideMenuAdapter$HeaderViewHolder(final SideMenuAdapter adapter, View row){
     super(row);
     this.adapter = adapter;
     ButterKnife.bind(this, row);
  }
 }
