// Client library stand-in.
package obvatia.util;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class ServerConfiguration {

    private final String host;
    private final int port;
}
