/*
 * Connects to the application server through CITagProxy, using the name-server host and port from
 * ServletInitParams, and can check whether a user may log in there. Failures come back as string
 * codes: a WebServicesException carries its own code, and parseException derives a code from any
 * other exception type. testConnection wraps the connection step into a single result string.
 */
package obvatia.mobile.rest.ci;

import obvatia.exceptions.ChangePasswordException;
import obvatia.exceptions.InactiveSysUserException;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.SysUserAlreadyLoggedInException;
import obvatia.exceptions.SysUserLockedOutException;
import obvatia.exceptions.WebServicesException;
import obvatia.mobile.rest.model.ServletInitParams;
import obvatia.proxy.AppServerNotFoundException;
import obvatia.proxy.CITagProxy;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class HelperService {

    /**
     * The NamingException test stands apart from the else-if chain. Its "1000" stays unless the
     * exception also matches one of the later types, which then overwrites it.
     * InvalidSysUserException gives "ERR_LOGIN_006" here, whereas the bpa and eca mappings give
     * "ERR_LOGIN_003" for the same type.
     */
    public static String parseException(Exception ex) {
        String errorCode = "-999";

        if (ex instanceof NamingException) {
            errorCode = "1000";
        }

        if (ex instanceof InvalidWorkstationException) {
            errorCode = "1001";
        } else if (ex instanceof InactiveSysUserException) {
            errorCode = "1003";
        } else if (ex instanceof InvalidSysUserException) {
            errorCode = "ERR_LOGIN_006";
        } else if (ex instanceof SysUserAlreadyLoggedInException) {
            errorCode = "ERR_LOGIN_007";
        } else if (ex instanceof SysUserLockedOutException) {
            errorCode = "ERR_LOGIN_008";
        } else if (ex instanceof ChangePasswordException) {
            errorCode = "ERR_LOGIN_009";
        } else if (ex instanceof RemoteException) {
            errorCode = "ERR_LOGIN_010";
        }

        return errorCode;
    }

    /**
     * A missing server gives "1000" and any other failure gives "999"; in both cases the caught
     * exception is kept as the cause.
     */
    public void searchAbsServer() throws WebServicesException {
        try {
            ServletInitParams servletInitParams = ServletInitParams.getInstance();
            CITagProxy.getInstance().connectToAppServer(servletInitParams
                                                                     .getNsServer(), servletInitParams
                                                                     .getNsPort());
        } catch (AppServerNotFoundException e) {
            throw new WebServicesException("1000", e);
        } catch (Exception ex) {
            throw new WebServicesException("999", ex);
        }
    }

    /**
     * Any null argument, or a null proxy instance, is rejected with "1000" before the server is
     * contacted. Exceptions from checkIfCanLoginToAppServer pass through unchanged, so a caller
     * can map them with parseException.
     */
    public void tryToLoginToAppServer(String systemUser, String password, String workstationCode)
            throws Exception {
        CITagProxy webProxy = CITagProxy.getInstance();
        if (systemUser == null || password == null || workstationCode == null || webProxy == null) {
            throw new WebServicesException("1000");
        }
        webProxy.checkIfCanLoginToAppServer(systemUser, password, workstationCode);
    }

    /**
     * Returns "OK", or "1000" or "999" from searchAbsServer.
     */
    public String testConnection() {
        try {
            searchAbsServer();
            return "OK";
        } catch (WebServicesException webServEx) {
            return webServEx.getErrorCode();
        } catch (Exception e) {
            return parseException(e);
        }
    }

}
