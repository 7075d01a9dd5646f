package b.a.a.c;

import b.a.a.s;

import java.io.IOException;

/**
 * Stand-in for Apache HttpClient's HttpClient interface under its shortened name.
 */
public interface j {
    /** Sends the request and returns the reply. */
    s a(b.a.a.c.a.j request) throws IOException;
}
