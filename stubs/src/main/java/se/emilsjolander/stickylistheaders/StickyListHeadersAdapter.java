// Stand-in for StickyListHeaders' adapter interface: a list adapter whose rows are grouped under
// headers.
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {
    /**
     * The header shown above the section that the row at position starts.
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * Rows with the same id, one after another, share one header.
     */
    long getHeaderId(int position);
}
