// Client library stand-in.
package obvatia.exceptions;

public class InvalidWorkstationException extends ServerArchipelException {
}
