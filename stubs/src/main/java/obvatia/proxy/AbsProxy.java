// Client library stand-in: what the module proxies share.
package obvatia.proxy;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

public abstract class AbsProxy {

    protected IRemoteBridge remoteBridge;

    public void connectToAppServer(String nsServer, int nsPort) throws AppServerNotFoundException {
        remoteBridge = lookup(nsServer, nsPort);
    }

    static IRemoteBridge lookup(String nsServer, int nsPort) throws AppServerNotFoundException {
        try {
            return (IRemoteBridge) LocateRegistry.getRegistry(nsServer, nsPort).lookup(IRemoteBridge.NAME);
        } catch (RemoteException | NotBoundException e) {
            throw new AppServerNotFoundException(e);
        }
    }
}
