/*
 * Checks a username/password sign-in by logging in at the app server through a new proxy on the
 * AppClient singleton. On success, the returned token holds the user name and that logged-in
 * proxy, which later calls use to reach the app server as this user. An invalid user becomes
 * BadCredentialsException, and any other failure becomes AuthenticationServiceException.
 */
package obvatia.mobile.rest.security;

import obvatia.exceptions.InvalidSysUserException;
import obvatia.mobile.rest.AppClient;
import obvatia.proxy.RestClientProxyAppServer;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Component;

/**
 * Signs the user in at the app server with the credentials of the request.
 */
@Component
public class AppServerAuthenticationProvider implements AuthenticationProvider {

	@Override
	public Authentication authenticate(Authentication authentication) {
		try {
			RestClientProxyAppServer proxy = new RestClientProxyAppServer(AppClient.getInstance(), false);
			// String.valueOf turns missing credentials into the text "null" instead of throwing.
			proxy.login(authentication.getName(), String.valueOf(authentication.getCredentials()));
			return new UserPasswordAuthenticationToken(authentication.getName(), proxy);
		} catch (InvalidSysUserException e) {
			throw new BadCredentialsException("Invalid system user or password", e);
		} catch (Exception e) {
			throw new AuthenticationServiceException(e.getMessage(), e);
		}
	}

	@Override
	public boolean supports(Class<?> authentication) {
		// isAssignableFrom also accepts subclasses, so UserPasswordAuthenticationToken instances
		// are offered to this provider too.
		return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
	}
}
