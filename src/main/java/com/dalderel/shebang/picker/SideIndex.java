package com.dalderel.shebang.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Letter index beside a sticky-header list. Touching it scrolls the list to the section under the
 * finger. Subclasses supply keyOf and refresh.
 */
public abstract class SideIndex<T> {
	private final static String tag = com.index.table.IndexTable.class.getSimpleName();

	/**
	 * These are static, so every SideIndex instance shares the latest touch position.
	 */
	public static float	touchX, touchY;

	protected View.OnClickListener	clickListener	= new SideIndexClickListener(this);
	protected Activity				activity;
	protected GestureDetector		gestureDetector;
	protected int					height;
	protected int					itemCount		= 0;
	protected List<Integer>			indexPositions	= new ArrayList<Integer>();
	protected Vector<T>			items;
	protected TextView				previewText;

	public LinearLayout	sideIndex;

	private ArrayList<Object[]>		sections		= null;

	private int						groupCount;
	private int						selectedPosition;
	private List<String>			labels			= new ArrayList<String>();
	StickyListHeadersListView		listView;

	/**
	 * @param activ - activity for which will be created SideIndex
	 * @param sideIndex - layout which will be used as side index on right side of listView
	 * @param listView - StickyListHeadersListView contains list of contacts
	 * @param previewText - TextView with large font, bottom align and TRANSPARENT background.
	 * The textview will show label with only suitable size under touch over sideIndex
	 */
	public SideIndex(Activity activ, LinearLayout sideIndex, StickyListHeadersListView listView, TextView previewText) {
		this.sideIndex = sideIndex;
		// Clears any views already in the index layout.
		this.sideIndex.removeAllViews();
		this.listView = listView;
		this.activity = activ;
		this.previewText = previewText;
	}

	/**
	 * scroll list to position of current touch
	 */
	public void scrollToTouch() {
		// Does nothing until indexPositions has entries.
		if (indexPositions.size() != 0) {
			Logger.debug(getClass().getName(), " sideIndex.getHeight()= " + sideIndex.getHeight());
			// calculate height of one elements of side index
			double distanceLetters = (double) sideIndex.getHeight() / groupCount;
			// calculate movement in pixels by y
			int diff = (int) (touchY / distanceLetters);
			// Clamps touches above or below the index. For example, with height 500 and groupCount
			// 10 each slot is 50 px, so touchY 130 gives diff 2.
			if (diff < 0)
				diff = 0;
			else if (diff >= indexPositions.size())
				diff = indexPositions.size() - 1;

			// Scales diff onto labels, which can be fewer than sections. With 4 labels, 8
			// positions and diff 5, the index is 4*5/8 = 2.
			int showLetterIndex = labels.size() * diff / indexPositions.size();
			previewText.setText(labels.get(showLetterIndex));

			// find first element to show in visible list
			selectedPosition = indexPositions.get(diff);
			// Keeps the selection inside the list's itemCount rows.
			if (selectedPosition >= itemCount) {
				selectedPosition = itemCount - 1;
			}
			// set selected row to show contact needed for user

			listView.setSelection(selectedPosition);
		}
	}

	/**
	 * Groups adjacent equal keys, compared whole and case-insensitively, into {label, first index,
	 * last index}. For example, A,A,B gives {A,0,1} and {B,2,2}. Keys must be sorted, or a key
	 * shows up in more than one section. Empty input gives an empty list.
	 */
	private ArrayList<Object[]> buildSections(String[] contacts) {
		ArrayList<Object[]> sections = new ArrayList<Object[]>();
		String prevItemStartChar = "";
		int prevIndex = 0, index = 0;
		for (int i = 0; i < contacts.length; i++) {
			String itemStartChar = contacts[i].toUpperCase();

			if (!itemStartChar.equalsIgnoreCase(prevItemStartChar)) {
				Object[] items = new Object[3];
				// The first key always closes an empty placeholder section, which is removed at
				// the end.
				items[0] = prevItemStartChar.toUpperCase();
				items[1] = prevIndex - 1;
				items[2] = index - 1;
				sections.add(items);
				prevIndex = index + 1;
				prevItemStartChar = itemStartChar;
			}
			index++;
		}

		Object[] items = new Object[3];
		items[0] = prevItemStartChar;
		items[1] = prevIndex - 1;
		items[2] = contacts.length - 1;
		sections.add(items);

		if (sections != null && sections.size() > 0) {
			sections.remove(0);
		}
		return sections;
	}

	/**
	 * Returns the label under which an item is indexed. Items with equal keys must be adjacent.
	 */
	abstract protected String keyOf(T item);

	/**
	 * build side index with even distribution letters based on height of side index
	 */
	public void build() {

		height = sideIndex.getHeight();
		// Before layout the index has height 0, so the display height is used instead.
		if (height == 0) {
			height = activity.getWindowManager().getDefaultDisplay().getHeight();
		}
		sideIndex.removeAllViews();
		String[] contacts = new String[items.size()];
		int index = 0;
		for (T item : items) {
			// make label for contact to show in side index
			contacts[index] = keyOf(item);
			index++;
		}
		// make sections with label, size and pointer to item in list
		sections = buildSections(contacts);
		// get quantity of group, this value by this can be solved how close to start list we should scroll
		groupCount = sections.size();
		// for small values on side index use it list with letters height = 25, other values will need changes
		final int maxCount = (int) Math.floor(height / 25);

		int distance = groupCount;
		// find list of labels which have size less maxCount
		while (distance > maxCount) {
			distance /= 2;
		}

		// groupCount/distance is integer division before widening. For example, 25 sections and
		// distance 6 give step 4, which shows 7 labels.
		double distanceDouble = (distance != 0) ? groupCount / distance : 0;

		// With groupCount 0 the loop never runs and no labels are added.
		for (double i = 1; i <= groupCount; i = i + distanceDouble) {
			Object[] tmpIndexItem = sections.get((int) i - 1);
			String tmpLabel = tmpIndexItem[0].toString();
			TextView tmpTxtView = new TextView(activity);
			tmpTxtView.setText(tmpLabel);
			tmpTxtView.setGravity(Gravity.CENTER);
			tmpTxtView.setTextColor(Color.BLUE);
			LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tmpTxtView.setLayoutParams(par);
			labels.add(tmpLabel.toUpperCase());
			sideIndex.addView(tmpTxtView);
		}
		// The touch listener is attached only after the labels exist.
		sideIndex.setOnTouchListener(new SideIndexTouchListener(this));
	}

	public abstract void refresh();

}
