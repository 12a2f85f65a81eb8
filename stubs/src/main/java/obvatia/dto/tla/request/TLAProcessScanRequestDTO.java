// Client library stand-in.
package obvatia.dto.tla.request;

public class TLAProcessScanRequestDTO extends TLAScanIDRequestDTO {
}
