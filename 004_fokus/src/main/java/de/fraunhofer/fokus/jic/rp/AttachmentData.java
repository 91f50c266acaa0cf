package de.fraunhofer.fokus.jic.rp;

import java.util.Properties;

/**
 * One information card linked to a user: its ppid, the user's data and
 * the card's claims (kept apart from the user data).
 */
public class AttachmentData {

	private final String ppid;

	private final UserDataObject userDataObject;

	private final Properties claims = new Properties();

	public AttachmentData(String ppid, UserDataObject userDataObject) {
		this.ppid = ppid;
		this.userDataObject = userDataObject;
	}

	public String getPpid() {
		return ppid;
	}

	public UserDataObject getUserDataObject() {
		return userDataObject;
	}

	/**
	 * @return the value of a property of the user data, <code>null</code> if it isn't set
	 */
	public String getUserDataPropertyValue(String name) throws RPException {
		return userDataObject.getProperty(name);
	}

	/**
	 * @return the value of a claim of the card, <code>null</code> if it isn't set
	 */
	public String getClaimValue(String name) throws RPException {
		return claims.getProperty(name);
	}

	public void setClaimValue(String name, String value) throws RPException {
		claims.setProperty(name, value);
	}
}
