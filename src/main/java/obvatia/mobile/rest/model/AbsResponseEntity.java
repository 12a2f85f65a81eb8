/*
 * Subclass of ResponseEntity that adds nothing and is built only from a body and an HTTP status.
 */
package obvatia.mobile.rest.model;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class AbsResponseEntity<T> extends ResponseEntity<T> {

	public AbsResponseEntity(T body, HttpStatus status) {
		super(body, status);
	}
}
