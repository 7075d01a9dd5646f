// Stand-in for ButterKnife's ViewBinder: the X_ViewBinder classes that ButterKnife.bind finds for a target class.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
