// Client library stand-in.
package obvatia.dto.tla.response;

import obvatia.dto.rest.RestResponseDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TLAValidateFinishTruckLoadingResponseDTO extends RestResponseDTO {

    private List<String> notLoaded;
}
