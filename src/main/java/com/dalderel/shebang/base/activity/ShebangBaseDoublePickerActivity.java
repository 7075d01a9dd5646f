/*
 * Base screen that shows two fragments in a non-swipeable pager, switched by two tab labels in a
 * custom action bar view. The base onCreate inflates the layout, binds views and calls setupViews,
 * which fills the tab labels and the add and done buttons from the action bar view. This class's
 * onCreate then attaches the tab click listeners, hides the pager and gives it a
 * DoublePickerPagerAdapter. showLoading and hideLoading swap the pager with the progress bar, and
 * onDestroy cancels any running loadTask.
 */
package com.dalderel.shebang.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.ui.NonSwipeableViewPager;

public abstract class ShebangBaseDoublePickerActivity extends ShebangBaseActivity {

    @BindView(R.id.progress_bar_wrapper) View progressBarWrapper;
    @BindView(R.id.fragments_pager) NonSwipeableViewPager mPager;

    public View doneButton;
    public View addButton;

    /**
     * Fixed at two slots to match the two tabs and pager pages.
     */
    public Fragment[] fragments = new Fragment[2];

    /**
     * Index 0 is the first tab and index 1 the second, matching pager pages 0 and 1.
     */
    TextView[] tabTextViews = new TextView[2];

    private DoublePickerPagerAdapter pagerAdapter;
    /**
     * Set by subclasses; onDestroy cancels it if it is not null.
     */
    protected ApiTask loadTask;

    /**
     * tabTextViews, addButton and doneButton are filled only here, inside the
     * getSupportActionBar() != null check. onCreate uses tabTextViews right after.
     */
    @Override
    protected void setupViews() {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.action_bar_activity_base_double_picker);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            tabTextViews[0] = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.shebang_menu);
            tabTextViews[1] = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.facebook_menu);
            addButton = getSupportActionBar().getCustomView().findViewById(R.id.add);
            doneButton = getSupportActionBar().getCustomView().findViewById(R.id.done);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_base_double_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tab labels already exist here because the base onCreate ran setupViews; this needs
        // an action bar, or tabTextViews[0] is null and the call throws.
        setFirstTabClickListener(new FirstPickerClickListener(this));
        setSecondTabClickListener(new SecondPickerClickListener(this));

        // The pager starts invisible but keeps its layout space; hideLoading later makes it
        // visible.
        mPager.setVisibility(View.INVISIBLE);
        pagerAdapter = new DoublePickerPagerAdapter(this, getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onDestroy() {
        if(loadTask != null) {
            // Cancelled before super.onDestroy, so the load is stopped before the base class
            // unregisters its receiver and releases the session helper.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    public void showLoading(){
        // GONE here, unlike the INVISIBLE set in onCreate, so the progress bar takes the pager's
        // place in the layout.
        mPager.setVisibility(View.GONE);
        progressBarWrapper.setVisibility(View.VISIBLE);
    }

    public void hideLoading(){
        progressBarWrapper.setVisibility(View.GONE);
        mPager.setVisibility(View.VISIBLE);
    }

    public void setFirstTabClickListener(View.OnClickListener listener){
        tabTextViews[0].setOnClickListener(listener);
    }

    public void setSecondTabClickListener(View.OnClickListener listener){
        tabTextViews[1].setOnClickListener(listener);
    }

    /**
     * The View argument is unused, giving the method a click-handler signature. The chosen tab
     * gets a black background and header text color, and the other tab a white bordered background
     * with black text.
     */
    public void showFirstPicker(View v){
        mPager.setCurrentItem(0, true);
        tabTextViews[0].setBackgroundResource(R.drawable.rounded_left_rectangle_black);
        tabTextViews[0].setTextColor(ContextCompat.getColor(getContext(), R.color.header_text_color));
        tabTextViews[1].setBackgroundResource(R.drawable.rounded_right_rectangle_white_black_border);
        tabTextViews[1].setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
    }

    public void showSecondPicker(View v){
        mPager.setCurrentItem(1, true);
        tabTextViews[1].setBackgroundResource(R.drawable.rounded_right_rectangle_black);
        tabTextViews[1].setTextColor(ContextCompat.getColor(getContext(), R.color.header_text_color));
        tabTextViews[0].setBackgroundResource(R.drawable.rounded_left_rectangle_white_black_border);
        tabTextViews[0].setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
    }

    protected void showTitle(String title) {
        setActivityTitleText(title);
    }

    protected void setFirstTabText(String text) {
        tabTextViews[0].setText(text);
    }

    protected void setSecondTabText(String text) {
        tabTextViews[1].setText(text);
    }
}
