/*
 * Supplies the app-server proxy, either from the current user's authentication token or newly
 * built without authentication, and maps RestApiStatusCode values to Spring HttpStatus values for
 * building AbsResponseEntity responses.
 */
package obvatia.mobile.rest.util;

import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.mobile.rest.AppClient;
import obvatia.mobile.rest.model.AbsResponseEntity;
import obvatia.mobile.rest.security.UserPasswordAuthenticationToken;
import obvatia.proxy.RestClientProxyAppServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Component
public class Utils {
    private static final Logger logger = LogManager.getLogger();

    /**
     * The private constructor still lets Spring create the component by reflection, so other
     * classes obtain it through injection as LoggingHandler does.
     */
    private Utils() {
	}

    public RestClientProxyAppServer getProxy() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Any other authentication type, or none, falls through to the RuntimeException, so
        // callers must be behind a successful login.
        if (authentication instanceof UserPasswordAuthenticationToken) {
            return ((UserPasswordAuthenticationToken) authentication).getProxy();
        }
        throw new RuntimeException("User is not authenticated!!!");
    }

    public static RestClientProxyAppServer getProxyWithoutAuthentication() throws Exception {
        try {
            // Builds a new proxy on every call; a construction failure is logged here and then
            // rethrown to the caller.
            return new RestClientProxyAppServer(AppClient.getInstance(), true);
        } catch (Exception e) {
            logger.error("", e);
            throw e;
        }
    }

    public AbsResponseEntity<?> fromRestException(RestValidationException exception) {
        return fromRestResponse(exception.getStatusCode(), exception.getMessage());
    }

    public AbsResponseEntity<?> fromRestResponse(RestApiStatusCode code, Object message) {
        return new AbsResponseEntity<>(message, fromAbsEnumToHttpStatusCode(code));
    }

    public HttpStatus fromAbsEnumToHttpStatusCode(RestApiStatusCode code) {
        // Each listed constant maps to the HttpStatus of the same name, for example NOT_FOUND to
        // 404; a null code throws NullPointerException at the switch, and any unlisted constant
        // reaches the IllegalArgumentException below.
        switch (code) {
        case BAD_REQUEST:
            return HttpStatus.BAD_REQUEST;
        case CREATED:
            return HttpStatus.CREATED;
        case FORBIDDEN:
            return HttpStatus.FORBIDDEN;
        case OK:
            return HttpStatus.OK;
        case CONFLICT:
            return HttpStatus.CONFLICT;
        case NO_CONTENT:
            return HttpStatus.NO_CONTENT;
        case NOT_FOUND:
            return HttpStatus.NOT_FOUND;
        case NOT_MODIFIED:
            return HttpStatus.NOT_MODIFIED;
        case UNAUTHORIZED:
            return HttpStatus.UNAUTHORIZED;
        case INTERNAL_SERVER_ERROR:
            return HttpStatus.INTERNAL_SERVER_ERROR;
        case SERVICE_UNAVAILABLE:
            return HttpStatus.SERVICE_UNAVAILABLE;
        default:
            throw new IllegalArgumentException("Invalid response code found! " + code);
        }
    }
}
