/*
 * Sends HTTP requests to the /eca/v1 operations and compares the answers with the data the app
 * server holds for device ECA-01: login, container scans and count updates. Each test runs on its
 * own but shares the app server's state. processCounts changes only EC-300, so the scanContainer
 * expectations hold whatever order the tests run in.
 */
package obvatia.mobile.rest.eca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.mobile.rest.AppServerTest;
import obvatia.proxy.ECAProxy;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

class ExchangeCartAssistantTest extends AppServerTest {

	/**
	 * Adds the device block after the given fields, nested as
	 * mobileDeviceInfoDTO.mobileDeviceInfo.deviceId. AppServer answers SESSION_CLOSED unless that
	 * device holds an open session.
	 */
	private Map<?, ?> eca(String operation, String deviceId, Object... namesAndValues) {
		Map<String, Object> request = json(namesAndValues);
		request.put("mobileDeviceInfoDTO", json("mobileDeviceInfo", json("deviceId", deviceId)));
		return post("/eca/v1/" + operation, request);
	}

	/**
	 * Goes straight through ECAProxy instead of HTTP. Because AppServer gives a device its
	 * existing session if it has one, calling this twice shows whether anything in between closed
	 * that session.
	 */
	private static String sessionOf(DTOMobileDeviceInfo device) throws Exception {
		return ECAProxy.getInstance().loginMobileUser(device).getSessionUUID();
	}

	@Test
	void login() throws Exception {
		new HelperService().searchAbsServer();
		DTOMobileDeviceInfo device = new ObjectMapper().convertValue(json("deviceId", "ECA-01"), DTOMobileDeviceInfo.class);
		String session = sessionOf(device);

		assertEquals(Map.of("errorCode", "OK", "containerCodes", List.of("EC-100", "EC-200", "EC-300")),
				eca("login", "ECA-01", "systemUser", "admin", "password", "secret"));
		// After a successful REST login the device keeps the same session.
		assertEquals(session, sessionOf(device));
		assertEquals("ERR_LOGIN_003", eca("login", "ECA-01", "systemUser", "admin", "password", "wrong").get("errorCode"));
		// The failed login is expected to have closed the device's session, so the next sessionOf
		// call opens a new one with a different UUID.
		assertNotEquals(session, sessionOf(device));
		// ECA-99 is a device the app server does not know, and the service answers it with "1000".
		assertEquals("1000", eca("login", "ECA-99", "systemUser", "admin", "password", "secret").get("errorCode"));
	}

	@Test
	void scanContainer() {
		assertEquals(Map.of("errorCode", "OK", "description", "Euro exchange cart", "count", 12),
				eca("scanContainer", "ECA-01", "containerCode", "EC-100"));
		assertEquals(Map.of("errorCode", "OK", "description", "Half-height exchange cart", "count", 4),
				eca("scanContainer", "ECA-01", "containerCode", "EC-200"));
		assertEquals("UNKNOWN_CONTAINER", eca("scanContainer", "ECA-01", "containerCode", "EC-999").get("errorCode"));
	}

	@Test
	void processCounts() {
		assertEquals(Map.of("errorCode", "OK", "count", 27),
				eca("processCounts", "ECA-01", "containerCode", "EC-300", "quantity", 27));
		// The count is replaced with the given quantity, not added to it: a later scan of EC-300
		// reads back exactly 27.
		assertEquals(27, eca("scanContainer", "ECA-01", "containerCode", "EC-300").get("count"));
	}
}
