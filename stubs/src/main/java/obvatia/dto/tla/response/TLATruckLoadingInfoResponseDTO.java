// Client library stand-in.
package obvatia.dto.tla.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TLATruckLoadingInfoResponseDTO extends TLAStopDetailsResponseDTO {

    private int loadedCount;
    private int capacity;
}
