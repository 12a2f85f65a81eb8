/*
 * Process-wide logging client behind IAppClient that sends error reports and warnings to a log4j
 * logger and holds a list of server configurations that other code sets and reads back. It keeps
 * no other state. The version check does nothing, and the client version is reported as null.
 */
package obvatia.mobile.rest;

import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.IAppClient;
import obvatia.util.ServerConfiguration;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AppClient implements IAppClient {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * The JVM initializes this holder class lazily, on the first getInstance call, and class
	 * initialization is locked, so only one AppClient is ever built.
	 */
	private static class InstanceHolder {
		private static final AppClient INSTANCE = new AppClient();
	}

	/**
	 * Null until setAvailableServerConfigurations runs; the list reference is stored and returned
	 * as given.
	 */
	private List<ServerConfiguration> availableServerConfigurations;

	private AppClient() {

	}

	public static AppClient getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public void fillAndCheckVersion() throws ServerArchipelException {
	}

	@Override
	public void handleException(Exception e, boolean logOnly, boolean exitOnFinally) {
		// The exception fills the first placeholder through its toString, and its message fills
		// the second; the stack trace is written only at debug level, on the next line.
		logger.error("Cannot process your request : {} Exception message: {}", e, e.getMessage());
		logger.debug("", e);
	}

	@Override
	public void handleWithLogOnly(Exception e, String message) {
		logger.error("{} {} ", message, e.getMessage());
		logger.debug("", e);
	}

	@Override
	public List<ServerConfiguration> getAvailableServerConfigurations() {
		return this.availableServerConfigurations;
	}

	@Override
	public void setAvailableServerConfigurations(List<ServerConfiguration> serverConfigurations) {
		this.availableServerConfigurations = serverConfigurations;
	}

	@Override
	public String getClientVersion() {
		return null;
	}

	@Override
	public void addToLog(String message) {
		logger.warn(message);
	}

}
