// Client library stand-in.
package obvatia.dto.tla.request;

import lombok.Getter;

@Getter
public class TLATruckIdentificationRequestDTO extends TLARouteRequestDTO {

    private String truck;
}
