package b.a.a.f.a;

import b.a.a.f.a.a.e_2;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Stand-in for Apache HttpMime's MultipartEntity under its shortened name: the served one with the
 * shortened members the app calls.
 */
public class h extends MultipartEntity {

    public h(HttpMultipartMode mode, String boundary, Charset charset) {
        super(mode, boundary, charset);
    }

    /** Adds a part under the given field name. */
    public void a(String name, e_2 body) {
        addPart(name, body);
    }

    /** The body's length in bytes. */
    public long c() {
        return getContentLength();
    }
}
