/*
 * Lets the user pick an invitation template from four image pagers shown one at a time like an
 * accordion. onCreate reads the event from the intent, loads the two header rotation animations
 * and fills all four pagers. Each clicktxtVp handler collapses the open pagers, clearing their
 * adapters, and rebuilds and opens its own. The preview menu item returns the chosen template id
 * as the activity result, while showInvitation stores it on the event and opens
 * InvitationDisplayActivity. Both read the id from the same table, keyed by the visible pager and
 * its current page, which is written out twice and must be kept in step.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.InvitationDisplayActivity;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class InvitationPickerActivity extends ShebangBaseActivity {

	/**
	 * Read from the "event" extra in onCreate; showInvitation calls setTemplateId on it, so
	 * opening this activity without that extra makes showInvitation throw.
	 */
	Event event;


	@BindView(R.id.pager1) ViewPager vp1;

	/**
	 * rotateAnimation turns a header icon when its pager opens and rotateReverseAnimation when it
	 * closes; all four headers share both.
	 */
	Animation rotateAnimation;
	Animation rotateReverseAnimation;

	@BindView(R.id.vp1_header_iv) ImageView vp1IV;

	@BindView(R.id.pager2) ViewPager vp2;

	@BindView(R.id.vp2_header_iv) ImageView vp2IV;

	@BindView(R.id.pager3) ViewPager vp3;

	@BindView(R.id.vp3_header_iv) ImageView vp3IV;

	@BindView(R.id.pager4) ViewPager vp4;

	@BindView(R.id.vp4_header_iv) ImageView vp4IV;


	@Override
	protected void setupViews() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_invitation_picker;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		event = (Event) getIntent().getSerializableExtra("event");
		rotateAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_90);
		rotateReverseAnimation = AnimationUtils.loadAnimation(this,R.anim.rotate_90_reverse);
		// Every pager gets an adapter here whatever its visibility; the click handlers later clear
		// hidden ones and rebuild them when reopened.
		initPager1();
		initPager2();
		initPager3();
		initPager4();
	}

	/**
	 * Destroys each current child page through the pager's own adapter, then detaches the adapter,
	 * so a collapsed pager holds no pages until its initPager method runs again.
	 */
	private void clearPager(ViewPager vp)
	{
		for (int i=0; i < vp.getChildCount(); i++)
			vp.getAdapter().destroyItem(vp, i, vp.getChildAt(i));
		vp.setAdapter(null);
	}

	/**
	 * Image order is page order, and the template id tables in onOptionsItemSelected and
	 * showInvitation map by page index, so reordering these drawables changes which id is sent.
	 */
	private void initPager1()
	{
		List<Integer> images = new ArrayList<Integer>();
		images.add(R.drawable.jackinthebox_template);
		images.add(R.drawable.sample_monopoly);
		images.add(R.drawable.sample_playing_cards);

		vp1.setAdapter(new ImagePagerAdapter(this , images));
	}

	private void initPager2()
	{
		List<Integer> images = new ArrayList<Integer>();
		images.add(R.drawable.invitation_floral_template);
		images.add(R.drawable.sample_mono);
		images.add(R.drawable.sample_remal);
		vp2.setAdapter(new ImagePagerAdapter(this , images));
	}

	private void initPager3()
	{
		List<Integer> images = new ArrayList<Integer>();
		images.add(R.drawable.sample_kissy);
		images.add(R.drawable.sample_venetian);
		vp3.setAdapter(new ImagePagerAdapter(this , images));
	}

	private void initPager4()
	{
		List<Integer> images = new ArrayList<Integer>();
		images.add(R.drawable.sample_bachelor);
		images.add(R.drawable.sample_man_2_man);
		images.add(R.drawable.sample_red_shoe);
		vp4.setAdapter(new ImagePagerAdapter(this , images));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.invitation_picker_menu,menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// rv stays true for the handled preview item; other items defer to the superclass.
		boolean rv = true;
		switch (item.getItemId()) {
		case R.id.preview_menu_button :
		{
			// tempLink stays 0 when no pager is visible or the current page has no case, such as
			// any page past index 1 in vp3.
			int tempLink = 0;
			Intent returnIntent = new Intent();
			Bundle b = new Bundle();
			// The first visible pager in the order vp1, vp2, vp3, vp4 decides. Example: vp2
			// visible on page 1 gives 6; vp4 on page 2 gives 12.
			if(vp1.getVisibility()==View.VISIBLE) {
				switch (vp1.getCurrentItem()) {
					case 0:
						tempLink = 8;
						break;
					case 1:
						tempLink = 9;
						break;
					case 2:
						tempLink = 7;
						break;
					default:
						break;
				}
			}
			else if(vp2.getVisibility()==View.VISIBLE) {
				switch (vp2.getCurrentItem()) {
					case 0:
						tempLink = 4;
						break;
					case 1:
						tempLink = 6;
						break;
					case 2:
						tempLink = 5;
						break;
					default:
						break;
				}
			}
			else if(vp3.getVisibility()==View.VISIBLE) {
				switch (vp3.getCurrentItem()) {
					case 0:
						tempLink = 10;
						break;
					case 1:
						tempLink = 11;
						break;
					default:
						break;
				}
			}
			else if(vp4.getVisibility()==View.VISIBLE) {
				switch (vp4.getCurrentItem()) {
					case 0:
						tempLink = 13;
						break;
					case 1:
						tempLink = 14;
						break;
					case 2:
						tempLink = 12;
						break;
					default:
						break;
				}
			}
			// The id goes back under "template_id" with RESULT_OK, and finish returns to the
			// caller.
			b.putInt("template_id", tempLink);
			returnIntent.putExtras(b);
			setResult(RESULT_OK,returnIntent);
			finish();
			break;
		}
		default :
			rv = super.onOptionsItemSelected(item);
		}
		return rv;
	}

	/**
	 * Collapses each other pager that is open (reverse rotation, GONE, adapter cleared), then
	 * opens vp1 with a fresh adapter unless it is already visible, so tapping the header of the
	 * open pager leaves it open.
	 */
	public void clicktxtVp1(View v) {
		ProgressHelper.hide();
		if(vp2.getVisibility()==View.VISIBLE) {
			vp2IV.startAnimation(rotateReverseAnimation);
			vp2.setVisibility(View.GONE);
			clearPager(vp2);
		}
		ProgressHelper.hide();
		if(vp3.getVisibility()==View.VISIBLE) {
			vp3IV.startAnimation(rotateReverseAnimation);
			vp3.setVisibility(View.GONE);
			clearPager(vp3);
		}
		ProgressHelper.hide();
		if(vp4.getVisibility()==View.VISIBLE) {
			vp4IV.startAnimation(rotateReverseAnimation);
			vp4.setVisibility(View.GONE);
			clearPager(vp4);
		}
		ProgressHelper.hide();
		if(vp1.getVisibility()!=View.VISIBLE) {
			initPager1();
			vp1.setVisibility(View.VISIBLE);
			vp1IV.startAnimation(rotateAnimation);
		}
		ProgressHelper.hide();
	}

	/**
	 * Same accordion steps as clicktxtVp1, opening vp2.
	 */
	public void clicktxtVp2(View v) {
		ProgressHelper.hide();
		if(vp1.getVisibility()==View.VISIBLE) {
			vp1IV.startAnimation(rotateReverseAnimation);
			vp1.setVisibility(View.GONE);
			clearPager(vp1);
		}
		ProgressHelper.hide();
		if(vp3.getVisibility()==View.VISIBLE) {
			vp3IV.startAnimation(rotateReverseAnimation);
			vp3.setVisibility(View.GONE);
			clearPager(vp3);
		}
		ProgressHelper.hide();
		if(vp4.getVisibility()==View.VISIBLE) {
			vp4IV.startAnimation(rotateReverseAnimation);
			vp4.setVisibility(View.GONE);
			clearPager(vp4);
		}
		ProgressHelper.hide();
		if(vp2.getVisibility()!=View.VISIBLE) {
			initPager2();
			vp2.setVisibility(View.VISIBLE);
			vp2IV.startAnimation(rotateAnimation);
		}
		ProgressHelper.hide();
	}

	/**
	 * Same accordion steps, opening vp3.
	 */
	public void clicktxtVp3(View v) {
		ProgressHelper.hide();
		if(vp2.getVisibility()==View.VISIBLE) {
			vp2IV.startAnimation(rotateReverseAnimation);
			vp2.setVisibility(View.GONE);
			clearPager(vp2);
		}
		ProgressHelper.hide();
		if(vp1.getVisibility()==View.VISIBLE) {
			vp1IV.startAnimation(rotateReverseAnimation);
			vp1.setVisibility(View.GONE);
			clearPager(vp1);
		}
		ProgressHelper.hide();
		if(vp4.getVisibility()==View.VISIBLE) {
			vp4IV.startAnimation(rotateReverseAnimation);
			vp4.setVisibility(View.GONE);
			clearPager(vp4);
		}
		ProgressHelper.hide();
		if(vp3.getVisibility()!=View.VISIBLE) {
			initPager3();
			vp3.setVisibility(View.VISIBLE);
			vp3IV.startAnimation(rotateAnimation);
		}
		ProgressHelper.hide();
	}

	/**
	 * Same accordion steps, opening vp4.
	 */
	public void clicktxtVp4(View v) {
		ProgressHelper.hide();
		if(vp2.getVisibility()==View.VISIBLE) {
			vp2IV.startAnimation(rotateReverseAnimation);
			vp2.setVisibility(View.GONE);
			clearPager(vp2);
		}
		ProgressHelper.hide();
		if(vp3.getVisibility()==View.VISIBLE) {
			vp3IV.startAnimation(rotateReverseAnimation);
			vp3.setVisibility(View.GONE);
			clearPager(vp3);
		}
		ProgressHelper.hide();
		if(vp1.getVisibility()==View.VISIBLE) {
			vp1IV.startAnimation(rotateReverseAnimation);
			vp1.setVisibility(View.GONE);
			clearPager(vp1);
		}
		if(vp4.getVisibility()!=View.VISIBLE) {
			initPager4();
			vp4.setVisibility(View.VISIBLE);
			vp4IV.startAnimation(rotateAnimation);
		}
		ProgressHelper.hide();
	}

	/**
	 * Uses the same pager-and-page table as the preview menu item, but stores the id on the event
	 * and launches InvitationDisplayActivity without finishing this activity.
	 */
	public void showInvitation(View view) {
		Intent intent = new Intent(this,InvitationDisplayActivity.class);
		int tempLink = 0;
		if(vp1.getVisibility()==View.VISIBLE) {
			switch (vp1.getCurrentItem()) {
				case 0:
					tempLink = 8;
					break;
				case 1:
					tempLink = 9;
					break;
				case 2:
					tempLink = 7;
					break;
				default:
					break;
			}
		}
		else if(vp2.getVisibility()==View.VISIBLE) {
			switch (vp2.getCurrentItem()) {
				case 0:
					tempLink = 4;
					break;
				case 1:
					tempLink = 6;
					break;
				case 2:
					tempLink = 5;
					break;
				default:
					break;
			}
		}
		else if(vp3.getVisibility()==View.VISIBLE) {
			switch (vp3.getCurrentItem()) {
				case 0:
					tempLink = 10;
					break;
				case 1:
					tempLink = 11;
					break;
				default:
					break;
			}
		}
		else if(vp4.getVisibility()==View.VISIBLE) {
			switch (vp4.getCurrentItem()) {
				case 0:
					tempLink = 13;
					break;
				case 1:
					tempLink = 14;
					break;
				case 2:
					tempLink = 12;
					break;
				default:
					break;
			}
		}
		event.setTemplateId((long)tempLink);
		intent.putExtra("event", event);
		// The boolean extra marks the launch as coming from this picker.
		intent.putExtra("coming_from_invitation_picker_activity", true);
		startActivity(intent);
	}
}
