// Client library stand-in.
package obvatia.dto.rest;

import lombok.Getter;

@Getter
public class RestSessionLogOutDTO extends RestResponseDTO {

    private String sessionUUID;
}
