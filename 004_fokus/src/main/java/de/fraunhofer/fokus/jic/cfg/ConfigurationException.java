package de.fraunhofer.fokus.jic.cfg;

import de.fraunhofer.fokus.jic.rp.RPException;

/**
 * Thrown when a framework configuration can't be loaded. It is a
 * {@link RPException} with the error number 1500 ("the framework
 * configuration couldn't be loaded"), so callers that only declare
 * <code>RPException</code> may pass it on unchanged.
 */
public class ConfigurationException extends RPException {

	private static final long serialVersionUID = -2630471583940511632L;

	/** error number of a configuration that couldn't be loaded */
	public static final int ERRNO = 1500;

	public ConfigurationException(String msg) {
		super(ERRNO, msg);
	}

	public ConfigurationException(String msg, Throwable cause) {
		super(ERRNO, msg, cause);
	}
}
