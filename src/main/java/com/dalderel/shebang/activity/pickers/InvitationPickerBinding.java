/*
 * Binds the views of InvitationPickerActivity with Butter Knife. The constructor looks up four
 * ViewPagers and their four header ImageViews by resource id and stores them in the activity's
 * fields. unbind clears those same eight fields again, after the base unbinder has run.
 */
package com.dalderel.shebang.activity.pickers;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.BaseActivityUnbinder;

public class InvitationPickerBinding<T extends InvitationPickerActivity> extends BaseActivityUnbinder<T> {
  public InvitationPickerBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a field null.
    target.vp1 = finder.findRequiredViewAsType(source, R.id.pager1, "field 'vp1'", ViewPager.class);
    target.vp2 = finder.findRequiredViewAsType(source, R.id.pager2, "field 'vp2'", ViewPager.class);
    target.vp3 = finder.findRequiredViewAsType(source, R.id.pager3, "field 'vp3'", ViewPager.class);
    target.vp4 = finder.findRequiredViewAsType(source, R.id.pager4, "field 'vp4'", ViewPager.class);
    target.vp1IV = finder.findRequiredViewAsType(source, R.id.vp1_header_iv, "field 'vp1IV'", ImageView.class);
    target.vp2IV = finder.findRequiredViewAsType(source, R.id.vp2_header_iv, "field 'vp2IV'", ImageView.class);
    target.vp3IV = finder.findRequiredViewAsType(source, R.id.vp3_header_iv, "field 'vp3IV'", ImageView.class);
    target.vp4IV = finder.findRequiredViewAsType(source, R.id.vp4_header_iv, "field 'vp4IV'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind runs, and each field set in the
    // constructor is then cleared through that local.
    InvitationPickerActivity target = this.activity;
    super.unbind();

    target.vp1 = null;
    target.vp2 = null;
    target.vp3 = null;
    target.vp4 = null;
    target.vp1IV = null;
    target.vp2IV = null;
    target.vp3IV = null;
    target.vp4IV = null;
  }
}
