// Client library stand-in.
package obvatia.dto.tla.request;

import lombok.Getter;

@Getter
public class TLAStopDetailsRequestDTO extends TLARouteRequestDTO {

    private String stop;
}
