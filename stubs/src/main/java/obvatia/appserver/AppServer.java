// App server stand-in: an RMI registry (its name server) binding one IRemoteBridge that serves in-memory state seeded
// from stubs/appserver-seed.txt. Start in the repository's root: java -cp target/classes obvatia.appserver.AppServer [port] [host]
package obvatia.appserver;

import obvatia.bl.session.UserSession;
import obvatia.bl.webservices.rest.RestApiStatusCode;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.eca.request.*;
import obvatia.dto.eca.response.*;
import obvatia.dto.rest.RestResponseDTO;
import obvatia.dto.rest.RestSessionLogOutDTO;
import obvatia.dto.tla.TLAIDCodeDTO;
import obvatia.dto.tla.request.*;
import obvatia.dto.tla.response.*;
import obvatia.exceptions.InvalidSysUserException;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.IRemoteBridge;

import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Timestamp;
import java.util.*;
import java.util.stream.Collectors;

public class AppServer implements IRemoteBridge {

    /** A row for each request logged through IScanApiMgr. */
    public static final List<String> REQUEST_LOG = Collections.synchronizedList(new ArrayList<>());

    // held here, so that neither is collected while the stand-in runs
    private static Registry registry;
    private static AppServer server;

    enum Status { OPEN, LOADING, FINISHED, READY_FOR_TRANSFER }

    static class Route {
        final int capacity;
        Status status = Status.OPEN;
        String truck;
        final Map<String, String> stops = new LinkedHashMap<>(); // stop -> customer
        final Map<String, String> stopOfId = new LinkedHashMap<>(); // container ID or packing note number -> stop
        final Set<String> loaded = new HashSet<>();

        Route(int capacity) {
            this.capacity = capacity;
        }
    }

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, List<String>> workstations = new HashMap<>(); // plant -> its workstations
    private final Map<String, List<String>> devices = new HashMap<>(); // mobile device -> containers it may count
    private final Map<String, String> descriptions = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // open session UUID -> user or device

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
        String host = args.length > 1 ? args[1] : "localhost";
        System.setProperty("java.rmi.server.hostname", host);
        server = new AppServer(Files.readAllLines(Path.of("stubs/appserver-seed.txt")));
        registry = LocateRegistry.createRegistry(port);
        registry.rebind(NAME, UnicastRemoteObject.exportObject(server, 0));
        System.out.println("App server stand-in: name server at " + host + ":" + port);
    }

    AppServer(List<String> seed) {
        for (String line : seed) {
            String[] f = line.split(";");
            switch (f[0]) {
            case "user" -> passwords.put(f[1], f[2]);
            case "plant" -> workstations.put(f[1], List.of(f[2].split(",")));
            case "device" -> devices.put(f[1], List.of(f[2].split(",")));
            case "container" -> {
                descriptions.put(f[1], f[2]);
                counts.put(f[1], Integer.valueOf(f[3]));
            }
            case "route" -> routes.put(f[1], new Route(Integer.parseInt(f[2])));
            case "stop" -> routes.get(f[1]).stops.put(f[2], f[3]);
            case "id" -> routes.get(f[1]).stopOfId.put(f[3], f[2]);
            default -> { } // a comment or empty line
            }
        }
    }

    private static <T extends RestResponseDTO> T ok(T response) {
        response.setErrorCode("OK");
        return response;
    }

    private static void check(boolean condition, String errorCode) throws WebServicesException {
        if (!condition) {
            throw new WebServicesException(errorCode);
        }
    }

    private void checkUser(String systemUser, String password) throws InvalidSysUserException {
        if (password == null || !password.equals(passwords.get(systemUser))) {
            throw new InvalidSysUserException();
        }
    }

    private UserSession openSession(String owner) {
        String uuid = UUID.randomUUID().toString();
        sessions.put(uuid, owner);
        return new UserSession(uuid);
    }

    @Override
    public synchronized UserSession login(String systemUser, String password) throws InvalidSysUserException {
        checkUser(systemUser, password);
        return openSession(systemUser);
    }

    @Override
    public synchronized void checkIfCanLoginToAppServer(String systemUser, String password, String workstationCode)
            throws InvalidSysUserException, InvalidWorkstationException {
        checkUser(systemUser, password);
        if (workstations.values().stream().noneMatch(codes -> codes.contains(workstationCode))) {
            throw new InvalidWorkstationException();
        }
    }

    @Override
    public synchronized void logRequest(Timestamp requestTimestamp, String transactionType, String fullUrl,
            String function, String message, RestApiStatusCode returnCode, String returnValue) {
        String row = String.join(" | ", requestTimestamp.toString(), transactionType, fullUrl, function, message,
                returnCode.name(), returnValue);
        REQUEST_LOG.add(row);
        System.out.println("Request logged: " + row);
    }

    // ECA: a registered mobile device keeps one open session

    @Override
    public synchronized UserSession loginMobileUser(DTOMobileDeviceInfo mobileDeviceInfo) {
        String device = mobileDeviceInfo.getDeviceId();
        if (!devices.containsKey(device)) {
            return null;
        }
        return sessions.entrySet().stream().filter(session -> session.getValue().equals(device))
                .map(session -> new UserSession(session.getKey())).findFirst().orElseGet(() -> openSession(device));
    }

    @Override
    public synchronized void logoutMobileUser(String sessionUUID) {
        sessions.remove(sessionUUID);
    }

    private String device(ECARequestDTO request) throws WebServicesException {
        String device = request.getMobileDeviceInfoDTO().getMobileDeviceInfo().getDeviceId();
        check(sessions.containsValue(device), "SESSION_CLOSED");
        return device;
    }

    private String container(ECAScanContainerRequestDTO request) throws WebServicesException {
        device(request);
        check(counts.containsKey(request.getContainerCode()), "UNKNOWN_CONTAINER");
        return request.getContainerCode();
    }

    @Override
    public synchronized ECALoginResponseDTO loginECAUserAndRetrieveData(ECALoginRequestDTO request)
            throws WebServicesException, InvalidSysUserException {
        String device = device(request);
        checkUser(request.getSystemUser(), request.getPassword());
        var response = new ECALoginResponseDTO();
        response.setContainerCodes(devices.get(device));
        return ok(response);
    }

    @Override
    public synchronized ECAScanContainerResponseDTO scanContainer(ECAScanContainerRequestDTO request)
            throws WebServicesException {
        String code = container(request);
        var response = new ECAScanContainerResponseDTO();
        response.setDescription(descriptions.get(code));
        response.setCount(counts.get(code));
        return ok(response);
    }

    @Override
    public synchronized ECAProcessCountsResponseDTO processCounts(ECAProcessCountsRequestDTO request)
            throws WebServicesException {
        String code = container(request);
        counts.put(code, request.getQuantity());
        var response = new ECAProcessCountsResponseDTO();
        response.setCount(counts.get(code));
        return ok(response);
    }

    // TLA: a route control goes OPEN -> LOADING -> FINISHED -> READY_FOR_TRANSFER

    @Override
    public synchronized TLALoginResponseDTO login(TLALoginRequestDTO request)
            throws InvalidSysUserException, InvalidWorkstationException {
        checkUser(request.getSystemUser(), request.getPassword());
        if (!workstations.containsKey(request.getPlantCode())) {
            throw new InvalidWorkstationException();
        }
        var response = new TLALoginResponseDTO();
        response.setSessionUUID(openSession(request.getSystemUser()).getSessionUUID());
        return ok(response);
    }

    private void checkSession(TLARequestDTO request) throws WebServicesException {
        check(sessions.containsKey(request.getSessionUUID()), "SESSION_CLOSED");
    }

    @Override
    public synchronized RestSessionLogOutDTO logout(RestSessionLogOutDTO request) throws WebServicesException {
        check(sessions.remove(request.getSessionUUID()) != null, "SESSION_CLOSED");
        return ok(request);
    }

    private String routeOf(String idCode) {
        return routes.keySet().stream().filter(route -> routes.get(route).stopOfId.containsKey(idCode))
                .findFirst().orElse(null);
    }

    private Route route(TLARouteRequestDTO request) throws WebServicesException {
        checkSession(request);
        Route route = routes.get(request.getRouteControl());
        check(route != null, "UNKNOWN_ROUTE");
        return route;
    }

    private Route route(TLARouteRequestDTO request, Status expected) throws WebServicesException {
        Route route = route(request);
        check(route.status == expected, "WRONG_STATUS");
        return route;
    }

    /** The route of a scanned ID that may be loaded now. */
    private Route loadable(TLAScanIDRequestDTO request) throws WebServicesException {
        Route route = route(request, Status.LOADING);
        String idCode = request.getIdCode();
        check(route.stopOfId.containsKey(idCode), routeOf(idCode) == null ? "UNKNOWN_ID" : "OTHER_ROUTE");
        check(!route.loaded.contains(idCode), "ALREADY_LOADED");
        check(route.loaded.size() < route.capacity, "TRUCK_FULL");
        return route;
    }

    private static List<TLAIDCodeDTO> idCodes(Route route, String stop) {
        return route.stopOfId.entrySet().stream().filter(id -> stop == null || stop.equals(id.getValue()))
                .map(id -> new TLAIDCodeDTO(id.getKey(), id.getValue(), route.loaded.contains(id.getKey())))
                .collect(Collectors.toList());
    }

    private static <T extends TLAStatusResponseDTO> T status(T response, Route route) {
        response.setStatus(route.status.name());
        return ok(response);
    }

    @Override
    public synchronized TLAIdentifyRouteResponseDTO scanIdentifyRoute(TLAIdentifyRouteRequestDTO request)
            throws WebServicesException {
        checkSession(request);
        var response = new TLAIdentifyRouteResponseDTO();
        response.setRouteControl(routeOf(request.getIdCode()));
        check(response.getRouteControl() != null, "UNKNOWN_ID");
        return ok(response);
    }

    @Override
    public synchronized TLARouteInfoResponseDTO getRouteInfo(TLARouteInfoRequestDTO request)
            throws WebServicesException {
        Route route = route(request);
        var response = new TLARouteInfoResponseDTO();
        response.setTruck(route.truck);
        response.setStops(new LinkedHashMap<>(route.stops));
        return status(response, route);
    }

    @Override
    public synchronized TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(TLATruckLoadingInfoRequestDTO request)
            throws WebServicesException {
        Route route = route(request);
        var response = new TLATruckLoadingInfoResponseDTO();
        response.setIdCodes(idCodes(route, null));
        response.setLoadedCount(route.loaded.size());
        response.setCapacity(route.capacity);
        return ok(response);
    }

    @Override
    public synchronized TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(
            TLATruckIdentificationRequestDTO request) throws WebServicesException {
        Route route = route(request, Status.OPEN);
        route.truck = request.getTruck();
        route.status = Status.LOADING;
        return status(new TLATruckIdentificationResponseDTO(), route);
    }

    @Override
    public synchronized TLAScanIDResponseDTO scanIDCodeForTruckLoading(TLAScanIDRequestDTO request)
            throws WebServicesException {
        loadable(request);
        return ok(new TLAScanIDResponseDTO());
    }

    @Override
    public synchronized TLAProcessScanResponseDTO processIDCodeForTruckLoading(TLAProcessScanRequestDTO request)
            throws WebServicesException {
        loadable(request).loaded.add(request.getIdCode());
        return ok(new TLAProcessScanResponseDTO());
    }

    @Override
    public synchronized TLAUnprocessIDCodeForTruckLoadingResponseDTO unprocessIDCodeForTruckLoading(
            TLAUnprocessIDCodeForTruckLoadingRequestDTO request) throws WebServicesException {
        check(route(request, Status.LOADING).loaded.remove(request.getIdCode()), "NOT_LOADED");
        return ok(new TLAUnprocessIDCodeForTruckLoadingResponseDTO());
    }

    /** Puts the source onto the target, a container of the same stop, and takes the source off the route. */
    @Override
    public synchronized TLAMergeContainersResponseDTO mergeContainers(TLAMergeContainersRequestDTO request)
            throws WebServicesException {
        Route route = route(request, Status.LOADING);
        String source = request.getSourceIdCode();
        String stop = route.stopOfId.get(source);
        check(stop != null && !source.equals(request.getTargetIdCode())
                && stop.equals(route.stopOfId.get(request.getTargetIdCode())), "MERGE_NOT_POSSIBLE");
        route.stopOfId.remove(source);
        route.loaded.remove(source);
        return ok(new TLAMergeContainersResponseDTO());
    }

    @Override
    public synchronized TLAStopDetailsResponseDTO getStopDetails(TLAStopDetailsRequestDTO request)
            throws WebServicesException {
        Route route = route(request);
        check(route.stops.containsKey(request.getStop()), "UNKNOWN_STOP");
        var response = new TLAStopDetailsResponseDTO();
        response.setIdCodes(idCodes(route, request.getStop()));
        return ok(response);
    }

    @Override
    public synchronized TLAValidateFinishTruckLoadingResponseDTO validateFinishTruckLoading(
            TLAValidateFinishTruckLoadingRequestDTO request) throws WebServicesException {
        Route route = route(request);
        var response = new TLAValidateFinishTruckLoadingResponseDTO();
        response.setNotLoaded(route.stopOfId.keySet().stream().filter(idCode -> !route.loaded.contains(idCode))
                .collect(Collectors.toList()));
        return ok(response);
    }

    @Override
    public synchronized TLAFinishTruckLoadingResponseDTO finishTruckLoading(TLAFinishTruckLoadingRequestDTO request)
            throws WebServicesException {
        Route route = route(request, Status.LOADING);
        route.status = Status.FINISHED;
        return status(new TLAFinishTruckLoadingResponseDTO(), route);
    }

    @Override
    public synchronized TLAMarkReadyForTransferResponseDTO markReadyForTransfer(
            TLAMarkReadyForTransferRequestDTO request) throws WebServicesException {
        Route route = route(request, Status.FINISHED);
        route.status = Status.READY_FOR_TRANSFER;
        return status(new TLAMarkReadyForTransferResponseDTO(), route);
    }
}
