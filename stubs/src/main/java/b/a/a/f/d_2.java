package b.a.a.f;

import b.a.a.k_2;

import org.apache.http.entity.ByteArrayEntity;

/**
 * Stand-in for Apache HttpCore's ByteArrayEntity under its shortened name.
 */
public class d_2 extends ByteArrayEntity implements k_2 {

    public d_2(byte[] bytes) {
        super(bytes);
    }
}
