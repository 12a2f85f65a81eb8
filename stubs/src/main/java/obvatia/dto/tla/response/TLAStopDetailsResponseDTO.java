// Client library stand-in.
package obvatia.dto.tla.response;

import obvatia.dto.rest.RestResponseDTO;
import obvatia.dto.tla.TLAIDCodeDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TLAStopDetailsResponseDTO extends RestResponseDTO {

    private List<TLAIDCodeDTO> idCodes;
}
