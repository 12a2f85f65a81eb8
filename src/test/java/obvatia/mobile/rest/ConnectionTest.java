/*
 * Checks that the service reaches the app server started by AppServerTest, that wrong or missing
 * Basic credentials are refused, that the CI module's login failures come out as error codes, and
 * that the API description lists the operations. The tests that point the service at an unused
 * port change static state: the ServletInitParams singleton and AppClient's server list. They
 * restore it in finally blocks because later tests in the same JVM read the same objects.
 */
package obvatia.mobile.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.WebServicesException;
import obvatia.mobile.rest.ci.HelperService;
import obvatia.mobile.rest.model.ServletInitParams;
import obvatia.util.ServerConfiguration;

import java.util.List;

import org.junit.jupiter.api.Test;

class ConnectionTest extends AppServerTest {

	/**
	 * Expects the same answer from four routes to the app server: the two REST endpoints and the
	 * bpa and ci HelperService objects called directly. A single port change should then move all
	 * of them together.
	 */
	private void assertConnections(String expected) {
		assertEquals(expected, get("/eca/v1/testConnection"));
		assertEquals(expected, get("/tla/v1/testConnection"));
		assertEquals(expected, new obvatia.mobile.rest.bpa.HelperService().testConnection());
		assertEquals(expected, new HelperService().testConnection());
	}

	@Test
	void connectsWhileTheAppServerRuns() {
		assertEquals("OK", restTemplate.getForObject("/test", String.class));
		assertConnections("OK");

		// Nothing listens one port past the registry, so each of the four checks is expected to
		// answer "1000" instead of throwing; the port is put back even when the assertion fails.
		ServletInitParams.getInstance().setNsPort(NS_PORT + 1);
		try {
			assertConnections("1000");
		} finally {
			ServletInitParams.getInstance().setNsPort(NS_PORT);
		}
		// The test expects /test to follow AppClient's list of server configurations rather than
		// nsPort: with only the unused port listed, /test fails with HTTP 500.
		List<ServerConfiguration> servers = AppClient.getInstance().getAvailableServerConfigurations();
		AppClient.getInstance().setAvailableServerConfigurations(List.of(new ServerConfiguration("localhost", NS_PORT + 1)));
		try {
			assertEquals(500, restTemplate.getForEntity("/test", String.class).getStatusCodeValue());
		} finally {
			AppClient.getInstance().setAvailableServerConfigurations(servers);
		}
	}

	@Test
	void signsInAtTheAppServer() {
		// A wrong password and a request with no credentials at all are both expected to get 401,
		// one for each API prefix.
		assertEquals(401, restTemplate.withBasicAuth("admin", "wrong").getForEntity("/eca/v1/testConnection", String.class)
				.getStatusCodeValue());
		assertEquals(401, restTemplate.getForEntity("/tla/v1/testConnection", String.class).getStatusCodeValue());
	}

	@Test
	void triesTheLoginOfTheCIModule() throws Exception {
		// This test calls searchAbsServer before trying any login. A wrong password is expected to
		// give ERR_LOGIN_006 and an unknown workstation 1001, both read through parseException; a
		// null password instead gives a WebServicesException carrying 1000.
		HelperService helper = new HelperService();
		helper.searchAbsServer();
		helper.tryToLoginToAppServer("admin", "secret", "WS01");
		assertEquals("ERR_LOGIN_006", HelperService.parseException(
				assertThrows(InvalidSysUserException.class, () -> helper.tryToLoginToAppServer("admin", "wrong", "WS01"))));
		assertEquals("1001", HelperService.parseException(
				assertThrows(InvalidWorkstationException.class, () -> helper.tryToLoginToAppServer("admin", "secret", "WS99"))));
		assertEquals("1000", assertThrows(WebServicesException.class,
				() -> helper.tryToLoginToAppServer("admin", null, "WS01")).getErrorCode());
	}

	@Test
	void documentsTheOperations() {
		// The test looks for quoted path keys and summary texts in the JSON served at
		// /v2/api-docs. Renaming an operation's path or changing its documented summary breaks
		// this test.
		String apiDocs = get("/v2/api-docs");
		assertTrue(apiDocs.contains("\"/eca/v1/scanContainer\"") && apiDocs.contains("\"Scan Container\""), apiDocs);
		assertTrue(apiDocs.contains("\"/tla/v1/markReadyForTransfer\"")
				&& apiDocs.contains("\"Service call to mark a route control as ready for transfer\""), apiDocs);
	}
}
