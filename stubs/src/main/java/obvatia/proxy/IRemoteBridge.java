// Client library stand-in: the one remote object of the app server, bound at its name server.
package obvatia.proxy;

import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.rest.IScanApiMgr;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.eca.request.*;
import obvatia.dto.eca.response.*;
import obvatia.dto.rest.RestSessionLogOutDTO;
import obvatia.dto.tla.request.*;
import obvatia.dto.tla.response.*;
import obvatia.exceptions.ServerArchipelException;

import java.rmi.RemoteException;

public interface IRemoteBridge extends IScanApiMgr {

    String NAME = "AppServer";

    UserSession login(String systemUser, String password) throws RemoteException, ServerArchipelException;

    void checkIfCanLoginToAppServer(String systemUser, String password, String workstationCode)
            throws RemoteException, ServerArchipelException;

    // ECA: the calls are made in the open session of the request's mobile device

    UserSession loginMobileUser(DTOMobileDeviceInfo mobileDeviceInfo) throws RemoteException;

    void logoutMobileUser(String sessionUUID) throws RemoteException;

    ECALoginResponseDTO loginECAUserAndRetrieveData(ECALoginRequestDTO request)
            throws RemoteException, ServerArchipelException;

    ECAScanContainerResponseDTO scanContainer(ECAScanContainerRequestDTO request)
            throws RemoteException, ServerArchipelException;

    ECAProcessCountsResponseDTO processCounts(ECAProcessCountsRequestDTO request)
            throws RemoteException, ServerArchipelException;

    // TLA

    TLALoginResponseDTO login(TLALoginRequestDTO request) throws RemoteException, ServerArchipelException;

    RestSessionLogOutDTO logout(RestSessionLogOutDTO request) throws RemoteException, ServerArchipelException;

    TLAIdentifyRouteResponseDTO scanIdentifyRoute(TLAIdentifyRouteRequestDTO request) throws RemoteException, ServerArchipelException;

    TLARouteInfoResponseDTO getRouteInfo(TLARouteInfoRequestDTO request) throws RemoteException, ServerArchipelException;

    TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(TLATruckLoadingInfoRequestDTO request) throws RemoteException, ServerArchipelException;

    TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(TLATruckIdentificationRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAScanIDResponseDTO scanIDCodeForTruckLoading(TLAScanIDRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAProcessScanResponseDTO processIDCodeForTruckLoading(TLAProcessScanRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAUnprocessIDCodeForTruckLoadingResponseDTO unprocessIDCodeForTruckLoading(TLAUnprocessIDCodeForTruckLoadingRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAMergeContainersResponseDTO mergeContainers(TLAMergeContainersRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAStopDetailsResponseDTO getStopDetails(TLAStopDetailsRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAValidateFinishTruckLoadingResponseDTO validateFinishTruckLoading(TLAValidateFinishTruckLoadingRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAFinishTruckLoadingResponseDTO finishTruckLoading(TLAFinishTruckLoadingRequestDTO request) throws RemoteException, ServerArchipelException;

    TLAMarkReadyForTransferResponseDTO markReadyForTransfer(TLAMarkReadyForTransferRequestDTO request) throws RemoteException, ServerArchipelException;
}
