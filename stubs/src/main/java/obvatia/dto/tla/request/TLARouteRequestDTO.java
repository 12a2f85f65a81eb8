// Client library stand-in.
package obvatia.dto.tla.request;

import lombok.Getter;

@Getter
public class TLARouteRequestDTO extends TLARequestDTO {

    private String routeControl;
}
