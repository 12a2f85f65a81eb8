package obvatia.mobile.rest.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The service's settings, filled once at start from application.properties.
 */
@Getter
@Setter
public class ServletInitParams {

	private static final ServletInitParams INSTANCE = new ServletInitParams();

	private String nsServer;
	private int nsPort;
	private boolean dbLogging;

	private ServletInitParams() {
	}

	public static ServletInitParams getInstance() {
		return INSTANCE;
	}
}
