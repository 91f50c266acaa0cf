package de.fraunhofer.fokus.jic.bioshop;

/**
 * This is the user manager interface of BioMiniShop application.
 */
public interface IBioMiniShopUserManager {

	/**
	 * Register a new user. 
	 * @return <code>true</code> on success or <code>false</code> if the call failed
	 */
	public boolean registerUser( BioMiniShopUserData user );

	/**
	 * User login.
	 * @return <code>true</code> on success or <code>false</code> if the call failed
	 */
	public boolean login( String userid , String password );

	/**
	 * Returns the user data object for the given user (identified using the specific userid).
	 * @return the user data object or <code>null</code> if the call fails
	 */
	public BioMiniShopUserData getUserData( String userid );

	/**
	 * Returns true if userid already exists.
	 * @return <code>true</code> or <code>false</code>
	 */
	public boolean doesUserAlreadyExists( String userid );

	/**
	 * Updates an existing user - the configuration.
	 * @return <code>true</code> on success or <code>false</code> if the call failed
	 */
	public boolean updateUserData( BioMiniShopUserData configuration );

	/**
	 * Deregisters a user.
	 * @return <code>true</code> on success or <code>false</code> if the call failed
	 */
	public boolean deregisterUser( String userid );
}
