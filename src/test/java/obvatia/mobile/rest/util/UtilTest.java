/*
 * Checks how Utils logs requests and how it turns a RestApiStatusCode into an HTTP status. Logging
 * to the app server is switched on through the shared ServletInitParams singleton only around
 * three calls, and the finally block switches it off again. Other tests in the JVM may also add
 * rows to AppServer.REQUEST_LOG, so the row count taken first marks where this test's rows begin.
 */
package obvatia.mobile.rest.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.appserver.AppServer;
import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.exceptions.RestValidationException;
import obvatia.mobile.rest.AppServerTest;
import obvatia.mobile.rest.model.AbsResponseEntity;
import obvatia.mobile.rest.model.ServletInitParams;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpStatus;

@ExtendWith(OutputCaptureExtension.class)
class UtilTest extends AppServerTest {

    @Autowired
    private Utils utils;

    @Test
    void logsEachCallAndWithDbLoggingAtTheAppServer(CapturedOutput output) {
        // The number of rows before this test's calls; only the rows after it are examined.
        int rows = AppServer.REQUEST_LOG.size();
        ServletInitParams.getInstance().setDbLogging(true);
        try {
            get("/tla/v1/testConnection");
            post("/eca/v1/scanContainer", json("containerCode", "EC-100",
                    "mobileDeviceInfoDTO", json("mobileDeviceInfo", json("deviceId", "ECA-01"))));
            // /test is called while logging is on, yet only two rows are expected: /test and the
            // call made after logging is switched off each add no row.
            restTemplate.getForObject("/test", String.class);
        } finally {
            ServletInitParams.getInstance().setDbLogging(false);
        }
        get("/tla/v1/testConnection");

        List<String> logged = AppServer.REQUEST_LOG.subList(rows, AppServer.REQUEST_LOG.size());
        assertEquals(2, logged.size(), logged::toString);
        // endsWith skips the leading timestamp. The rest must match, in AppServer.logRequest's
        // order: method, full URL with "&null" appended, path, controller method, status name and
        // return value.
        assertTrue(logged.get(0).endsWith(" | GET | " + restTemplate.getRootUri() + "/tla/v1/testConnection&null | /tla/v1/"
                + "testConnection | obvatia.mobile.rest.tla.TruckLoadAssistantController.testConnection() | OK | OK"), logged::toString);
        // The POST row is matched loosely: the controller's argument text only has to be
        // non-empty, and the return value only has to contain the container description.
        assertTrue(logged.get(1).matches(".* POST .* /eca/v1/scanContainer \\| .*Controller.scanContainer\\(.+\\) \\| OK \\| "
                + ".*description=Euro exchange cart.*"), logged::toString);
        // The execution-time line is read from captured standard output, not from REQUEST_LOG.
        assertTrue(output.getOut().contains("TruckLoadAssistantController.testConnection() execution time : "));
    }

    @Test
    void answersRestStatusCodesWithTheirHttpStatus() {
        // The exception's status code becomes the response status and its message becomes the
        // body.
        AbsResponseEntity<?> answer = utils.fromRestException(new RestValidationException(RestApiStatusCode.CONFLICT, "Route is loading"));
        assertEquals(HttpStatus.CONFLICT, answer.getStatusCode());
        assertEquals("Route is loading", answer.getBody());
        // Checks each enum constant. Every RestApiStatusCode name must also be an HttpStatus name,
        // otherwise HttpStatus.valueOf throws and the test fails.
        for (RestApiStatusCode code : RestApiStatusCode.values()) {
            assertEquals(HttpStatus.valueOf(code.name()), utils.fromAbsEnumToHttpStatusCode(code));
        }
    }
}
