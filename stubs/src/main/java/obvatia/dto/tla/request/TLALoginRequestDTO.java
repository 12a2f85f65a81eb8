// Client library stand-in.
package obvatia.dto.tla.request;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class TLALoginRequestDTO implements Serializable {

    private String systemUser;
    private String password;
    private String plantCode;
}
