// Client library stand-in.
package obvatia.dto.tla.request;

import lombok.Getter;

@Getter
public class TLAIdentifyRouteRequestDTO extends TLARequestDTO {

    private String idCode;
}
