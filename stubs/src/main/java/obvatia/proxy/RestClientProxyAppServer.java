// Client library stand-in: the proxy of the REST managers, at the app server of the client's
// first server configuration; unless made without authentication, it serves them only once a user is logged in.
package obvatia.proxy;

import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ServerConfiguration;

import java.io.Serializable;
import java.rmi.RemoteException;

public class RestClientProxyAppServer implements Serializable {

    private final IRemoteBridge remoteBridge;
    private final boolean withoutAuthentication;
    private UserSession session;

    public RestClientProxyAppServer(IAppClient appClient, boolean withoutAuthentication)
            throws AppServerNotFoundException {
        ServerConfiguration server = appClient.getAvailableServerConfigurations().get(0);
        this.remoteBridge = AbsProxy.lookup(server.getHost(), server.getPort());
        this.withoutAuthentication = withoutAuthentication;
    }

    public void login(String systemUser, String password) throws RemoteException, ServerArchipelException {
        session = remoteBridge.login(systemUser, password);
    }

    public Object getRestApiMgr(Class<?> managerType) throws ServerArchipelException {
        if (!withoutAuthentication && session == null) {
            throw new ServerArchipelException("No user is logged in");
        }
        return managerType.cast(remoteBridge);
    }
}
