// Stand-in for ButterKnife: bind(target[, view]) finds the binder that the app holds for the target's
// class (or the nearest superclass that has one) and runs it; findById looks up a view.
package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
    private static final Unbinder EMPTY = () -> { };
    private static final Map<Class<?>, Object> BINDERS = new HashMap<>();

    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target, Finder.ACTIVITY);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(Object target, Object source, Finder finder) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            Object binder = binderFor(cls);
            try {
                if (binder instanceof ViewBinder) {
                    return ((ViewBinder) binder).bind(finder, target, source);
                }
                if (binder != null) {
                    return (Unbinder) ((Constructor<?>) binder).newInstance(target, finder, source);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + name, e);
            }
        }
        return EMPTY;
    }

    /**
     * The X_ViewBinder class of X; else a binding with an (X, Finder, Object) constructor named
     * X, or X without its "Activity" ending, followed by Binder, Binding or Unbinder.
     */
    private static synchronized Object binderFor(Class<?> cls) {
        if (BINDERS.containsKey(cls)) {
            return BINDERS.get(cls);
        }
        Object binder = null;
        String name = cls.getName();
        try {
            binder = Class.forName(name + "_ViewBinder", true, cls.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ignored) {
            String[] bases = name.endsWith("Activity")
                    ? new String[] {name, name.substring(0, name.length() - "Activity".length())}
                    : new String[] {name};
            search:
            for (String base : bases) {
                for (String suffix : new String[] {"Binder", "Binding", "Unbinder"}) {
                    try {
                        Class<?> c = Class.forName(base + suffix, true, cls.getClassLoader());
                        if (Unbinder.class.isAssignableFrom(c)) {
                            binder = c.getConstructor(cls, Finder.class, Object.class);
                            break search;
                        }
                    } catch (ReflectiveOperationException notThisOne) {
                        // try the next name
                    }
                }
            }
        }
        BINDERS.put(cls, binder);
        return binder;
    }
}
