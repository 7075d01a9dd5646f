/*
 * Holds the side-menu footer's see-all-notifications button, bound from the row by
 * ButterKnife.bind. SideMenuAdapter creates it for view type 4.
 */
package com.dalderel.shebang.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalderel.shebang.R;

class SideMenuAdapter$SeeAllViewHolder extends RecyclerView.ViewHolder {
   @BindView(R.id.side_menu_see_all_notifications_button) View view;
   final SideMenuAdapter adapter;

  public SideMenuAdapter$SeeAllViewHolder(final SideMenuAdapter adapter, View row){
     super(row);
     this.adapter = adapter;
     ButterKnife.bind(this, row);
  }
 }
