package b.a.a.c.a;

/**
 * Stand-in for Apache HttpClient's HttpGet under its shortened name.
 */
public class d_2 extends j {

    public d_2(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
