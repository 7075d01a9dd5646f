package b.a.a.c.a;

/**
 * Stand-in for Apache HttpClient's HttpPut under its shortened name.
 */
public class i extends EntityRequest {

    public i(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "PUT";
    }
}
