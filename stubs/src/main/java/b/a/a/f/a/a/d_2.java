package b.a.a.f.a.a;

import java.io.File;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

/**
 * Stand-in for Apache HttpMime's FileBody under its shortened name: a file part sent under its
 * file name.
 */
public class d_2 extends e_2 {

    public d_2(File file, String mimeType) {
        super(new FileBody(file, ContentType.create(mimeType)));
    }
}
