// Client library stand-in.
package obvatia.dto.tla.request;

public class TLAValidateFinishTruckLoadingRequestDTO extends TLARouteRequestDTO {
}
