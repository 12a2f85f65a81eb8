package obvatia.mobile.rest.security;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

/**
 * HTTP Basic sign-in for all but /test; no CSRF tokens, as the apps send JSON, not forms.
 */
@Configuration
public class SecurityConfiguration {

	@Bean
	public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
		return http.csrf().disable()
				.authorizeRequests().antMatchers("/test").permitAll().anyRequest().authenticated()
				.and().httpBasic()
				.and().build();
	}
}
