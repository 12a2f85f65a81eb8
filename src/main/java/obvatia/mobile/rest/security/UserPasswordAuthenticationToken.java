package obvatia.mobile.rest.security;

import obvatia.proxy.RestClientProxyAppServer;

import java.util.Collections;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

import lombok.Getter;

/**
 * A user signed in at the app server, with the proxy through which the service calls it for that user.
 */
@Getter
public class UserPasswordAuthenticationToken extends UsernamePasswordAuthenticationToken {

	private final RestClientProxyAppServer proxy;

	public UserPasswordAuthenticationToken(String systemUser, RestClientProxyAppServer proxy) {
		super(systemUser, null, Collections.emptyList());
		this.proxy = proxy;
	}
}
