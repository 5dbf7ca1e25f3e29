package stub.server;

/**
 * Part of the API stand-in server: a refused call. Thrown by any handler or check; the client gets
 * {"ret":0,"errorcode":code,"msg":message,"data":null}, and the app shows the message.
 */
public class Refused extends RuntimeException {

    public static final String FAILED = "1";
    public static final String MISSING = "10001";
    public static final String BAD_SIGN = "10002";
    public static final String NO_ACCOUNT = "10003";

    public final String code;

    public Refused(String message) {
        this(FAILED, message);
    }

    public Refused(String code, String message) {
        super(message);
        this.code = code;
    }
}
