// Stand-in for StickyListHeaders' list view: a ListView inside a FrameLayout that shows the
// adapter's rows, with the section header above each row that starts a section (headers scroll
// with their rows; none is pinned).
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends FrameLayout {
    private final ListView list;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        list.setAdapter(adapter == null ? null : new SectionAdapter(adapter));
    }

    /**
     * This view shows each header above the first row of its section and never pins it, which is
     * what the code asks for (false).
     */
    public void setAreHeadersSticky(boolean areHeadersSticky) {
    }

    public void setSelection(int position) {
        list.setSelection(position);
    }

    /**
     * Rows are reported with the adapter's own positions.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    /**
     * Wraps each row of the given adapter with a slot for its section header.
     */
    private static class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter adapter;

        SectionAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        /**
         * A row is a vertical layout of the header (only where a section starts) and the item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            View oldHeader = null;
            View oldItem = null;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
            } else {
                oldHeader = row.getChildCount() == 2 ? row.getChildAt(0) : null;
                oldItem = row.getChildAt(row.getChildCount() - 1);
            }
            View item = adapter.getView(position, oldItem, row);
            boolean startsSection = position == 0
                    || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
            View header = startsSection ? adapter.getHeaderView(position, oldHeader, row) : null;
            row.removeAllViews();
            if (header != null) {
                row.addView(header);
            }
            row.addView(item);
            return row;
        }
    }
}
