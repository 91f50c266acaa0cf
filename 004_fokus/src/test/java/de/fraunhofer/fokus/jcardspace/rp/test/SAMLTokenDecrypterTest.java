package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.rp.ISAMLTokenDecrypter;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.SAMLTokenDecrypter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.Security;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;
import org.apache.xml.security.Init;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * <H1>TestCases for the SAMLTokenDecrypter class</H1> Test the proper
 * implementation for the SAMLTokenDecrypter class and the ISAMLTokenDecrypter
 * interface.
 */
public class SAMLTokenDecrypterTest extends TestCase {

    /** The Constant ENCRYPTED_SAML_TOKEN_LOCATION. */
    private static final String ENCRYPTED_SAML_TOKEN_LOCATION = "./test-data/token.xml";

    /** The token decrypter. */
    private ISAMLTokenDecrypter tokenDecrypter = null;

    /** The encrypted saml token. */
    private String encryptedSAMLToken = null;

    static {
        BasicConfigurator.configure();
        // Adds the Bouncy Castle JCE provider at the lowest priority. If a provider with the same
        // name is already installed, the call does nothing.
        Security.addProvider(new BouncyCastleProvider());
        // Apache XML Security must be initialised before any XML decryption runs.
        Init.init();
    }

    /**
     * Instantiates a new sAML token decrypter test.
     * 
     * @param arg0
     *            the arg0
     */
    public SAMLTokenDecrypterTest(String arg0) {
	super(arg0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
	super.setUp();
	try {
	    BufferedReader _br = new BufferedReader(new FileReader(
		    ENCRYPTED_SAML_TOKEN_LOCATION));
	    String _line = null;
	    StringBuffer _b = new StringBuffer();
	    while ((_line = _br.readLine()) != null) {
		_b.append(_line);
	    }
	    // Lines are joined without separators and, unlike in RPManagerTest, the result is not
	    // trimmed.
	    this.encryptedSAMLToken = _b.toString();
	    _br.close();
	} catch (Exception ex) {
	    // If reading fails, the error is printed and the set-up fails.
	    ex.printStackTrace();
	    throw ex;
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
	super.tearDown();
    }

    /**
     * Test of the constructor SAMLTokenDecrypter().
     */
    public void testSAMLTokenDecrypter() {
	try {
	    this.tokenDecrypter = new SAMLTokenDecrypter();
	    assertNotNull(this.tokenDecrypter);
	} catch (RPException ex) {
	    fail("Error: " + ex.toString());
	}
    }

    /**
     * Test, if decryption is done properly.
     */
    public void testDecryptIt() {
	try {
	    // JUnit 3 runs each test method on a new instance, so a decrypter built in
	    // testSAMLTokenDecrypter is not reused here.
	    if (null == this.tokenDecrypter) {
		this.tokenDecrypter = new SAMLTokenDecrypter();
	    }
	    String ret = this.tokenDecrypter.decryptIt(this.encryptedSAMLToken);
	    assertNotNull(ret);
	    // Decryption must yield a non-empty string.
	    assertFalse(ret.length() == 0);
	} catch (RPException ex) {
	    fail("Error: " + ex.toString());
	}
    }

}
