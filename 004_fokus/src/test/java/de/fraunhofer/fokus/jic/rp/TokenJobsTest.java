package de.fraunhofer.fokus.jic.rp;

import static de.fraunhofer.fokus.jic.rp.RPManagerJobsTest.assertErrno;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.Test;
import org.opensaml.SAMLAssertion;

/** Error texts, decryption, claims, configuration. */
public class TokenJobsTest {

	/** every error number the relying party and the shop throw */
	private static final int[] CODES = { 0, 1000, 1300, 1301, 1302, 1320, 1500, 1501, 1701, 1702, 1703,
			1711, 1712, 1713, 1750, 2000, 2001, 2101, 2102, 2500, 3000, 3010, 3011, 3012, 3021, 3022, 3023, 3031 };

	private static String assertion(String... claims) throws Exception {
		long now = System.currentTimeMillis();
		return TestTokens.signedAssertion(TestTokens.PPID, new Date(now), new Date(now + 60000), claims);
	}

	/** the configured language (de), English, and a text for every error number */
	@Test
	public void errorTexts() throws Exception {
		IErrorMsgHandler de = new RPManager().getErrorMessageHandler();
		assertEquals("Das Token ist abgelaufen.", de.getErrorMessage(2102));
		IErrorMsgHandler en = new ErrorMsgHandler("en");
		assertEquals("The token has expired.", en.getErrorMessage("2102"));
		for (int code : CODES) {
			assertTrue(code + " de", de.getResourceBundle().keySet().contains(String.valueOf(code)));
			assertTrue(code + " en", en.getResourceBundle().keySet().contains(String.valueOf(code)));
		}
		// a number without a text of its own gets the general text
		assertEquals(en.getErrorMessage(0), en.getErrorMessage(9999));
		// no bundle for French: German, whatever the JVM's locale
		ResourceBundle fr = new ErrorMsgHandler("fr").getResourceBundle();
		assertEquals("Das Token ist abgelaufen.", fr.getString("2102"));
	}

	/** the decrypted token is the signed assertion */
	@Test
	public void decrypt() throws Exception {
		String plain = assertion("givenname", "Max");
		String decrypted = new SAMLTokenDecrypter().decryptIt(TestTokens.encrypt(plain));
		SAMLAssertion as = new SAMLAssertion(new ByteArrayInputStream(decrypted.getBytes(StandardCharsets.UTF_8)));
		as.verify();
		assertEquals("Max", Utils.getClaims(as).getProperty("givenname"));
		assertErrno(0, () -> new SAMLTokenDecrypter().decryptIt("<EncryptedData>"));
	}

	/** the supported claims, and the display form of a ppid */
	@Test
	public void claims() throws Exception {
		String xml = assertion("mobilephone", "0170 1234", "dateofbirth", "1970-01-01");
		Properties p = Utils.getClaims(new SAMLAssertion(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
		assertEquals(3, p.size());
		assertEquals(TestTokens.PPID, p.getProperty("privatepersonalidentifier"));
		assertEquals("0170 1234", p.getProperty("mobilephone"));

		String unknown = assertion("nickname", "maxi");
		assertErrno(0, () -> Utils.getClaims(new SAMLAssertion(new ByteArrayInputStream(unknown.getBytes(StandardCharsets.UTF_8)))));

		// the digest of this ppid has bytes of 0x80 and above
		assertEquals("SQE-P6HG-N6Z", Utils.friendlyIdentifier(TestTokens.PPID));
	}

	/** the framework configuration is loaded once; a missing one gives 1500 */
	@Test
	public void configuration() throws Exception {
		assertSame(PropertiesConfigurationImpl.getInstance(), PropertiesConfigurationImpl.getInstance());
		assertEquals("de", PropertiesConfigurationImpl.getInstance().getProperty("required.error.message.language"));
		assertErrno(1500, () -> PropertiesConfigurationImpl.newInstance("no.such.configuration"));
	}
}
