// Client library stand-in.
package obvatia.exceptions;

public class WebServicesException extends ServerArchipelException {

    public WebServicesException(String errorCode) {
        super(errorCode);
    }

    public WebServicesException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public String getErrorCode() {
        return getMessage();
    }
}
