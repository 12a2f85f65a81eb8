// Client library stand-in.
package obvatia.bl.webservices.rest;

public enum RestApiStatusCode {
    OK, CREATED, NO_CONTENT, NOT_MODIFIED, BAD_REQUEST, UNAUTHORIZED, FORBIDDEN, NOT_FOUND, CONFLICT,
    INTERNAL_SERVER_ERROR, SERVICE_UNAVAILABLE
}
