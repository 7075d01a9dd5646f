// Stand-in for the support ContextCompat (shortened name a_2, package content shortened to b).
package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** The drawable resource. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    /** The colour resource. */
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
