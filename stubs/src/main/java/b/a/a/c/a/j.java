package b.a.a.c.a;

import java.net.URI;

import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Stand-in for Apache HttpClient's HttpRequestBase under its shortened name: the served request
 * base with the shortened members the app calls.
 */
public abstract class j extends HttpRequestBase {

    protected j(String uri) {
        setURI(URI.create(uri));
    }

    /** Sets the request's URI. */
    public void a(URI uri) {
        setURI(uri);
    }

    /** Adds a header. */
    public void b(String name, String value) {
        addHeader(name, value);
    }

    /** The request line, e.g. "GET https://host/path HTTP/1.1". */
    public RequestLine g() {
        return getRequestLine();
    }

    /** The request's URI. */
    public URI h() {
        return getURI();
    }
}
