package de.fraunhofer.fokus.jic.rp;

import org.opensaml.SAMLAssertion;

/**
 * The customer's store of the links between information cards (ppid) and
 * users (property <code>uid</code>), plugged in by the class named in
 * <code>attachment.handler.impl.class</code> (it needs a public constructor
 * without arguments).
 */
public interface IAttachmentHandler {

	/**
	 * Links the card of the assertion to the user.
	 */
	public boolean attachData(SAMLAssertion assertion, UserDataObject attributes) throws RPException;

	/**
	 * Removes the link of the card of the assertion.
	 */
	public boolean detachData(SAMLAssertion assertion, UserDataObject attributes) throws RPException;

	/**
	 * Removes the link of the card with the given ppid.
	 */
	public boolean detachData(String ppid, UserDataObject attributes) throws RPException;

	/**
	 * @return the cards linked to the user
	 */
	public AttachmentData[] listAttachments(UserDataObject attributes) throws RPException;
}
