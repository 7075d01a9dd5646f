// Stand-in for the support RecyclerView.Adapter (shortened name ei). RecyclerView calls a() for the
// count, a(position) for the view type, a(parent, type) to create and a(holder, position) to bind;
// by default these hand on to the real-named methods that some adapters override instead. Every
// notify call makes the attached RecyclerViews rebind all items.
package android.support.v7.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ei<VH extends RecyclerView.ViewHolder> {
    final List<RecyclerView> views = new ArrayList<>();

    /** getItemCount. */
    public abstract int a();

    public int getItemCount() {
        return a();
    }

    /** onCreateViewHolder. */
    public VH a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(ViewGroup parent, int viewType) {
        return (VH) onCreateViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holders");
    }

    /** onBindViewHolder. */
    public void a(VH holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(VH holder, int position) {
        onBindViewHolder((RecyclerView.ViewHolder) holder, position);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /** getItemViewType. */
    public int a(int position) {
        return getItemViewType(position);
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /** getItemId. */
    public long e(int position) {
        return b(position);
    }

    public long b(int position) {
        return getItemId(position);
    }

    public long getItemId(int position) {
        return -1;
    }

    /** notifyDataSetChanged. */
    public final void c() {
        for (RecyclerView view : new ArrayList<>(views)) {
            view.dataChanged();
        }
    }

    /** notifyItemInserted. */
    public final void c(int position) {
        c();
    }

    /** notifyItemRemoved. */
    public final void d(int position) {
        c();
    }

    /** notifyItemRangeInserted. */
    public final void a(int start, int count) {
        c();
    }

    /** notifyItemRangeRemoved. */
    public final void b(int start, int count) {
        c();
    }
}
