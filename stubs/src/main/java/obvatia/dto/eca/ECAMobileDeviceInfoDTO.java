// Client library stand-in.
package obvatia.dto.eca;

import obvatia.dto.DTOMobileDeviceInfo;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class ECAMobileDeviceInfoDTO implements Serializable {

    private DTOMobileDeviceInfo mobileDeviceInfo;
}
