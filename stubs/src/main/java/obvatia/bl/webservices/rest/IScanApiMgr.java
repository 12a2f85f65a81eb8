// Client library stand-in.
package obvatia.bl.webservices.rest;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.Timestamp;

public interface IScanApiMgr extends Remote {

    void logRequest(Timestamp requestTimestamp, String transactionType, String fullUrl, String function,
            String message, RestApiStatusCode returnCode, String returnValue) throws RemoteException;
}
