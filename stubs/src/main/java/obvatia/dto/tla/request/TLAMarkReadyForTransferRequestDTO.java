// Client library stand-in.
package obvatia.dto.tla.request;

public class TLAMarkReadyForTransferRequestDTO extends TLARouteRequestDTO {
}
