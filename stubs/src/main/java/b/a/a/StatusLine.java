package b.a.a;

/**
 * Stand-in for Apache HttpCore's StatusLine under the shortened API: hands on to the served one.
 */
public class StatusLine {
    private final org.apache.http.StatusLine line;

    public StatusLine(org.apache.http.StatusLine line) {
        this.line = line;
    }

    /** The status code, e.g. 200. */
    public int b() {
        return line.getStatusCode();
    }
}
