/*
 * Builds the keys and tokens the relying-party tests need and gives the tests helpers to make
 * more. main writes a new keystore to the configured location, then signs and encrypts a sample
 * assertion with its keys, writes the results to files and seeds the database. signedAssertion and
 * encrypt read that keystore from disk on each call, so main must have run first. The static block
 * registers the BouncyCastle provider and sets up the XML security library before any signing or
 * encryption.
 */
package de.fraunhofer.fokus.jic.rp;

import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.security.encryption.EncryptedData;
import org.apache.xml.security.encryption.XMLCipher;
import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.opensaml.SAMLAssertion;
import org.opensaml.SAMLAttribute;
import org.opensaml.SAMLAttributeStatement;
import org.opensaml.SAMLAudienceRestrictionCondition;
import org.opensaml.SAMLNameIdentifier;
import org.opensaml.SAMLSubject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Test data, made at test time in the working directory (target/): the keystore of the
 * configuration (alias rp: the relying party's key; alias idp: the key the tokens are signed
 * with), ./test-data/SAMLAssertion.xml, token.xml and token-1.xml (the same assertion,
 * encrypted for rp), and the card link ('testuser', {@link #PPID}) with its user row.
 */
public class TestTokens {

	/**
	 * The ppid of the stored token files and of the link row that main inserts.
	 */
	public static final String PPID = "xuq3it7Zq619Rjv4kQ27gcIjRLYSz0c35gmSnUQDQOw=";

	/** the claims UtilsTest expects, after the ppid */
	private static final String[] CLAIMS = { "givenname", "Max", "surname", "Mustermann",
			"emailaddress", "test.person@mail.example", "streetaddress", "Sample Street 1",
			"locality", "Berlin", "stateorprovince", "Berlin", "postalcode", "00000",
			"country", "Germany", "gender", "1" };

	/**
	 * Namespace of every claim attribute, the ppid included.
	 */
	private static final String NS = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims";

	private static final long HOUR = 3600000L;

	static {
		// Registered once when the class loads, before any call that signs or encrypts.
		java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		org.apache.xml.security.Init.init();
	}

	public static void main(String[] args) throws Exception {
		// mkdirs returns false when the folder already exists; that is ignored.
		new File("test-data").mkdirs();
		IConfiguration cfg = PropertiesConfigurationImpl.getInstance();
		char[] pw = cfg.getProperty("decryption.keystore.password").toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		// Loading from null makes an empty keystore; the store below replaces any earlier file, so
		// tokens made with older keys can no longer be decrypted or verified.
		ks.load(null, pw);
		addKey(ks, cfg.getProperty("decryption.key.alias"), cfg.getProperty("decryption.key.password"));
		// The idp key has the same password as the rp key; signedAssertion reads it with
		// decryption.key.password.
		addKey(ks, "idp", cfg.getProperty("decryption.key.password"));
		try (FileOutputStream out = new FileOutputStream(cfg.getProperty("decryption.keystore.location"))) {
			ks.store(out, pw);
		}
		long now = System.currentTimeMillis();
		// Valid from an hour ago until 24 hours from now, so the written files are usable for
		// about a day.
		String assertion = signedAssertion(PPID, new Date(now - HOUR), new Date(now + 24 * HOUR), CLAIMS);
		write("test-data/SAMLAssertion.xml", assertion);
		String token = encrypt(assertion);
		write("test-data/token.xml", token);
		write("test-data/token-1.xml", token);
		// insert ignore makes a rerun pass; existing rows keep their values.
		sql("insert ignore into user (uid, fname, lname, email, pswd) values (?,?,?,?,?)",
				"testuser", "Max", "Mustermann", "test.person@mail.example", "secret");
		sql("insert ignore into uid_2_infocard_id (uid, infocardid) values (?,?)", "testuser", PPID);
	}

	/**
	 * Adds a self-signed 2048-bit RSA key (issuer and subject are both CN=alias). The serial is
	 * the current time in milliseconds, and the certificate is valid from an hour ago for 24 *
	 * 3650 hours, that is 3650 days.
	 */
	private static void addKey(KeyStore ks, String alias, String password) throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		KeyPair kp = gen.generateKeyPair();
		X500Name dn = new X500Name("CN=" + alias);
		long now = System.currentTimeMillis();
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
				new JcaX509v3CertificateBuilder(dn, BigInteger.valueOf(now), new Date(now - HOUR),
						new Date(now + 24 * 3650 * HOUR), dn, kp.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
		ks.setKeyEntry(alias, kp.getPrivate(), password.toCharArray(), new Certificate[] { cert });
	}

	private static KeyStore keyStore() throws Exception {
		IConfiguration cfg = PropertiesConfigurationImpl.getInstance();
		KeyStore ks = KeyStore.getInstance("JKS");
		// Throws FileNotFoundException when main hasn't yet written the keystore file.
		try (FileInputStream in = new FileInputStream(cfg.getProperty("decryption.keystore.location"))) {
			ks.load(in, cfg.getProperty("decryption.keystore.password").toCharArray());
		}
		return ks;
	}

	/**
	 * @param claims name, value, name, value ... (besides the ppid)
	 * @return a SAML 1.1 bearer assertion with the ppid and the claims, signed with the idp key
	 */
	public static String signedAssertion(String ppid, Date notBefore, Date notOnOrAfter, String... claims)
			throws Exception {
		List<SAMLAttribute> attributes = new ArrayList<SAMLAttribute>();
		// The ppid is always the first attribute; the claims follow in the order given, and an odd
		// number of claims throws ArrayIndexOutOfBoundsException.
		attributes.add(new SAMLAttribute("privatepersonalidentifier", NS, null, 0, Collections.singletonList(ppid)));
		for (int i = 0; i < claims.length; i += 2)
			attributes.add(new SAMLAttribute(claims[i], NS, null, 0, Collections.singletonList(claims[i + 1])));
		// OpenSAML 1.1 reads a subject's confirmation only next to a NameIdentifier
		SAMLSubject subject = new SAMLSubject(new SAMLNameIdentifier(ppid, null, null),
				Collections.singletonList("urn:oasis:names:tc:SAML:1.0:cm:bearer"), null, null);
		// The audience restriction holds one URI, and the issuer is the self-issued identity URI.
		SAMLAssertion as = new SAMLAssertion("http://schemas.xmlsoap.org/ws/2005/05/identity/issuer/self",
				notBefore, notOnOrAfter,
				Collections.singletonList(new SAMLAudienceRestrictionCondition(Collections.singletonList("https://127.0.0.1/"))),
				null, Collections.singletonList(new SAMLAttributeStatement(subject, attributes)));
		KeyStore ks = keyStore();
		String pin = PropertiesConfigurationImpl.getInstance().getProperty("decryption.key.password");
		// Signs with the idp private key and embeds its certificate in the signature; toString
		// then serializes the signed form, so any later edit of the text breaks the signature.
		as.sign(XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA1, (PrivateKey) ks.getKey("idp", pin.toCharArray()),
				Collections.singletonList(ks.getCertificate("idp")));
		return as.toString();
	}

	/**
	 * @return the XML encrypted (AES-256, key wrapped by RSA-OAEP) for the relying party's certificate
	 */
	public static String encrypt(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness keeps the SAML and signature namespaces of the parsed assertion.
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		// A new AES key for each call, so encrypting the same XML twice gives different output.
		KeyGenerator kg = KeyGenerator.getInstance("AES");
		kg.init(256);
		SecretKey key = kg.generateKey();
		XMLCipher keyCipher = XMLCipher.getInstance(XMLCipher.RSA_OAEP);
		String alias = PropertiesConfigurationImpl.getInstance().getProperty("decryption.key.alias");
		// The AES key is wrapped with the rp certificate's public key, so decrypting needs the rp
		// private key from the keystore.
		keyCipher.init(XMLCipher.WRAP_MODE, keyStore().getCertificate(alias).getPublicKey());
		XMLCipher cipher = XMLCipher.getInstance(XMLCipher.AES_256);
		cipher.init(XMLCipher.ENCRYPT_MODE, key);
		EncryptedData data = cipher.getEncryptedData();
		KeyInfo ki = new KeyInfo(doc);
		// The wrapped key has to be attached to the EncryptedData before doFinal, so it is written
		// into the output.
		ki.add(keyCipher.encryptKey(doc, key));
		data.setKeyInfo(ki);
		// With content set to false, the whole root element is replaced by its EncryptedData.
		cipher.doFinal(doc, doc.getDocumentElement(), false);
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
		return out.toString();
	}

	/** runs one statement with parameters on the configured database */
	public static void sql(String statement, String... params) throws Exception {
		IConfiguration cfg = PropertiesConfigurationImpl.getInstance();
		// Opens a new connection for each statement, and try-with-resources closes it even when
		// the statement fails.
		try (Connection c = DriverManager.getConnection(cfg.getProperty("db.connection.jdbc.connection.string"),
				cfg.getProperty("db.connection.uid"), cfg.getProperty("db.connection.pswd"));
				PreparedStatement ps = c.prepareStatement(statement)) {
			// Every parameter is bound as a string, in order from index 1.
			for (int i = 0; i < params.length; i++)
				ps.setString(i + 1, params[i]);
			ps.execute();
		}
	}

	private static void write(String path, String text) throws Exception {
		// Creates the file or overwrites it, relative to the working directory.
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
