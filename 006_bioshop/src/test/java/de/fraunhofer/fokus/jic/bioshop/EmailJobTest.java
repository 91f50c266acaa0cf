/*
 * Builds a welcome mail for a sample user, sends it to an in-process GreenMail SMTP server, and
 * checks the one message received, its subject, and the start and user id line of its body. The
 * sender takes its server from configuration.properties, so the port given here has to match it.
 * Once the server is stopped, the same send has to return false.
 */
package de.fraunhofer.fokus.jic.bioshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

/** The welcome mail, sent to an SMTP server on the port configuration.properties names. */
public class EmailJobTest {

	@Test
	public void welcomeMail() throws Exception {
		EmailNotificationSender sender = EmailNotificationSender.getInstance();
		BioMiniShopUserData user = new BioMiniShopUserData("max", "Max", "Mustermann", "max@mail.example", "pw");
		String text = sender.buildEmailMessage(user);

		// 3025 must equal the SMTP port in configuration.properties, or nothing arrives.
		GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			assertTrue(sender.sendTextMessage("max@mail.example", "shop@mail.example", null, "Welcome", text));
			MimeMessage[] received = smtp.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("Welcome", received[0].getSubject());
			String body = GreenMailUtil.getBody(received[0]);
			assertTrue(body, body.startsWith("Dear Max Mustermann,"));
			assertTrue(body, body.contains("User id: max"));
		} finally {
			// Stopped in finally so that a failed check doesn't leave the port bound; the last
			// send runs after this and finds no server.
			smtp.stop();
		}
		// no server: the sender reports false
		assertFalse(sender.sendTextMessage("max@mail.example", "shop@mail.example", null, "Welcome", text));
	}
}
