package de.fraunhofer.fokus.jic.rp;

/**
 * Exception of the relying party. It carries an error number, for which
 * {@link IErrorMsgHandler} gives a text; exceptions created without one
 * carry 0 (an unspecified error).
 */
public class RPException extends Exception {

	private static final long serialVersionUID = -5101326468315587263L;

	/** the error number */
	private int errno = 0;

	public RPException() {
		super();
	}

	public RPException(int errno) {
		super();
		this.errno = errno;
	}

	public RPException(int errno, String msg) {
		super(msg);
		this.errno = errno;
	}

	public RPException(int errno, Throwable cause) {
		super(cause);
		this.errno = errno;
	}

	public RPException(int errno, String msg, Throwable cause) {
		super(msg, cause);
		this.errno = errno;
	}

	public RPException(Throwable cause) {
		super(cause);
	}

	/**
	 * @return the error number
	 */
	public int getErrno() {
		return errno;
	}

	/**
	 * @return the error number as decimal text
	 */
	public String getErrnoAsString() {
		return String.valueOf(errno);
	}
}
