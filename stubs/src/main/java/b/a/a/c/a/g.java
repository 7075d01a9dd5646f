package b.a.a.c.a;

/**
 * Stand-in for Apache HttpClient's HttpPatch under its shortened name.
 */
public class g extends EntityRequest {

    public g(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }
}
