/*
 * Takes route control RC-1 through its whole life over /tla/v1 in one test: login, identifying the
 * route by scans, loading up to capacity, unloading and merging, validation, finishing, marking
 * ready for transfer and logout. Every step uses the session stored in the field and the route's
 * state at the app server, so the order of the steps matters and each status check relies on the
 * ones before it. The route is never reset, so the test passes only once for each start of the app
 * server.
 */
package obvatia.mobile.rest.tla;

import static org.junit.jupiter.api.Assertions.assertEquals;

import obvatia.mobile.rest.AppServerTest;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TruckLoadAssistantTest extends AppServerTest {

    /**
     * Holds the sessionUUID from the successful login. It is null until then, so any tla call made
     * before login sends no session.
     */
    private Object session;

    private Map<?, ?> login(String password, String plantCode) {
        return post("/tla/v1/login", json("systemUser", "loader", "password", password, "plantCode", plantCode));
    }

    /** The answer to an operation in this test's session, on route control RC-1. */
    private Map<?, ?> tla(String operation, Object... namesAndValues) {
        Map<String, Object> request = json(namesAndValues);
        // These are put in after the operation's own fields, so sessionUUID and routeControl
        // replace any fields of the same name.
        request.putAll(json("sessionUUID", session, "routeControl", "RC-1"));
        return post("/tla/v1/" + operation, request);
    }

    private Object errorCode(String operation, Object... namesAndValues) {
        return tla(operation, namesAndValues).get("errorCode");
    }

    @Test
    void loadsARouteFromLoginToReadyForTransfer() {
        // A wrong password gives ERR_LOGIN_003. A correct password with a plant the app server
        // does not know gives 1001.
        assertEquals("ERR_LOGIN_003", login("wrong", "P100").get("errorCode"));
        assertEquals("1001", login("load123", "P999").get("errorCode"));
        Map<?, ?> login = login("load123", "P100");
        assertEquals("OK", login.get("errorCode"));
        session = login.get("sessionUUID");

        assertEquals("RC-1", tla("scanIdentifyRoute", "idCode", "CNT-1002").get("routeControl"));
        assertEquals("RC-1", tla("scanIdentifyRoute", "idCode", "PN-5001").get("routeControl"));
        assertEquals("UNKNOWN_ID", errorCode("scanIdentifyRoute", "idCode", "CNT-9999"));
        // Compares the decoded map's toString, so the order of the response fields and of the
        // route's stops matters. truck is null because no truck barcode has been scanned yet.
        assertEquals("{errorCode=OK, status=OPEN, truck=null, stops={S1=Flower shop Jansen, S2=Garden centre De Vries}}",
                tla("getRouteInfo").toString());

        // Loading scans are refused with WRONG_STATUS until the truck barcode moves the route from
        // OPEN to LOADING.
        assertEquals("WRONG_STATUS", errorCode("scanIDCodeForTruckLoading", "idCode", "CNT-1001"));
        assertEquals("LOADING", tla("scanTruckIdentificationBarcode", "truck", "TRUCK-7").get("status"));
        assertEquals("TRUCK-7", tla("getRouteInfo").get("truck"));

        assertEquals("OK", errorCode("scanIDCodeForTruckLoading", "idCode", "CNT-1001"));
        // CNT-2001 belongs to another route, so the answer is OTHER_ROUTE rather than UNKNOWN_ID.
        // Scanning only checks an ID, which is why loadedCount is still 0.
        assertEquals("OTHER_ROUTE", errorCode("scanIDCodeForTruckLoading", "idCode", "CNT-2001"));
        assertEquals(0, tla("getTruckLoadingInfo").get("loadedCount"));
        for (String idCode : List.of("CNT-1001", "PN-5001", "CNT-1002")) {
            assertEquals("OK", errorCode("processIDCodeForTruckLoading", "idCode", idCode));
        }
        // AppServer checks for an ID already loaded before it checks capacity. So CNT-1001 gets
        // ALREADY_LOADED, while CNT-1003, which is not loaded, hits the capacity of 3 and gets
        // TRUCK_FULL.
        assertEquals("ALREADY_LOADED", errorCode("scanIDCodeForTruckLoading", "idCode", "CNT-1001"));
        assertEquals("TRUCK_FULL", errorCode("processIDCodeForTruckLoading", "idCode", "CNT-1003"));
        // IDs are listed in the route's own order, not the order they were loaded: CNT-1003 at S1
        // comes before CNT-1002 at S2.
        assertEquals("{errorCode=OK, idCodes=[{idCode=CNT-1001, stop=S1, loaded=true}, {idCode=PN-5001, stop=S1, loaded=true}, "
                + "{idCode=CNT-1003, stop=S1, loaded=false}, {idCode=CNT-1002, stop=S2, loaded=true}], loadedCount=3, capacity=3}",
                tla("getTruckLoadingInfo").toString());

        // Unloading PN-5001 frees a place. Merging CNT-1003 into CNT-1001 is allowed because both
        // belong to stop S1, and it removes CNT-1003 from the route, so S1 then lists only two
        // IDs.
        assertEquals("OK", errorCode("unprocessIDCodeForTruckLoading", "idCode", "PN-5001"));
        assertEquals("OK", errorCode("mergeContainers", "sourceIdCode", "CNT-1003", "targetIdCode", "CNT-1001"));
        assertEquals("[{idCode=CNT-1001, stop=S1, loaded=true}, {idCode=PN-5001, stop=S1, loaded=false}]",
                tla("getStopDetails", "stop", "S1").get("idCodes").toString());
        // After the merge only PN-5001 is still unloaded; loading it again leaves the list empty.
        assertEquals(List.of("PN-5001"), tla("validateFinishTruckLoading").get("notLoaded"));
        assertEquals("OK", errorCode("processIDCodeForTruckLoading", "idCode", "PN-5001"));
        assertEquals(List.of(), tla("validateFinishTruckLoading").get("notLoaded"));

        // Marking ready for transfer needs FINISHED, so it fails while the route is LOADING.
        // Finishing needs LOADING, so a second finish fails.
        assertEquals("WRONG_STATUS", errorCode("markReadyForTransfer"));
        assertEquals("FINISHED", tla("finishTruckLoading").get("status"));
        assertEquals("WRONG_STATUS", errorCode("finishTruckLoading"));
        assertEquals("READY_FOR_TRANSFER", tla("markReadyForTransfer").get("status"));

        // Logout removes the session, so any later call with it answers SESSION_CLOSED.
        assertEquals("OK", errorCode("logout"));
        assertEquals("SESSION_CLOSED", errorCode("getRouteInfo"));
    }
}
