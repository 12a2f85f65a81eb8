// Client library stand-in.
package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ServerConfiguration;

import java.util.List;

public interface IAppClient {

    void fillAndCheckVersion() throws ServerArchipelException;

    void handleException(Exception e, boolean logOnly, boolean exitOnFinally);

    void handleWithLogOnly(Exception e, String message);

    List<ServerConfiguration> getAvailableServerConfigurations();

    void setAvailableServerConfigurations(List<ServerConfiguration> serverConfigurations);

    String getClientVersion();

    void addToLog(String message);
}
