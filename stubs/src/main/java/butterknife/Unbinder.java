// Stand-in for ButterKnife's Unbinder: what a view binding returns, to clear its fields again.
package butterknife;

public interface Unbinder {
    void unbind();
}
