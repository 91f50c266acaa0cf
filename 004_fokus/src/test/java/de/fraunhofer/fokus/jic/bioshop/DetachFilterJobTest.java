/*
 * Runs the shop's web application in an embedded Jetty and drives it over HTTP the way a browser
 * would. Before each test a user row and one card link are put into the database, and after it
 * they are deleted. The client keeps cookies, so the session from the login carries over to the
 * detach posts, and it follows redirects, so each response's URI shows the page where the
 * application ended up. The test's steps depend on that order: failed logins, a good login, a
 * detach, then a second detach of the same card.
 */
package de.fraunhofer.fokus.jic.bioshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fraunhofer.fokus.jic.rp.TestTokens;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The shop's web application (its web.xml and pages) in Jetty 9.4. A user logs in
 * through home.jsp and detaches a card from the profile page through the detach filter.
 */
public class DetachFilterJobTest {

	/**
	 * Started for each test in start and stopped in stop.
	 */
	private Server server;

	/**
	 * Set only after the server has started, because the port is not known until then.
	 */
	private String base;

	/**
	 * The cookie manager keeps the session cookie between posts; following redirects makes
	 * resp.uri() the final page rather than the redirect.
	 */
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
			.followRedirects(HttpClient.Redirect.NORMAL).build();

	@Before
	public void start() throws Exception {
		// insert ignore lets setup pass when rows from an earlier run are still there; such rows
		// keep their old values.
		TestTokens.sql("insert ignore into user (uid, fname, lname, email, pswd) values (?,?,?,?,?)",
				"filteruser", "Filter", "User", "filteruser@127.0.0.1", "secret");
		TestTokens.sql("insert ignore into uid_2_infocard_id (uid, infocardid) values (?,?)", "filteruser", "ppid-1");
		server = new Server();
		// No port is set, so Jetty's default of 0 lets the system pick a free port; getLocalPort
		// below reads the one it chose.
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		// the JSP support (apache-jsp) starts as a servlet container initializer, as in Jetty's runner
		Configuration.ClassList.setServerDefault(server).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		// The web app folder is resolved against the basedir system property; if it is unset, File
		// treats the null parent as absent and the path is taken relative to the working
		// directory.
		server.setHandler(new WebAppContext(new File(System.getProperty("basedir"), "../007_bioshop/src/main/webapp").getPath(), "/shop"));
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/shop/";
	}

	@After
	public void stop() throws Exception {
		server.stop();
		// Deletes exactly the rows start inserted, by the fixed uid.
		TestTokens.sql("delete from uid_2_infocard_id where uid = ?", "filteruser");
		TestTokens.sql("delete from user where uid = ?", "filteruser");
	}

	/**
	 * params are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException at params[i
	 * + 1]. Only values are URL-encoded: ("uid", "a b", "pswd", "x") gives "uid=a+b&pswd=x".
	 */
	private HttpResponse<String> post(String page, String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2)
			form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		return client.send(HttpRequest.newBuilder(URI.create(base + page))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString());
	}

	private static void assertOn(String page, HttpResponse<String> resp) {
		assertEquals(200, resp.statusCode());
		// The URI is the failure message, so a failed check shows the page that was actually
		// reached.
		assertTrue(resp.uri().toString(), resp.uri().toString().endsWith("/shop/" + page));
	}

	@Test
	public void loginAndDetachByPpid() throws Exception {
		// A wrong password and empty fields both leave the user on the login page.
		assertOn("home.jsp", post("home.jsp", "uid", "filteruser", "pswd", "wrong"));
		assertOn("home.jsp", post("home.jsp", "uid", "", "pswd", ""));
		HttpResponse<String> profile = post("home.jsp", "uid", "filteruser", "pswd", "secret");
		assertOn("profile_cs.jsp", profile);
		// The profile lists the linked card's ppid as a value attribute.
		assertTrue(profile.body(), profile.body().contains("value=\"ppid-1\""));

		// This works only because the cookie from the login at the step before is still held by
		// the client.
		profile = post("detach", "_action_", "do.delete.attachment.ppid", "ppid", "ppid-1");
		assertOn("profile_cs.jsp", profile);
		assertFalse(profile.body(), profile.body().contains("ppid-1"));

		// The link is already gone, so the same request now ends on the error page with number
		// 2001 and its German text.
		HttpResponse<String> error = post("detach", "_action_", "do.delete.attachment.ppid", "ppid", "ppid-1");
		assertOn("error.jsp", error);
		assertTrue(error.body(), error.body().contains("2001"));
		assertTrue(error.body(), error.body().contains("Die Informationskarte ist mit keinem Konto verkn\u00fcpft."));
	}
}
