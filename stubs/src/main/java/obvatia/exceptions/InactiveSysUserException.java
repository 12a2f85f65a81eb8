// Client library stand-in.
package obvatia.exceptions;

public class InactiveSysUserException extends ServerArchipelException {
}
