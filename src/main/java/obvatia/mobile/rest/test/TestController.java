package obvatia.mobile.rest.test;

import obvatia.mobile.rest.util.Utils;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

	/**
	 * Open without sign-in: answers once the app server is reached.
	 */
	@GetMapping("/test")
	public String test() throws Exception {
		Utils.getProxyWithoutAuthentication();
		return "OK";
	}
}
