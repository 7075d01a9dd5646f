package b.a.a;

/**
 * Stand-in for Apache HttpCore's HttpEntity under its shortened name: the body of a request. The
 * entities under this name are the served httpcore/httpmime ones.
 */
public interface k_2 extends org.apache.http.HttpEntity {
}
