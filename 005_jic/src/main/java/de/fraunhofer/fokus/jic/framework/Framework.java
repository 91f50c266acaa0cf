/*
 * Declares six overloads that each produce a ClaimIdentity from an identity URL, an XRDS stream or
 * a parsed XRDS DOM document, with or without a PrivateKey; all report failure as JICException.
 */
package de.fraunhofer.fokus.jic.framework;

import de.fraunhofer.fokus.jic.JICException;
import de.fraunhofer.fokus.jic.identity.ClaimIdentity;

import java.io.InputStream;
import java.security.PrivateKey;

import org.w3c.dom.Document;

public interface Framework {

	public ClaimIdentity getID(String idUrl) throws JICException;

	public ClaimIdentity getID(InputStream xrds) throws JICException;

	public ClaimIdentity getID(Document xrds) throws JICException;

	public ClaimIdentity getID(String idUrl, PrivateKey key)
			throws JICException;

	public ClaimIdentity getID(InputStream xrds, PrivateKey key)
			throws JICException;

	public ClaimIdentity getID(Document xrds, PrivateKey key)
			throws JICException;
}
