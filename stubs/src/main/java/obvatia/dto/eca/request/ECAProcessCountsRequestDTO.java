// Client library stand-in.
package obvatia.dto.eca.request;

import lombok.Getter;

@Getter
public class ECAProcessCountsRequestDTO extends ECAScanContainerRequestDTO {

    private int quantity;
}
