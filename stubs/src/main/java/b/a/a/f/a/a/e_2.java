package b.a.a.f.a.a;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.AbstractContentBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Stand-in for Apache HttpMime's StringBody under its shortened name. The file part (d_2) extends
 * it, so both hand on to a served content body.
 */
public class e_2 extends AbstractContentBody {
    private final AbstractContentBody body;

    /** A text part with the given MIME type and charset. */
    public e_2(String text, String mimeType, Charset charset) {
        this(new StringBody(text, ContentType.create(mimeType, charset)));
    }

    /** A text/plain US-ASCII part. */
    public e_2(String text) {
        this(text, "text/plain", Consts.ASCII);
    }

    protected e_2(AbstractContentBody body) {
        super(body.getContentType());
        this.body = body;
    }

    @Override
    public String getFilename() {
        return body.getFilename();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        body.writeTo(out);
    }

    @Override
    public String getTransferEncoding() {
        return body.getTransferEncoding();
    }

    @Override
    public long getContentLength() {
        return body.getContentLength();
    }
}
