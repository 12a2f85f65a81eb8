/*
 * Runs the three cart-assistant operations in the same way. Each one first opens a session:
 * tryEstablishSession connects to the server and then logs in the mobile device through ECAProxy.
 * It then calls the webservices manager bound to that session and records any failure as an error
 * code on the response. In the finally block the session is logged out again when the response is
 * null or carries an error code other than "OK".
 */
package obvatia.mobile.rest.eca;

import obvatia.bl.session.UserSession;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.eca.request.ECALoginRequestDTO;
import obvatia.dto.eca.request.ECAProcessCountsRequestDTO;
import obvatia.dto.eca.request.ECAScanContainerRequestDTO;
import obvatia.dto.eca.response.ECALoginResponseDTO;
import obvatia.dto.eca.response.ECAProcessCountsResponseDTO;
import obvatia.dto.eca.response.ECAScanContainerResponseDTO;
import obvatia.exceptions.WebServicesException;
import obvatia.proxy.ECAProxy;

public class ExchangeCartAssistFacade {

	public ECALoginResponseDTO login(ECALoginRequestDTO request) {

		ECALoginResponseDTO response = new ECALoginResponseDTO();
		// The session stays null if the connection or device login fails, so cleanUpSession has
		// nothing to log out.
		UserSession session = null;
		try {
			session = this.tryEstablishSession(
					request.getMobileDeviceInfoDTO().getMobileDeviceInfo());
			// The manager's DTO replaces the empty one, which is used only when an exception
			// occurs. If the manager returns null, the finally block logs out and null is
			// returned.
			response = ECAProxy.getInstance().getWebservicesMgr(session)
					.loginECAUserAndRetrieveData(request);
		} catch (WebServicesException webServEx) {
			response.setErrorCode(webServEx.getErrorCode());
		} catch (Exception e) {
			// Any other exception, such as a NullPointerException from a null request, is mapped
			// by the eca HelperService; unmatched types give "-999".
			response.setErrorCode(HelperService.parseException(e));
		} finally {
			// A null error code or "OK" counts as success, and the session is then left logged in.
			if (response == null
					|| (response.getErrorCode() != null
							&& !response.getErrorCode().equals("OK"))) {
				this.cleanUpSession(session);
			}
		}

		return response;

	}

	/**
	 * The connection must be made before the device login so that ECAProxy has a server to use. A
	 * null session is turned into "1000".
	 */
	private UserSession tryEstablishSession(
			DTOMobileDeviceInfo mobileDeviceInfo) throws Exception {
		HelperService helper = new HelperService();
		helper.searchAbsServer();

		UserSession session = ECAProxy.getInstance()
				.loginMobileUser(mobileDeviceInfo);
		if (session == null) {
			throw new WebServicesException("1000");
		} else {
			return session;
		}
	}

	/**
	 * Logout failures are mapped and the result is discarded, so this call cannot throw out of a
	 * finally block.
	 */
	private void cleanUpSession(UserSession session) {
		if (session != null) {
			try {
				ECAProxy.getInstance().logoutMobileUser(session.getSessionUUID());
			} catch (Exception ex) {
				HelperService.parseException(ex);
			}
		}
	}

	public ECAScanContainerResponseDTO scanContainer(
			ECAScanContainerRequestDTO request) {
		ECAScanContainerResponseDTO response = new ECAScanContainerResponseDTO();
		UserSession session = null;
		try {
			session = this.tryEstablishSession(
					request.getMobileDeviceInfoDTO().getMobileDeviceInfo());
			response = ECAProxy.getInstance().getWebservicesMgr(session)
					.scanContainer(request);
		} catch (WebServicesException webServEx) {
			response.setErrorCode(webServEx.getErrorCode());
		} catch (Exception e) {
			response.setErrorCode(HelperService.parseException(e));
		} finally {
			if (response == null
					|| (response.getErrorCode() != null
							&& !response.getErrorCode().equals("OK"))) {
				this.cleanUpSession(session);
			}
		}

		return response;
	}

	public ECAProcessCountsResponseDTO processCounts(
			ECAProcessCountsRequestDTO request) {
		ECAProcessCountsResponseDTO response = new ECAProcessCountsResponseDTO();
		UserSession session = null;
		try {
			session = this.tryEstablishSession(
					request.getMobileDeviceInfoDTO().getMobileDeviceInfo());
			response = ECAProxy.getInstance().getWebservicesMgr(session)
					.processCounts(request);
		} catch (WebServicesException webServEx) {
			response.setErrorCode(webServEx.getErrorCode());
		} catch (Exception e) {
			response.setErrorCode(HelperService.parseException(e));
		} finally {
			if (response == null
					|| (response.getErrorCode() != null
							&& !response.getErrorCode().equals("OK"))) {
				this.cleanUpSession(session);
			}
		}
		return response;
	}

}
