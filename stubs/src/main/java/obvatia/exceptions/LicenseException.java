// Client library stand-in.
package obvatia.exceptions;

public class LicenseException extends ServerArchipelException {
}
