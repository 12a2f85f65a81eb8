// Client library stand-in.
package obvatia.exceptions;

public class SysUserAlreadyLoggedInException extends ServerArchipelException {
}
