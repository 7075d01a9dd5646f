package b.a.a.c.a;

/**
 * Stand-in for Apache HttpClient's HttpPost under its shortened name.
 */
public class h extends EntityRequest {

    public h(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
