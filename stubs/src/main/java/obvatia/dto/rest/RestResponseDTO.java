// Client library stand-in.
package obvatia.dto.rest;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RestResponseDTO implements Serializable {

    private String errorCode;
}
