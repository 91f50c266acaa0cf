/*
 * Declares checks for a token's OpenSAML signature and its Joda-Time validity window, each
 * signalling failure by throwing JICException.
 */
package de.fraunhofer.fokus.jic.framework;

import de.fraunhofer.fokus.jic.JICException;

import org.joda.time.DateTime;
import org.opensaml.xml.signature.Signature;

public interface TokenValidator {

	public void validateSignature(Signature sig) throws JICException;

	public void validateTokenLifetime(DateTime notBefore, DateTime notOnOrAfter)
			throws JICException;

}
