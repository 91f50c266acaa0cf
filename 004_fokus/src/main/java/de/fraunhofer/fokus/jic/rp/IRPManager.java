package de.fraunhofer.fokus.jic.rp;

import javax.servlet.ServletRequest;

/**
 * The relying party: log in with, register and unregister information
 * cards by their SAML tokens. Encrypted tokens arrive over https, plain
 * signed tokens over http; other request schemes give error 1750.
 *
 * @see de.fraunhofer.fokus.jic.rp.RPManager
 */
public interface IRPManager {

	/**
	 * Validates an encrypted token and returns the user's identity data.
	 */
	public UserDataObject login(String encodedSAMLToken) throws RPException;

	/**
	 * Validates the token in the request parameter <code>paramName</code>.
	 */
	public UserDataObject login(ServletRequest request, String paramName) throws RPException;

	/**
	 * Links the card of an encrypted token to the user (property <code>uid</code>).
	 */
	public boolean registerInfoCard(String encodedSAMLToken, UserDataObject uudo) throws RPException;

	/**
	 * Links the card of the token in the request parameter to the user.
	 */
	public boolean registerInfoCard(ServletRequest request, String paramName, UserDataObject uudo)
		throws RPException;

	/**
	 * Removes the link of the card of an encrypted token from the user.
	 */
	public boolean unregisterInfoCard(String samlToken, UserDataObject uudo) throws RPException;

	/**
	 * Removes the link of the card of the token in the request parameter.
	 */
	public boolean unregisterInfoCard(ServletRequest request, String paramName, UserDataObject uudo)
		throws RPException;

	/**
	 * Removes the link of the card with the given ppid from the user.
	 */
	public boolean unregisterInfoCardPPID(String ppid, UserDataObject uudo) throws RPException;

	/**
	 * @return the cards linked to the user
	 */
	public AttachmentData[] listAttachments(UserDataObject uudo) throws RPException;

	/**
	 * @return the ppid of the token in the request parameter <code>xmltoken</code>
	 */
	public String getPPidFromSamlToken(ServletRequest request) throws RPException;

	/**
	 * @return the handler giving the texts of the error numbers
	 */
	public IErrorMsgHandler getErrorMessageHandler() throws RPException;
}
