// Client library stand-in.
package obvatia.dto.tla.request;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class TLARequestDTO implements Serializable {

    private String sessionUUID;
}
