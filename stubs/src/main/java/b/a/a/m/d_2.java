package b.a.a.m;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for Apache HttpCore's EntityUtils under its shortened name.
 */
public final class d_2 {

    private d_2() {
    }

    /** Reads the whole body as text. */
    public static String c(HttpEntity entity) throws IOException {
        return EntityUtils.toString(entity);
    }
}
