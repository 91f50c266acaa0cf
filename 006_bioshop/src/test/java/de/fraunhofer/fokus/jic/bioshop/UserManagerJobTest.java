/*
 * Runs two checks against the shared singletons and the configured database: a full register,
 * login, update and deregister round trip for one uid, and a check that the connection pool gives
 * two callers holding connections at once different connections.
 */
package de.fraunhofer.fokus.jic.bioshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shop's users in the MariaDB of configuration.properties. */
public class UserManagerJobTest {

	@Test
	public void userLifecycle() {
		IBioMiniShopUserManager users = BioMiniShopUserManager.getInstance();
		// Removes any "shopuser" left over from an earlier run; the result is not asserted because
		// the user may not exist.
		users.deregisterUser("shopuser");
		assertFalse(users.doesUserAlreadyExists("shopuser"));

		assertTrue(users.registerUser(new BioMiniShopUserData("shopuser", "Max", "Mustermann", "max@mail.example", "pw1")));
		// The padded uid must still be found, so lookups ignore surrounding spaces.
		assertTrue(users.doesUserAlreadyExists(" shopuser "));
		// uid is unique: a second registration fails
		assertFalse(users.registerUser(new BioMiniShopUserData("shopuser", "Moritz", "M", "m@mail.example", "pw")));
		assertTrue(users.login("shopuser", "pw1"));
		assertFalse(users.login("shopuser", "wrong"));
		// Unlike the uid, the password is neither trimmed nor compared without regard to case.
		assertFalse(users.login("shopuser", "PW1 "));

		assertTrue(users.updateUserData(new BioMiniShopUserData("shopuser", "Max", "Meier", "meier@mail.example", "pw2")));
		BioMiniShopUserData data = users.getUserData("shopuser");
		assertEquals("Meier", data.getLastName());
		assertEquals("meier@mail.example", data.getEmailAddress());
		assertTrue(users.login("shopuser", "pw2"));

		assertTrue(users.deregisterUser("shopuser"));
		assertFalse(users.doesUserAlreadyExists("shopuser"));
		assertNull(users.getUserData("shopuser"));
	}

	/** the pool hands a free connection to one caller only, until it is freed */
	@Test
	public void poolHandsOutEachConnectionOnce() throws Exception {
		DBConnectionManager pool = DBConnectionManager.getInstance();
		DBConnectionManager.DBConnection first = pool.getConnection();
		// This is taken while the first connection is still held, so the pool must hand out a
		// different one.
		DBConnectionManager.DBConnection second = pool.getConnection();
		first.freeConnection();
		second.freeConnection();
		assertNotSame(first, second);
	}
}
