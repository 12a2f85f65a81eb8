// Client library stand-in.
package obvatia.dto.tla.response;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TLARouteInfoResponseDTO extends TLAStatusResponseDTO {

    private String truck;
    private Map<String, String> stops;
}
