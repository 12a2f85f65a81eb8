// Client library stand-in.
package obvatia.dto.tla.response;

public class TLAFinishTruckLoadingResponseDTO extends TLAStatusResponseDTO {
}
