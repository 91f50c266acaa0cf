package de.fraunhofer.fokus.jic.rp;

import org.opensaml.SAMLAssertion;

/**
 * The customer's check of a SAML assertion, plugged in by the class named
 * in <code>assertion.checker.impl.class</code> (it needs a public
 * constructor without arguments).
 */
public interface IAssertionsChecker {

	/**
	 * Checks the assertion and returns the user data, including the user linked to the card.
	 */
	public UserDataObject checkAssertions(SAMLAssertion assertion) throws RPException;

	/**
	 * Returns the card's data (e.g. its ppid) without looking up the linked user.
	 */
	public UserDataObject checkAssertionsUnqualified(SAMLAssertion assertion) throws RPException;
}
