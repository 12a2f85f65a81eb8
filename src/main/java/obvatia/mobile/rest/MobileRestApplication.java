/*
 * Starts the Spring Boot service and publishes the ServletInitParams singleton as a bean filled
 * from configuration properties. After startup, it gives AppClient one server configuration built
 * from that bean's name-server host and port.
 */
package obvatia.mobile.rest;

import obvatia.mobile.rest.model.ServletInitParams;
import obvatia.util.ServerConfiguration;

import java.util.List;

import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;

@SpringBootApplication
public class MobileRestApplication {

	public static void main(String[] args) {
		SpringApplication.run(MobileRestApplication.class, args);
	}

	@Bean
	@ConfigurationProperties
	public ServletInitParams servletInitParams() {
		// Returning the singleton means the values Spring binds here are the same ones that code
		// calling getInstance() reads.
		return ServletInitParams.getInstance();
	}

	@Bean
	public ApplicationRunner appServerConfiguration(ServletInitParams servletInitParams) {
		// An ApplicationRunner runs once the context is up, after binding, so the host and port
		// are already set here.
		return args -> AppClient.getInstance().setAvailableServerConfigurations(List.of(
				new ServerConfiguration(servletInitParams.getNsServer(), servletInitParams.getNsPort())));
	}
}
