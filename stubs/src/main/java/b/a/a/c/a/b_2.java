package b.a.a.c.a;

/**
 * Stand-in for Apache HttpClient's HttpDelete under its shortened name.
 */
public class b_2 extends j {

    public b_2(String uri) {
        super(uri);
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }
}
