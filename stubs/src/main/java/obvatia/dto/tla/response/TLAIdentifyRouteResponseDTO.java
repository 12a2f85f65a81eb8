// Client library stand-in.
package obvatia.dto.tla.response;

import obvatia.dto.rest.RestResponseDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TLAIdentifyRouteResponseDTO extends RestResponseDTO {

    private String routeControl;
}
