// Client library stand-in.
package obvatia.exceptions;

public class ChangePasswordException extends ServerArchipelException {
}
