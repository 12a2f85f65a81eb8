// Client library stand-in.
package obvatia.dto.tla.request;

public class TLATruckLoadingInfoRequestDTO extends TLARouteRequestDTO {
}
