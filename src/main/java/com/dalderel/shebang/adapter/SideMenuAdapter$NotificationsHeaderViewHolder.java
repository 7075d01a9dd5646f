/*
 * Holds the views of the side-menu notifications header: the notification count, a loading spinner
 * and the "no notifications" text. ButterKnife.bind fills the fields in the constructor.
 * SideMenuAdapter then sets their text and visibility through setNotifications and
 * setNotificationsLoading.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

class SideMenuAdapter$NotificationsHeaderViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.side_menu_notifications_count) TextView sideMenuNotificationsCount;
   @BindView(R.id.side_menu_notifications_loading) ProgressBar notificationsLoadingProgressBar;
   @BindView(R.id.no_notifications) TextView noNotificationsTextView;
   final SideMenuAdapter adapter;

  public SideMenuAdapter$NotificationsHeaderViewHolder(final SideMenuAdapter adapter, View row){
     super(row);
     this.adapter = adapter;
     ButterKnife.bind(this, row);
  }
 }
