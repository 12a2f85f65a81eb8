// Client library stand-in.
package obvatia.bl.session;

import java.io.Serializable;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class UserSession implements Serializable {

    private final String sessionUUID;
}
