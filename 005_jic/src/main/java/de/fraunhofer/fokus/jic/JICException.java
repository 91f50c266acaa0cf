package de.fraunhofer.fokus.jic;

/**
 * Checked exception of the identity framework API: thrown by
 * {@link de.fraunhofer.fokus.jic.framework.Framework} and
 * {@link de.fraunhofer.fokus.jic.framework.TokenValidator} when an identity
 * can't be built or a token doesn't pass a check.
 */
public class JICException extends Exception {

	private static final long serialVersionUID = 4817760451822359717L;

	public JICException() {
		super();
	}

	public JICException(String msg) {
		super(msg);
	}

	public JICException(Throwable cause) {
		super(cause);
	}

	public JICException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
