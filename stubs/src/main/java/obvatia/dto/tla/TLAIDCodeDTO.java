// Client library stand-in.
package obvatia.dto.tla;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class TLAIDCodeDTO implements Serializable {

    private String idCode;
    private String stop;
    private boolean loaded;
}
