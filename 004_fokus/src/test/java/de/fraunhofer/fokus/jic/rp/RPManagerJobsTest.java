/*
 * Tests RPManager end to end against the database that the framework configuration names. Each
 * test gets its own random ppid and the user jobuser; tokens are signed and encrypted at run time
 * by TestTokens, with validity windows set relative to the current time. A proxy ServletRequest
 * supplies a chosen scheme and one parameter, which lets the scheme-based choice between encrypted
 * and plain tokens be checked without a servlet container. assertErrno states which RPException
 * number a call must end in; TokenJobsTest uses it too.
 */
package de.fraunhofer.fokus.jic.rp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The relying party with the shop's checker and attachment handler, loaded
 * by the class names of jinformationcard.properties, on the MariaDB of the configuration.
 */
public class RPManagerJobsTest {

	/**
	 * One hour in milliseconds, the unit of every validity window here.
	 */
	private static final long HOUR = 3600000L;

	/**
	 * Name, value pairs, as signedAssertion expects them after the ppid.
	 */
	private static final String[] CLAIMS = { "givenname", "Erika", "surname", "Musterfrau",
			"emailaddress", "erika@mail.example" };

	/** a card of its own for each test */
	private String ppid;

	private UserDataObject user;

	private RPManager manager;

	@Before
	public void setUp() throws Exception {
		// 32 random bytes give a 44-character Base64 ppid, so a test's link can't collide with
		// another test's or with TestTokens.PPID.
		byte[] b = new byte[32];
		new SecureRandom().nextBytes(b);
		ppid = Base64.getEncoder().encodeToString(b);
		user = new UserDataObject();
		user.setProperty("uid", "jobuser");
		// links left by an earlier, broken run would count in listAttachments
		TestTokens.sql("delete from uid_2_infocard_id where uid = ?", "jobuser");
		TestTokens.sql("insert ignore into user (uid, fname, lname, email, pswd) values (?,?,?,?,?)",
				"jobuser", "Erika", "Musterfrau", "erika@mail.example", "secret");
		// A fresh manager for each test, so no state from a previous test is reused.
		manager = new RPManager();
	}

	@After
	public void tearDown() throws Exception {
		// Deleted by this test's ppid, and by uid in setUp, so links from both sides are cleared.
		TestTokens.sql("delete from uid_2_infocard_id where infocardid = ?", ppid);
		TestTokens.sql("delete from user where uid = ?", "jobuser");
	}

	/**
	 * Offsets are relative to now: plain(-HOUR, HOUR) is valid from an hour ago until an hour from
	 * now, and plain(-2 * HOUR, -HOUR) ended an hour ago.
	 */
	private String plain(long from, long to) throws Exception {
		long now = System.currentTimeMillis();
		return TestTokens.signedAssertion(ppid, new Date(now + from), new Date(now + to), CLAIMS);
	}

	/**
	 * Each call signs and encrypts again, so two calls give different strings for the same ppid
	 * and the same claims.
	 */
	private String token() throws Exception {
		return TestTokens.encrypt(plain(-HOUR, HOUR));
	}

	/**
	 * Only getScheme and getParameter are answered; getParameter knows the single name given here
	 * and returns null for any other, and every other method returns null.
	 */
	private static ServletRequest request(final String scheme, String name, String value) {
		final Map<String, String> params = new HashMap<String, String>();
		params.put(name, value);
		return (ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
				new Class[] { ServletRequest.class }, (proxy, m, args) ->
				"getScheme".equals(m.getName()) ? scheme
						: "getParameter".equals(m.getName()) ? params.get(args[0]) : null);
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so lambdas can call methods and
	 * constructors that throw RPException.
	 */
	interface Call {
		void run() throws Exception;
	}

	/**
	 * fail throws an AssertionError, which the RPException catch doesn't take; any other exception
	 * from call also passes through and fails the test.
	 */
	static void assertErrno(int errno, Call call) throws Exception {
		try {
			call.run();
			fail("expected error " + errno);
		} catch (RPException e) {
			assertEquals(errno, e.getErrno());
		}
	}

	/** login returns the linked user's uid and the card's claims */
	@Test
	public void login() throws Exception {
		// login needs the card to be linked first; without the link it gives 2001, as loginRejects
		// shows.
		manager.registerInfoCard(token(), user);
		UserDataObject udo = manager.login(token());
		assertEquals("jobuser", udo.getProperty("uid"));
		assertEquals(ppid, udo.getProperty("ppid"));
		assertEquals("Erika", udo.getProperty("givenname"));
		assertEquals("Musterfrau", udo.getProperty("surname"));
		assertEquals("erika@mail.example", udo.getProperty("emailaddress"));
		// https carries the encrypted token, http the plain signed assertion, nothing else goes
		assertEquals("jobuser", manager.login(request("https", "xmltoken", token()), "xmltoken").getProperty("uid"));
		// The plain assertion goes over http; the upper-case "HTTP" is accepted too, so the scheme
		// is matched without regard to case.
		assertEquals("jobuser", manager.login(request("HTTP", "xmltoken", plain(-HOUR, HOUR)), "xmltoken").getProperty("uid"));
		assertErrno(1750, () -> manager.login(request("ftp", "xmltoken", token()), "xmltoken"));
	}

	/** what a token must be to log in */
	@Test
	public void loginRejects() throws Exception {
		// Checked before registering: a valid token of an unlinked card gives 2001.
		assertErrno(2001, () -> manager.login(token()));
		manager.registerInfoCard(token(), user);
		// Expired an hour ago: 2102. Starting an hour from now: 2101.
		assertErrno(2102, () -> manager.login(TestTokens.encrypt(plain(-2 * HOUR, -HOUR))));
		assertErrno(2101, () -> manager.login(TestTokens.encrypt(plain(HOUR, 2 * HOUR))));
		// The claim is changed after signing, so the signature check fails with 2500.
		String tampered = plain(-HOUR, HOUR).replace("Erika", "Mallory");
		assertErrno(2500, () -> manager.login(TestTokens.encrypt(tampered)));
		// Input that isn't a token ends in the general number 0.
		assertErrno(0, () -> manager.login("<not-a-token/>"));
	}

	/** each call closes its database connection, over more calls than the server takes connections */
	@Test
	public void callsCloseTheirConnections() throws Exception {
		String token = token();
		manager.registerInfoCard(token, user);
		// Each round runs a successful login and a register that fails with 2000, so connections
		// must also be closed on the error path or they pile up over the 200 rounds.
		for (int i = 0; i < 200; i++) {
			assertEquals("jobuser", manager.login(token).getProperty("uid"));
			assertErrno(2000, () -> manager.registerInfoCard(token, user));
		}
	}

	/** register, unregister, each by token, request and ppid */
	@Test
	public void registerAndUnregister() throws Exception {
		assertTrue(manager.registerInfoCard(token(), user));
		assertErrno(2000, () -> manager.registerInfoCard(token(), user));
		assertTrue(manager.unregisterInfoCard(token(), user));
		assertErrno(2001, () -> manager.unregisterInfoCard(token(), user));

		// Registering over http and unregistering over https meet at the same link, because both
		// tokens carry the same ppid.
		assertTrue(manager.registerInfoCard(request("http", "xmltoken", plain(-HOUR, HOUR)), "xmltoken", user));
		assertTrue(manager.unregisterInfoCard(request("https", "xmltoken", token()), "xmltoken", user));
		assertErrno(1750, () -> manager.registerInfoCard(request("file", "xmltoken", token()), "xmltoken", user));

		manager.registerInfoCard(token(), user);
		assertTrue(manager.unregisterInfoCardPPID(ppid, user));
		assertErrno(2001, () -> manager.unregisterInfoCardPPID(ppid, user));
	}

	/** the user's cards with the user's data from the shop's user table */
	@Test
	public void listAttachments() throws Exception {
		manager.registerInfoCard(token(), user);
		AttachmentData[] list = manager.listAttachments(user);
		// Exactly one, since setUp deleted every earlier link of jobuser.
		assertEquals(1, list.length);
		assertEquals(ppid, list[0].getPpid());
		// These values come from the user row inserted in setUp, under the shop's property names.
		assertEquals("Erika", list[0].getUserDataPropertyValue("first.name"));
		assertEquals("erika@mail.example", list[0].getUserDataPropertyValue("email.address"));
	}

	/** the ppid of a token that is linked to no user yet */
	@Test
	public void ppidFromRequest() throws Exception {
		// The ppid is read even though this card has no link yet.
		assertEquals(ppid, manager.getPPidFromSamlToken(request("https", "xmltoken", token())));
		assertEquals(ppid, manager.getPPidFromSamlToken(request("http", "xmltoken", plain(-HOUR, HOUR))));
		assertErrno(1750, () -> manager.getPPidFromSamlToken(request("ws", "xmltoken", token())));
	}

	/** the checker and the handler are the classes the configuration names */
	@Test
	public void pluginsByClassName() throws Exception {
		// getInstance returns the same shared object each time, so setProperty here changes what
		// new SAMLTokenHandler instances load; the finally block restores both names for later
		// tests in the JVM.
		IConfiguration cfg = PropertiesConfigurationImpl.getInstance();
		String checker = cfg.getProperty("assertion.checker.impl.class");
		String handler = cfg.getProperty("attachment.handler.impl.class");
		try {
			cfg.setProperty("assertion.checker.impl.class", "de.fraunhofer.fokus.jic.bioshop.NoSuchChecker");
			assertErrno(1701, () -> new SAMLTokenHandler());
			cfg.setProperty("assertion.checker.impl.class", checker);
			// The checker is put back first, so that 1711 is the handler's failure and not 1701
			// again.
			cfg.setProperty("attachment.handler.impl.class", "de.fraunhofer.fokus.jic.bioshop.NoSuchHandler");
			assertErrno(1711, () -> new SAMLTokenHandler());
		} finally {
			cfg.setProperty("assertion.checker.impl.class", checker);
			cfg.setProperty("attachment.handler.impl.class", handler);
		}
	}
}
