package stub.server;

/**
 * Part of the API stand-in server: one file of a multipart request, kept in memory.
 */
public class Upload {

    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String filename, String contentType, byte[] bytes) {
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
