package de.fraunhofer.fokus.jic.rp;

/**
 * Reads a SAML token and hands its assertion to the configured checker and
 * attachment handler.
 *
 * @see de.fraunhofer.fokus.jic.rp.SAMLTokenHandler
 */
public interface ISAMLTokenHandler {

	public void handleEncryptedSAMLToken(String encryptedSAMLToken) throws RPException;

	public void handleDecryptedSAMLToken(String decryptedSAMLToken) throws RPException;

	public UserDataObject validateAssertions() throws RPException;

	public UserDataObject getUnqualifiedUserDataObject() throws RPException;

	public boolean attachInfoCard(UserDataObject userDataObject) throws RPException;

	public boolean detachInfoCard(UserDataObject userDataObject) throws RPException;

	public boolean detachInfoCard(String ppid, UserDataObject userDataObject) throws RPException;

	public AttachmentData[] listAttachments(UserDataObject userDataObject) throws RPException;
}
