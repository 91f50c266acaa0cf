package de.fraunhofer.fokus.jic.bioshop;

/**
 * Thrown by DBConnectionManager when the pool cannot be built from the configuration, or when a
 * connection cannot be handed out or freed.
 */
public class DBConnectionManagerException extends Exception {
	
	/**
	 * A fixed value keeps the serialized form the same across recompiles.
	 */
	private static final long serialVersionUID = 3297352855937704460L;

	/**
	 * Default constructor.
	 */
	public DBConnectionManagerException() {		
		super();		
	}
	
	/**
	 * Constructor with error message as argument.
	 * @param msg
	 */
	public DBConnectionManagerException(String msg) {
		
		super(msg);
	}
	
	/**
	 * Constructor with root exception as parameter.
	 * @param cause
	 */
	public DBConnectionManagerException(Throwable cause) {
		
		super(cause);
	}
	
	/**
	 * Constructor with error message and thrown exception as input parameter.
	 * @param msg
	 * @param cause
	 */
	public DBConnectionManagerException(String msg, Throwable cause) {
		
		super(msg, cause);
	}

}
