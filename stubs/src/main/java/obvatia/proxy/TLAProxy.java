// Client library stand-in.
package obvatia.proxy;

public class TLAProxy extends AbsProxy {

    private static final TLAProxy INSTANCE = new TLAProxy();

    public static TLAProxy getInstance() {
        return INSTANCE;
    }

    public IRemoteBridge getWebservicesMgr() {
        return remoteBridge;
    }
}
