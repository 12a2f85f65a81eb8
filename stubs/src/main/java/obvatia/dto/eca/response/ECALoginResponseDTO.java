// Client library stand-in.
package obvatia.dto.eca.response;

import obvatia.dto.rest.RestResponseDTO;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ECALoginResponseDTO extends RestResponseDTO {

    private List<String> containerCodes;
}
