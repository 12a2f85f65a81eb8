// Client library stand-in.
package obvatia.proxy;

public class BPAProxy extends AbsProxy {

    private static final BPAProxy INSTANCE = new BPAProxy();

    public static BPAProxy getInstance() {
        return INSTANCE;
    }
}
