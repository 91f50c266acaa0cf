package de.fraunhofer.fokus.jic.rp;

/**
 * Decrypts an XML-encrypted SAML token.
 */
public interface ISAMLTokenDecrypter {

	/**
	 * @return the decrypted token as XML string
	 */
	public String decryptIt(String encryptedToken) throws RPException;
}
