// Client library stand-in.
package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

import java.rmi.RemoteException;

public class CITagProxy extends AbsProxy {

    private static final CITagProxy INSTANCE = new CITagProxy();

    public static CITagProxy getInstance() {
        return INSTANCE;
    }

    public void checkIfCanLoginToAppServer(String systemUser, String password, String workstationCode)
            throws RemoteException, ServerArchipelException {
        remoteBridge.checkIfCanLoginToAppServer(systemUser, password, workstationCode);
    }
}
