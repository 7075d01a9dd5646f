package b.a.a.g.b;

import b.a.a.s;

import java.io.IOException;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Stand-in for Apache HttpClient's DefaultHttpClient under its shortened name: hands on to a
 * served client that takes the JVM's settings (trust store, proxies).
 */
public class i implements b.a.a.c.j {
    private final CloseableHttpClient client = HttpClients.createSystem();

    @Override
    public s a(b.a.a.c.a.j request) throws IOException {
        return new s(client.execute(request));
    }
}
