// Client library stand-in.
package obvatia.proxy;

import obvatia.bl.session.UserSession;
import obvatia.dto.DTOMobileDeviceInfo;

import java.rmi.RemoteException;

public class ECAProxy extends AbsProxy {

    private static final ECAProxy INSTANCE = new ECAProxy();

    public static ECAProxy getInstance() {
        return INSTANCE;
    }

    public UserSession loginMobileUser(DTOMobileDeviceInfo mobileDeviceInfo) throws RemoteException {
        return remoteBridge.loginMobileUser(mobileDeviceInfo);
    }

    public void logoutMobileUser(String sessionUUID) throws RemoteException {
        remoteBridge.logoutMobileUser(sessionUUID);
    }

    /**
     * The app server finds the session by the mobile device of each request.
     */
    public IRemoteBridge getWebservicesMgr(UserSession session) {
        return remoteBridge;
    }
}
