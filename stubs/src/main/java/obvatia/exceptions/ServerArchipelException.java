// Client library stand-in.
package obvatia.exceptions;

public class ServerArchipelException extends Exception {

    public ServerArchipelException() {
    }

    public ServerArchipelException(String message) {
        super(message);
    }

    public ServerArchipelException(String message, Throwable cause) {
        super(message, cause);
    }
}
