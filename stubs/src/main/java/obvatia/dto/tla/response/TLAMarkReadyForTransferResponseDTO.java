// Client library stand-in.
package obvatia.dto.tla.response;

public class TLAMarkReadyForTransferResponseDTO extends TLAStatusResponseDTO {
}
