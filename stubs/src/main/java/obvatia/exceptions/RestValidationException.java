// Client library stand-in.
package obvatia.exceptions;

import obvatia.bl.webservices.rest.RestApiStatusCode;

import lombok.Getter;

@Getter
public class RestValidationException extends ServerArchipelException {

    private final RestApiStatusCode statusCode;

    public RestValidationException(RestApiStatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
