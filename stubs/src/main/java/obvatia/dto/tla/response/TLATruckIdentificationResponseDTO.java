// Client library stand-in.
package obvatia.dto.tla.response;

public class TLATruckIdentificationResponseDTO extends TLAStatusResponseDTO {
}
