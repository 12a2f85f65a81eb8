// Client library stand-in.
package obvatia.dto.eca.response;

import obvatia.dto.rest.RestResponseDTO;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ECAScanContainerResponseDTO extends RestResponseDTO {

    private String description;
    private int count;
}
