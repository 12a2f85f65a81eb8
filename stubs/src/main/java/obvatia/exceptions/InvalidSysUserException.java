// Client library stand-in.
package obvatia.exceptions;

public class InvalidSysUserException extends ServerArchipelException {
}
