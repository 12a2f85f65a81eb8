// Client library stand-in.
package obvatia.dto.eca.request;

import lombok.Getter;

@Getter
public class ECALoginRequestDTO extends ECARequestDTO {

    private String systemUser;
    private String password;
}
