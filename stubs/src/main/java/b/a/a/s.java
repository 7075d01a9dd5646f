package b.a.a;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Stand-in for Apache HttpCore's HttpResponse under its shortened name: hands on to the response
 * of the served httpclient.
 */
public class s {
    private final HttpResponse response;

    public s(HttpResponse response) {
        this.response = response;
    }

    /** The status line. */
    public StatusLine a() {
        return new StatusLine(response.getStatusLine());
    }

    /** The body, or null when the reply has none. */
    public HttpEntity b() {
        return response.getEntity();
    }
}
