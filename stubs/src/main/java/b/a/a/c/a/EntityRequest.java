package b.a.a.c.a;

import b.a.a.k_2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;

/**
 * Stand-in for Apache HttpClient's HttpEntityEnclosingRequestBase: a request that carries a body.
 */
public abstract class EntityRequest extends j implements HttpEntityEnclosingRequest {
    private HttpEntity entity;

    protected EntityRequest(String uri) {
        super(uri);
    }

    /** Sets the body. */
    public void a(k_2 entity) {
        this.entity = entity;
    }

    @Override
    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean expectContinue() {
        Header expect = getFirstHeader("Expect");
        return expect != null && "100-continue".equalsIgnoreCase(expect.getValue());
    }
}
