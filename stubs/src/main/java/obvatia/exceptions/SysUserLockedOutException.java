// Client library stand-in.
package obvatia.exceptions;

public class SysUserLockedOutException extends ServerArchipelException {
}
