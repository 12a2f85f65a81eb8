package obvatia.mobile.rest;

import obvatia.appserver.AppServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * Starts the app server stand-in once in the test JVM, on a port of its own, and the service against it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "nsPort=" + AppServerTest.NS_PORT)
public abstract class AppServerTest {

	/**
	 * The service reads this as nsPort. The static block binds the registry here once per JVM,
	 * because this class initializes once for all its subclasses.
	 */
	protected static final int NS_PORT = 21099;

	static {
		try {
			AppServer.main(new String[] { String.valueOf(NS_PORT) });
		} catch (Exception e) {
			// Failing here fails class initialization, so no test runs without the server.
			throw new IllegalStateException(e);
		}
	}

	@Autowired
	protected TestRestTemplate restTemplate;

	protected String get(String path) {
		return restTemplate.withBasicAuth("admin", "secret").getForObject(path, String.class);
	}

	protected Map<?, ?> post(String path, Map<String, Object> request) {
		return restTemplate.withBasicAuth("admin", "secret").postForObject(path, request, Map.class);
	}

	/** A JSON object of the given names and values. */
	protected static Map<String, Object> json(Object... namesAndValues) {
		Map<String, Object> json = new LinkedHashMap<>();
		// Names and values alternate. An odd count or a non-String name throws, and the request
		// JSON follows the insertion order kept here.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			json.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return json;
	}
}
