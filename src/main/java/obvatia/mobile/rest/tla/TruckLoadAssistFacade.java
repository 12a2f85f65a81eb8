/*
 * Passes truck-loading requests on to the app server's webservices manager. Each public method
 * hands call a new, empty response DTO of its own type and a lambda that invokes the same-named
 * remote method with the request. call runs a server search, then fetches the manager from the
 * TLAProxy singleton and returns the remote result. On any exception it writes an error code into
 * the empty DTO and returns that instead, so callers see failures only through the error code,
 * never as a thrown exception.
 */
package obvatia.mobile.rest.tla;

import obvatia.dto.rest.RestResponseDTO;
import obvatia.dto.rest.RestSessionLogOutDTO;
import obvatia.dto.tla.request.*;
import obvatia.dto.tla.response.*;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.IRemoteBridge;
import obvatia.proxy.TLAProxy;

public class TruckLoadAssistFacade {

    /**
     * Login goes through call like every other method, so a rejected login comes back as a
     * response carrying an error code rather than as an exception.
     */
    public TLALoginResponseDTO login(TLALoginRequestDTO request) {
        return call(new TLALoginResponseDTO(), webservicesMgr -> webservicesMgr.login(request));
    }

    public RestSessionLogOutDTO logout(RestSessionLogOutDTO request) {
        return call(new RestSessionLogOutDTO(), webservicesMgr -> webservicesMgr.logout(request));
    }

    public TLAIdentifyRouteResponseDTO scanIdentifyRoute(TLAIdentifyRouteRequestDTO request) {
        return call(new TLAIdentifyRouteResponseDTO(), webservicesMgr -> webservicesMgr.scanIdentifyRoute(request));
    }

    public TLARouteInfoResponseDTO getRouteInfo(TLARouteInfoRequestDTO request) {
        return call(new TLARouteInfoResponseDTO(), webservicesMgr -> webservicesMgr.getRouteInfo(request));
    }

    public TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(TLATruckLoadingInfoRequestDTO request) {
        return call(new TLATruckLoadingInfoResponseDTO(), webservicesMgr -> webservicesMgr.getTruckLoadingInfo(request));
    }

    public TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(TLATruckIdentificationRequestDTO request) {
        return call(new TLATruckIdentificationResponseDTO(), webservicesMgr -> webservicesMgr.scanTruckIdentificationBarcode(request));
    }

    public TLAScanIDResponseDTO scanIDCodeForTruckLoading(TLAScanIDRequestDTO request) {
        return call(new TLAScanIDResponseDTO(), webservicesMgr -> webservicesMgr.scanIDCodeForTruckLoading(request));
    }

    public TLAProcessScanResponseDTO processIDCodeForTruckLoading(TLAProcessScanRequestDTO request) {
        return call(new TLAProcessScanResponseDTO(), webservicesMgr -> webservicesMgr.processIDCodeForTruckLoading(request));
    }

    public TLAUnprocessIDCodeForTruckLoadingResponseDTO unprocessIDCodeForTruckLoading(TLAUnprocessIDCodeForTruckLoadingRequestDTO request) {
        return call(new TLAUnprocessIDCodeForTruckLoadingResponseDTO(), webservicesMgr -> webservicesMgr.unprocessIDCodeForTruckLoading(request));
    }

    public TLAMergeContainersResponseDTO mergeContainers(TLAMergeContainersRequestDTO request) {
        return call(new TLAMergeContainersResponseDTO(), webservicesMgr -> webservicesMgr.mergeContainers(request));
    }

    public TLAStopDetailsResponseDTO getStopDetails(TLAStopDetailsRequestDTO request) {
        return call(new TLAStopDetailsResponseDTO(), webservicesMgr -> webservicesMgr.getStopDetails(request));
    }

    public TLAValidateFinishTruckLoadingResponseDTO validateFinishTruckLoading(TLAValidateFinishTruckLoadingRequestDTO request) {
        return call(new TLAValidateFinishTruckLoadingResponseDTO(), webservicesMgr -> webservicesMgr.validateFinishTruckLoading(request));
    }

    public TLAFinishTruckLoadingResponseDTO finishTruckLoading(TLAFinishTruckLoadingRequestDTO request) {
        return call(new TLAFinishTruckLoadingResponseDTO(), webservicesMgr -> webservicesMgr.finishTruckLoading(request));
    }

    public TLAMarkReadyForTransferResponseDTO markReadyForTransfer(TLAMarkReadyForTransferRequestDTO request) {
        return call(new TLAMarkReadyForTransferResponseDTO(), webservicesMgr -> webservicesMgr.markReadyForTransfer(request));
    }

    /**
     * Calls the app server as the ECA facade does: an error becomes the response's error code.
     */
    private <T extends RestResponseDTO> T call(T response, AppServerCall<T> appServerCall) {
        // When the remote call succeeds, the DTO passed in is discarded; it is returned only from
        // the catch paths below.
        try {
            // This runs before every remote call; if it throws, the remote method is never invoked
            // and the exception falls to the handlers below.
            new HelperService().searchAbsServer();
            // The manager is looked up on each call rather than kept in a field.
            return appServerCall.call(TLAProxy.getInstance().getWebservicesMgr());
        } catch (WebServicesException webServEx) {
            // WebServicesException is caught first because it carries its own code; for example,
            // one thrown by getRouteInfo returns the new TLARouteInfoResponseDTO with that code
            // set.
            response.setErrorCode(webServEx.getErrorCode());
        } catch (Exception e) {
            // Any other exception, including one from the server search, gets a code derived by
            // HelperService.parseException.
            response.setErrorCode(HelperService.parseException(e));
        }
        return response;
    }

    /**
     * This interface exists so the lambdas may throw checked exceptions, which the
     * java.util.function types do not allow.
     */
    private interface AppServerCall<T> {
        T call(IRemoteBridge webservicesMgr) throws Exception;
    }
}
