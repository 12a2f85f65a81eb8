/*
 * Exposes the truck loading workflow of the mobile app as REST endpoints under /tla, one thin
 * method per operation. Each endpoint takes a JSON request DTO, builds a fresh
 * TruckLoadAssistFacade, and returns whatever the facade returns. The controller has no fields, so
 * nothing is shared between requests at this level. Nothing here enforces an order between calls
 * such as login, route identification, scanning and finishing. Because the class is a
 * @RestController, LoggingHandler times and optionally DB-logs each of these calls.
 */
package obvatia.mobile.rest.tla;

import obvatia.dto.rest.RestSessionLogOutDTO;
import obvatia.dto.tla.request.TLAFinishTruckLoadingRequestDTO;
import obvatia.dto.tla.request.TLAIdentifyRouteRequestDTO;
import obvatia.dto.tla.request.TLALoginRequestDTO;
import obvatia.dto.tla.request.TLAMarkReadyForTransferRequestDTO;
import obvatia.dto.tla.request.TLAMergeContainersRequestDTO;
import obvatia.dto.tla.request.TLAProcessScanRequestDTO;
import obvatia.dto.tla.request.TLARouteInfoRequestDTO;
import obvatia.dto.tla.request.TLAScanIDRequestDTO;
import obvatia.dto.tla.request.TLAStopDetailsRequestDTO;
import obvatia.dto.tla.request.TLATruckIdentificationRequestDTO;
import obvatia.dto.tla.request.TLATruckLoadingInfoRequestDTO;
import obvatia.dto.tla.request.TLAUnprocessIDCodeForTruckLoadingRequestDTO;
import obvatia.dto.tla.request.TLAValidateFinishTruckLoadingRequestDTO;
import obvatia.dto.tla.response.TLAFinishTruckLoadingResponseDTO;
import obvatia.dto.tla.response.TLAIdentifyRouteResponseDTO;
import obvatia.dto.tla.response.TLALoginResponseDTO;
import obvatia.dto.tla.response.TLAMarkReadyForTransferResponseDTO;
import obvatia.dto.tla.response.TLAMergeContainersResponseDTO;
import obvatia.dto.tla.response.TLAProcessScanResponseDTO;
import obvatia.dto.tla.response.TLARouteInfoResponseDTO;
import obvatia.dto.tla.response.TLAScanIDResponseDTO;
import obvatia.dto.tla.response.TLAStopDetailsResponseDTO;
import obvatia.dto.tla.response.TLATruckIdentificationResponseDTO;
import obvatia.dto.tla.response.TLATruckLoadingInfoResponseDTO;
import obvatia.dto.tla.response.TLAUnprocessIDCodeForTruckLoadingResponseDTO;
import obvatia.dto.tla.response.TLAValidateFinishTruckLoadingResponseDTO;
import obvatia.exceptions.ServerArchipelException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring creates one instance and prefixes every mapping with /tla, so the login path is
 * /tla/v1/login; the single instance is harmless because no per-request data is stored on it.
 */
@RestController
@RequestMapping("/tla")
@Api(tags = "Truck Load Assistant Android app")
public class TruckLoadAssistantController {

    @ApiOperation("Used to check server connection")
    @GetMapping(path = "/v1/testConnection")
    public String testConnection() {
        // testConnection is the only GET endpoint and takes no body; it builds a new HelperService
        // on each call and returns its string directly as the response body.
        return new HelperService().testConnection();
    }

    @ApiOperation("Login using system user, password and plant code")
    @PostMapping(path = "/v1/login", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLALoginResponseDTO login(@RequestBody TLALoginRequestDTO tlaLoginRequestDTO) {
        // A new facade per request keeps this class free of state; every endpoint below repeats
        // this create-then-delegate pattern, so changing how the facade is obtained means changing
        // each method.
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.login(tlaLoginRequestDTO);
    }

    @ApiOperation("Logout call, to terminate the server session of the currently logged in system user")
    @PostMapping(path = "/v1/logout", produces = MediaType.APPLICATION_JSON_VALUE)
    public RestSessionLogOutDTO logout(@RequestBody RestSessionLogOutDTO restSessionLogOutDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        // Request and response use the same RestSessionLogOutDTO type, and the client receives
        // exactly the object the facade hands back.
        return tlaFacade.logout(restSessionLogOutDTO);
    }

    @ApiOperation("Called with a packing note number or container ID, to identify the route for which the containers " +
                  "will be loaded into truck")
    @PostMapping(path = "/v1/scanIdentifyRoute", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAIdentifyRouteResponseDTO scanIdentifyRoute(@RequestBody TLAIdentifyRouteRequestDTO tlaIdentifyRouteRequestDTO) {
        // Every POST endpoint binds its DTO from the JSON body via @RequestBody, which is required
        // by default, so a missing or unreadable body is rejected by Spring before the facade is
        // reached.
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.scanIdentifyRoute(tlaIdentifyRouteRequestDTO);
    }

    @ApiOperation("Retrieves route information details for a certain route control")
    @PostMapping(path = "/v1/getRouteInfo", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLARouteInfoResponseDTO getRouteInfo(@RequestBody TLARouteInfoRequestDTO tlaRouteInfoRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.getRouteInfo(tlaRouteInfoRequestDTO);
    }

    @ApiOperation("Used to retrieve containers and their status, stop details, current truck capacity, and other truck " +
                  "loading information")
    @PostMapping(path = "/v1/getTruckLoadingInfo", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(@RequestBody TLATruckLoadingInfoRequestDTO tlaTruckLoadingInfoRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.getTruckLoadingInfo(tlaTruckLoadingInfoRequestDTO);
    }

    @ApiOperation("Used to validate a scanned ID for truck loading process")
    @PostMapping(path = "/v1/scanIDCodeForTruckLoading", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAScanIDResponseDTO scanIDCodeForTruckLoading(@RequestBody TLAScanIDRequestDTO tlaScanIDRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        // Validation of a scanned ID here and processing it in processIDCodeForTruckLoading are
        // independent calls; the controller does not check that one precedes the other.
        return tlaFacade.scanIDCodeForTruckLoading(tlaScanIDRequestDTO);
    }

    @ApiOperation("Used to process a valid packing note number or container for truck loading process")
    @PostMapping(path = "/v1/processIDCodeForTruckLoading", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAProcessScanResponseDTO processIDCodeForTruckLoading(@RequestBody TLAProcessScanRequestDTO processScanRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        // The processed ID is passed through only as part of the request DTO; no lookup or check
        // happens in this layer.
        return tlaFacade.processIDCodeForTruckLoading(processScanRequestDTO);
    }

    @ApiOperation("Service call for merging the scanned container")
    @PostMapping(path = "/v1/mergeContainers", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAMergeContainersResponseDTO mergeContainers(@RequestBody TLAMergeContainersRequestDTO mergeContainersRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.mergeContainers(mergeContainersRequestDTO);
    }

    @ApiOperation("Used to retrieve containers or packing notes for a certain customer")
    @PostMapping(path = "/v1/getStopDetails", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAStopDetailsResponseDTO getStopDetails(@RequestBody TLAStopDetailsRequestDTO tlaStopDetailsRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.getStopDetails(tlaStopDetailsRequestDTO);
    }

    @ApiOperation("Update the status of the truck loading process to 'finished'")
    @PostMapping(path = "/v1/finishTruckLoading", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAFinishTruckLoadingResponseDTO finishTruckLoading(@RequestBody TLAFinishTruckLoadingRequestDTO finishTruckLoadingRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        // finishTruckLoading does not call validateFinishTruckLoading first; the two are separate
        // endpoints and any pairing is up to the caller or the facade.
        return tlaFacade.finishTruckLoading(finishTruckLoadingRequestDTO);
    }

    @ApiOperation("Service call to process the truck identification barcode for starting the truck loading process")
    @PostMapping(path = "/v1/scanTruckIdentificationBarcode", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(@RequestBody TLATruckIdentificationRequestDTO tlaTruckIdentificationRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.scanTruckIdentificationBarcode(tlaTruckIdentificationRequestDTO);
    }

    @ApiOperation("Service call to mark a route control as ready for transfer")
    @PostMapping(path = "/v1/markReadyForTransfer", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAMarkReadyForTransferResponseDTO markReadyForTransfer(@RequestBody TLAMarkReadyForTransferRequestDTO tlaMarkReadyForTransferRequestDTO) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        return tlaFacade.markReadyForTransfer(tlaMarkReadyForTransferRequestDTO);
    }

    @PostMapping(path = "/v1/validateFinishTruckLoading", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAValidateFinishTruckLoadingResponseDTO validateFinishTruckLoading(@RequestBody TLAValidateFinishTruckLoadingRequestDTO request) {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        // Same delegation pattern as above; the request DTO is forwarded unchanged.
        return tlaFacade.validateFinishTruckLoading(request);
    }
    
    @PostMapping(path = "/v1/unprocessIDCodeForTruckLoading", produces = MediaType.APPLICATION_JSON_VALUE)
    public TLAUnprocessIDCodeForTruckLoadingResponseDTO unprocessIDCodeForTruckLoading(@RequestBody TLAUnprocessIDCodeForTruckLoadingRequestDTO request)
    throws ServerArchipelException {
        TruckLoadAssistFacade tlaFacade = new TruckLoadAssistFacade();
        // A ServerArchipelException thrown by the facade propagates unchanged; LoggingHandler sees
        // it first and, with DB logging on, records INTERNAL_SERVER_ERROR unless it is a
        // RestValidationException carrying its own status.
        return tlaFacade.unprocessIDCodeForTruckLoading(request);
    }
}
