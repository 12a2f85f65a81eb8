// Client library stand-in.
package obvatia.dto.tla.request;

import lombok.Getter;

@Getter
public class TLAScanIDRequestDTO extends TLARouteRequestDTO {

    private String idCode;
}
