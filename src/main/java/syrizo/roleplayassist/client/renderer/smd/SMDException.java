package syrizo.roleplayassist.client.renderer.smd;

/**
 * Thrown when a PQC or SMD file cannot be read or parsed.
 */
public class SMDException extends Exception {

	public SMDException(String message) {
		super(message);
	}

	public SMDException(String message, Throwable cause) {
		super(message, cause);
	}
}
