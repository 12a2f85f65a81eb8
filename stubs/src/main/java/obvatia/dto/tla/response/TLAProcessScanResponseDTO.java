// Client library stand-in.
package obvatia.dto.tla.response;

import obvatia.dto.rest.RestResponseDTO;

public class TLAProcessScanResponseDTO extends RestResponseDTO {
}
