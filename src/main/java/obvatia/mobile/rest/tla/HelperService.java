/*
 * Checks whether the application server can be reached and turns failures into string error codes.
 * testConnection calls searchAbsServer, which takes the name-server host and port from the
 * ServletInitParams singleton and asks the TLAProxy singleton to connect. Any failure there comes
 * back as a WebServicesException carrying a code. parseException maps login, license and remote
 * exceptions to codes for other callers.
 */
package obvatia.mobile.rest.tla;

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
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.TLAProxy;

import java.rmi.RemoteException;

public class HelperService {
    protected IRemoteBridge remoteBridgeAppServer = null;

    public String testConnection() {
        try {
            searchAbsServer();
            return "OK";
        } catch (WebServicesException webServEx) {
            return webServEx.getErrorCode();
        } catch (Exception ex) {
            return parseException(ex);
        }
    }

    public void searchAbsServer() throws WebServicesException {
        try {
            ServletInitParams oParams = ServletInitParams.getInstance();
            TLAProxy.getInstance().connectToAppServer(oParams.getNsServer(), oParams.getNsPort());
        } catch (AppServerNotFoundException ex) {
            throw new WebServicesException("1000", ex);
        } catch (Exception ex) {
            throw new WebServicesException("999", ex);
        }
    }

    protected static String parseException(Exception ex) {
        // This is the fallback for any exception not matched below, including null, since
        // instanceof is false for null.
        String errorCode = "-999";

        // The first matching check wins, so if one of these types extends another, their order
        // decides the code.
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
        } else if (ex instanceof LicenseException) {
            errorCode = "ERR_LICENSE_001";
        }

        return errorCode;
    }
}
