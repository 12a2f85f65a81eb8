// Client library stand-in.
package obvatia.dto.eca.request;

import lombok.Getter;

@Getter
public class ECAScanContainerRequestDTO extends ECARequestDTO {

    private String containerCode;
}
