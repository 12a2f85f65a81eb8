// Client library stand-in.
package obvatia.dto.eca.request;

import obvatia.dto.eca.ECAMobileDeviceInfoDTO;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class ECARequestDTO implements Serializable {

    private ECAMobileDeviceInfoDTO mobileDeviceInfoDTO;
}
