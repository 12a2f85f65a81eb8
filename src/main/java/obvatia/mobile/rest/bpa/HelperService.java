/*
 * Checks that the application server is reachable through BPAProxy, using the name-server host and
 * port held by ServletInitParams, and turns the outcome into a string code. testConnection calls
 * searchAbsServer, which wraps every connection failure in a WebServicesException that carries its
 * own code. parseException maps the type of any other exception to a login or license code.
 */
package obvatia.mobile.rest.bpa;

import obvatia.exceptions.ChangePasswordException;
import obvatia.exceptions.InactiveSysUserException;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.LicenseException;
import obvatia.exceptions.SysUserAlreadyLoggedInException;
import obvatia.exceptions.SysUserLockedOutException;
import obvatia.exceptions.WebServicesException;
import obvatia.mobile.rest.model.ServletInitParams;
import obvatia.proxy.AppServerNotFoundException;
import obvatia.proxy.BPAProxy;
import obvatia.proxy.IRemoteBridge;

import java.rmi.RemoteException;

public class HelperService {

	protected IRemoteBridge remoteBridgeAppServer;

	/**
	 * Returns "OK" on success. A missing server becomes "1000", and any other failure inside
	 * searchAbsServer becomes "999".
	 */
	public String testConnection() {
		try {
			this.searchAbsServer();
			return "OK";
		} catch (WebServicesException webServEx) {
			return webServEx.getErrorCode();
		} catch (Exception e) {
			return parseException(e);
		}
	}

	/**
	 * The original exception is kept as the cause, so the log can still show where the connection
	 * failed.
	 */
	public void searchAbsServer() throws WebServicesException {
		try {
			ServletInitParams servletInitParams = ServletInitParams.getInstance();
			BPAProxy.getInstance().connectToAppServer(servletInitParams.getNsServer(),
					servletInitParams.getNsPort());
		} catch (AppServerNotFoundException e) {
			throw new WebServicesException("1000", e);
		} catch (Exception ex) {
			throw new WebServicesException("999", ex);
		}
	}

	/**
	 * The types are tested in order and the first match wins; a null or unmatched exception keeps
	 * "-999". For example, a RemoteException gives "ERR_LOGIN_007" and a LicenseException gives
	 * "ERR_LICENSE_001". The same types map to different codes in the ci package.
	 */
	protected static String parseException(Exception ex) {
		String errorCode = "-999";

		if (ex instanceof InvalidWorkstationException) {
			errorCode = "1001";
		} else if (ex instanceof InactiveSysUserException) {
			errorCode = "1003";
		} else if (ex instanceof InvalidSysUserException) {
			errorCode = "ERR_LOGIN_003";
		} else if (ex instanceof SysUserAlreadyLoggedInException) {
			errorCode = "ERR_LOGIN_004";
		} else if (ex instanceof SysUserLockedOutException) {
			errorCode = "ERR_LOGIN_005";
		} else if (ex instanceof ChangePasswordException) {
			errorCode = "ERR_LOGIN_006";
		} else if (ex instanceof RemoteException) {
			errorCode = "ERR_LOGIN_007";
		} else if (ex instanceof LicenseException ) {
			errorCode = "ERR_LICENSE_001";
		}

		return errorCode;
	}
}
