// Small stand-in for the shop's API server, written for this project: a handler error sent back as {code,msg}.
package shopstub;

public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
