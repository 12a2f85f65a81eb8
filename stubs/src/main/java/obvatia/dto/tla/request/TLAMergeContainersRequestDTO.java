// Client library stand-in.
package obvatia.dto.tla.request;

import lombok.Getter;

@Getter
public class TLAMergeContainersRequestDTO extends TLARouteRequestDTO {

    private String sourceIdCode;
    private String targetIdCode;
}
