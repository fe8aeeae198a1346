/*
 * The contract for one network reply: status message, success flag, and body as either a string or
 * a stream. Because it is Closeable, callers close it once the body has been read.
 */
package app.network4;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface NetworkResponse extends Closeable {
    String getMessage();

    String getBodyString();

    InputStream getBodyStream() throws IOException;

    boolean isSuccessful();
}
