package de.fraunhofer.fokus.jic.bioshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.fraunhofer.fokus.jic.rp.TestTokens;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 19: the detach filter, registered by the shop's web.xml, in Jetty 9.4. The user logs in
 * first (here a test servlet puts USER_ID into the session, as the shop's login page would).
 */
public class DetachFilterJobTest {

	private Server server;

	private String base;

	private final CookieManager cookies = new CookieManager();

	private final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies)
			.followRedirects(HttpClient.Redirect.NEVER).build();

	@Before
	public void start() throws Exception {
		TestTokens.sql("insert ignore into uid_2_infocard_id (uid, infocardid) values (?,?)", "filteruser", "ppid-1");
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext shop = new WebAppContext(new File(System.getProperty("basedir"), "../007_bioshop/src/main/webapp").getPath(), "/shop");
		shop.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				if (req.getParameter("uid") != null)
					req.getSession(true).setAttribute("USER_ID", req.getParameter("uid"));
				resp.setCharacterEncoding("UTF-8");
				if (req.getParameter("uid") == null)
					resp.getWriter().print(req.getSession().getAttribute("ERR_CODE") + " " + req.getSession().getAttribute("ERR_TEXT"));
			}
		}), "/session");
		server.setHandler(shop);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/shop/";
		get("session?uid=filteruser");
	}

	@After
	public void stop() throws Exception {
		server.stop();
		TestTokens.sql("delete from uid_2_infocard_id where uid = ?", "filteruser");
	}

	private HttpResponse<String> get(String path) throws Exception {
		return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
	}

	private HttpResponse<String> post(String... params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < params.length; i += 2)
			form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		return client.send(HttpRequest.newBuilder(URI.create(base + "detach"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString());
	}

	private static void assertRedirect(String page, HttpResponse<String> resp) {
		assertEquals(302, resp.statusCode());
		assertTrue(resp.headers().firstValue("Location").get(), resp.headers().firstValue("Location").get().endsWith("/shop/" + page));
	}

	@Test
	public void detachByPpid() throws Exception {
		assertRedirect("profile_cs.jsp", post("_action_", "do.delete.attachment.ppid", "ppid", "ppid-1"));
		// the link is gone: the error and its text are left in the session for error.jsp
		assertRedirect("error.jsp", post("_action_", "do.delete.attachment.ppid", "ppid", "ppid-1"));
		assertEquals("2001 Die Informationskarte ist mit keinem Konto verkn\u00fcpft.", get("session").body());
	}

	@Test
	public void detachByToken() throws Exception {
		long now = System.currentTimeMillis();
		String token = TestTokens.signedAssertion("ppid-1", new Date(now - 60000), new Date(now + 60000));
		// plain signed assertion, as http carries it
		assertRedirect("profile_cs.jsp", post("_action_", " DO.DELETE.ATTACHMENT ", "xmltoken", token));
		assertRedirect("error.jsp", post("_action_", "do.delete.attachment", "xmltoken", token));
		assertRedirect("profile_cs.jsp", post("_action_", "do.delete.attachment"));
	}

	@Test
	public void otherRequestsPassOn() throws Exception {
		// no servlet behind /detach: what passes the filter ends in 404
		assertEquals(404, post("_action_", "show.profile").statusCode());
		// without a session nothing is detached
		cookies.getCookieStore().removeAll();
		assertEquals(404, post("_action_", "do.delete.attachment.ppid", "ppid", "ppid-1").statusCode());
	}
}
