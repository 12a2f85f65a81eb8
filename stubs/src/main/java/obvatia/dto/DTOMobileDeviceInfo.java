// Client library stand-in.
package obvatia.dto;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class DTOMobileDeviceInfo implements Serializable {

    private String deviceId;
}
