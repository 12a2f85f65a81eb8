// Client library stand-in.
package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

public class AppServerNotFoundException extends ServerArchipelException {

    public AppServerNotFoundException(Throwable cause) {
        super("1000", cause);
    }
}
