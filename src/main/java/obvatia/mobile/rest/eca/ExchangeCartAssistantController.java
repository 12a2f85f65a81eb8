/*
 * Spring REST endpoints under /eca: a GET connection test that returns a plain code string, and
 * three POST operations that take and return JSON DTOs. Each request builds a new HelperService or
 * ExchangeCartAssistFacade, so nothing is carried from one request to the next. Failures that the
 * facade catches come back as an errorCode field inside a normal response body, not as an HTTP
 * error status.
 */
package obvatia.mobile.rest.eca;

import obvatia.dto.eca.request.ECALoginRequestDTO;
import obvatia.dto.eca.request.ECAProcessCountsRequestDTO;
import obvatia.dto.eca.request.ECAScanContainerRequestDTO;
import obvatia.dto.eca.response.ECALoginResponseDTO;
import obvatia.dto.eca.response.ECAProcessCountsResponseDTO;
import obvatia.dto.eca.response.ECAScanContainerResponseDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/eca")
@Api(tags = "ExchangeCartAssistant")
public class ExchangeCartAssistantController {

	@ApiOperation(value = "Used to check server connection")
	@GetMapping(path = "/v1/testConnection")
	public String testConnection() {
		return new HelperService().testConnection();
	}

	@ApiOperation(value = "Login")
	@PostMapping(path = "/v1/login", produces = MediaType.APPLICATION_JSON_VALUE)
	public ECALoginResponseDTO login(
			@RequestBody ECALoginRequestDTO request) {
		ExchangeCartAssistFacade ecaFacade = new ExchangeCartAssistFacade();
		return ecaFacade.login(request);

	}

	@ApiOperation(value = "Scan Container")
	@PostMapping(path = "/v1/scanContainer", produces = MediaType.APPLICATION_JSON_VALUE)
	public ECAScanContainerResponseDTO scanContainer(
			@RequestBody ECAScanContainerRequestDTO request) {
		ExchangeCartAssistFacade ecaFacade = new ExchangeCartAssistFacade();
		// The response carries the facade's error code when the device session or the scan fails.
		return ecaFacade.scanContainer(request);
	}

	@ApiOperation(value = "Process Counts")
	@PostMapping(path = "/v1/processCounts", produces = MediaType.APPLICATION_JSON_VALUE)
	public ECAProcessCountsResponseDTO processCounts(
			@RequestBody ECAProcessCountsRequestDTO request) {
		ExchangeCartAssistFacade ecaFacade = new ExchangeCartAssistFacade();
		// The response carries the facade's error code when the device session or the count
		// processing fails.
		return ecaFacade.processCounts(request);
	}

}
