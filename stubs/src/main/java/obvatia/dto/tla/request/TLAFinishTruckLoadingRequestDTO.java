// Client library stand-in.
package obvatia.dto.tla.request;

public class TLAFinishTruckLoadingRequestDTO extends TLARouteRequestDTO {
}
