package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;
import de.fraunhofer.fokus.jic.rp.ISAMLTokenDecrypter;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.SAMLTokenDecrypter;
import de.fraunhofer.fokus.jic.rp.SAMLTokenHandler;
import de.fraunhofer.fokus.jic.rp.UserDataObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.Security;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;
import org.apache.xml.security.Init;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.opensaml.SAMLAssertion;

/** Test suite for the SAMLTokenHandler. 
 * 
 */
public class SAMLTokenHandlerTest extends TestCase 
{
	
	/**
	 * Runs once when the class is loaded, before any test method and before any SAMLTokenHandler
	 * is built. Every test decrypts or parses XML, so the crypto provider and XML Security must
	 * already be registered by then. Security.addProvider appends the provider at lowest priority
	 * and does nothing if it is already installed.
	 */
	static
	{
		//Log4j setup
		BasicConfigurator.configure();
				
		//Add bouncy castle provider
		Security.addProvider(new BouncyCastleProvider());

		//Init. XML Security API
		Init.init();
	}
	
	/** Default Constructor.
	 * 
	 * @param arg0 Name of the Test Suite which passed to super().
	 */
	public SAMLTokenHandlerTest(String arg0) {
		
		// JUnit 3 passes the name of the test method to run, and TestCase uses it to pick that
		// method.
		super(arg0);
	}
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected void setUp() throws Exception {
		
		super.setUp();
	}
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	@Override
	protected void tearDown() throws Exception {
		
		super.tearDown();
	}
	
	/** Test for default constructor correctness of SAMLTokenHandler.
	 * 
	 */
	public void testSAMLTokenHandler () {
		
		try {
			
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
		} catch (RPException e) {
			
			fail("The following error occured " + e.getErrnoAsString());
		}
	}
	
	
	/** Test for handling encrypted SAML token.
	 * 
	 */
	public void testHandleEncryptedSAMLToken () {
		
		try {
			
			//Init. a SAMLTokeHandler
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
			//Read SAML token from file system
			String token = null;
			
			try {
				
				//Read in token.xml
				File fis = new File("./test-data/token-1.xml");
				// readLine strips each line terminator and a CRLF is appended instead, so every
				// line ends in CRLF, including the last. For example, "a\nb" becomes "a\r\nb\r\n".
				BufferedReader in = new BufferedReader(new FileReader(fis));
				StringBuffer content = new StringBuffer();
				String str;
				while ((str = in.readLine()) != null) 
					content.append(str + "\r\n");
				in.close();
				
				token = content.toString();
				
				assertNotNull(token);

			} catch (FileNotFoundException fnfex) {
				
				// fail throws AssertionFailedError, so a null token never reaches the handler
				// below.
				fail("Can not read token.xml file!" );
			
			} catch (IOException ioex) {
				
				fail("Can not read token.xml file!" );
			}
			
			
			//Handling token
			sth.handleEncryptedSAMLToken(token);
			
		} catch (RPException rpex) {
			
			fail("The following error occured " + rpex.getErrnoAsString());
		}
	}
	
	/** Test for handling decrypted SAML token.
	 * 
	 */
	public void testHandleDecryptedSAMLToken () {
		
		try {
			
			//Init. a SAMLTokeHandler
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
			//Read SAML token from file system
			String token = null;
			
			try {
				
				//Read in token.xml
				File fis = new File("./test-data/token-1.xml");
				BufferedReader in = new BufferedReader(new FileReader(fis));
				StringBuffer content = new StringBuffer();
				String str;
				while ((str = in.readLine()) != null) 
					content.append(str + "\r\n");
				in.close();
				
				token = content.toString();
				
				assertNotNull(token);

			} catch (FileNotFoundException fnfex) {
				
				fail("Can not read token.xml file!" );
			
			} catch (IOException ioex) {
				
				fail("Can not read token.xml file!" );
			}
			
			//Init.(load) a decrypter
			ISAMLTokenDecrypter _samlTokenDecrypter = new SAMLTokenDecrypter();

			//Decrypt received SAML token
			String _decryptedSAMLToken = _samlTokenDecrypter.decryptIt(token);
						
			//Handling token
			sth.handleDecryptedSAMLToken(_decryptedSAMLToken);
			
		} catch (RPException rpex) {
			
			// Errors from both decryptIt and handleDecryptedSAMLToken end here. No error code is
			// tolerated.
			fail("The following error occured " + rpex.getErrnoAsString());
		}
	}
	
	/** Test for getting the SAML assertion.
	 * 
	 */
	public void testGetSamlAssertion () {
		
		try {
			
			//Init. a SAMLTokeHandler
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
			//Read SAML token from file system
			String token = null;
			
			try {
				
				//Read in token.xml
				File fis = new File("./test-data/token-1.xml");
				BufferedReader in = new BufferedReader(new FileReader(fis));
				StringBuffer content = new StringBuffer();
				String str;
				while ((str = in.readLine()) != null) 
					content.append(str + "\r\n");
				in.close();
				
				token = content.toString();
				
				assertNotNull(token);

			} catch (FileNotFoundException fnfex) {
				
				fail("Can not read token.xml file!" );
			
			} catch (IOException ioex) {
				
				fail("Can not read token.xml file!" );
			}
			
			//Handling token
			sth.handleEncryptedSAMLToken(token);
			
			// This depends on the earlier handleEncryptedSAMLToken call on the same instance.
			SAMLAssertion saml = sth.getSamlAssertion();
			
			assertNotNull(saml);
			
		} catch (RPException rpex) {
			
			fail("The following error occured " + rpex.getErrnoAsString());
		}
	}

	/** Test for validation of the received SAML token.
	 * 
	 */
	public void testValidateAssertions () {
		
		try {
			
			//Init. a SAMLTokeHandler
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
			//Read SAML token from file system
			String token = null;
			
			try {
				
				//Read in token.xml
				File fis = new File("./test-data/token-1.xml");
				BufferedReader in = new BufferedReader(new FileReader(fis));
				StringBuffer content = new StringBuffer();
				String str;
				while ((str = in.readLine()) != null) 
					content.append(str + "\r\n");
				in.close();
				
				token = content.toString();
				
				assertNotNull(token);

			} catch (FileNotFoundException fnfex) {
				
				fail("Can not read token.xml file!" );
			
			} catch (IOException ioex) {
				
				fail("Can not read token.xml file!" );
			}
			
			//Handling token
			sth.handleEncryptedSAMLToken(token);
			
			// This validates the state left by handleEncryptedSAMLToken on this instance.
			UserDataObject udo = sth.validateAssertions();
			
			assertNotNull(udo);
			
		} catch (RPException rpex) {
			
			// Only errno 2102 is accepted; any other code fails the test. When 2102 is thrown,
			// assertNotNull(udo) is skipped because the exception has already left the try block.
			if (rpex.getErrno() == 2102)
			{
				//This error code is tolerated
				
			} else
				fail("The following error occured " + rpex.getErrnoAsString());
		}		
	}

	/** Test for attaching a info card.
	 * 
	 */	
	public void testAttachInfoCard () {
		
		try {
			
			//Init. the [database] config. object
	        IConfiguration _config = PropertiesConfigurationImpl.getInstance();
	        
	        // A Java assert is checked only when the JVM runs with -ea; otherwise this line does
	        // nothing.
	        assert(_config != null);
			
	        //Load the JDBC Driver   
			String _jdbcDriverClass = _config.getProperty("db.connection.jdbc.driver.class.name");
			// The driver is loaded only when the property is set and non-empty. Otherwise the test
			// relies on a driver that is already registered. Loading a JDBC driver class runs its
			// static initializer, which registers it with DriverManager.
			if (_jdbcDriverClass != null) 
				if (_jdbcDriverClass.length() != 0) 
					Class.forName(_jdbcDriverClass).newInstance();
			
			//Init. a SAMLTokeHandler
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
			//Read SAML token from file system
			String token = null;
			
			try {
				
				//Read in token.xml
				File fis = new File("./test-data/token-1.xml");
				BufferedReader in = new BufferedReader(new FileReader(fis));
				StringBuffer content = new StringBuffer();
				String str;
				while ((str = in.readLine()) != null) 
					content.append(str + "\r\n");
				in.close();
				
				token = content.toString();
				
				assertNotNull(token);

			} catch (FileNotFoundException fnfex) {
				
				fail("Can not read token.xml file!" );
			
			} catch (IOException ioex) {
				
				fail("Can not read token.xml file!" );
			}
			
			//Handling token
			sth.handleEncryptedSAMLToken(token);
			
			//Create UDO			
			UserDataObject udo = new UserDataObject();
			udo.put("uid","testuser");
			
			assertNotNull(udo);
			
			// The UDO carries only "uid"; the card from the handled token is attached for that
			// user.
			boolean b = sth.attachInfoCard(udo);
			
			assertTrue(b);
			
		} catch (RPException rpex) {
			
			// Only errno 2000 is accepted. When it is thrown, assertTrue(b) is never reached.
			if (rpex.getErrno() == 2000)
			{
				//This error code is tolerated
				
			} else				
				fail("The following error occured " + rpex.getErrnoAsString());
		
		} catch (InstantiationException iceptEx) {
			
			fail("The following error occured " + iceptEx.toString());
			
		} catch (IllegalAccessException illAccessEx) {
			
			fail("The following error occured " + illAccessEx.toString());
			
		} catch (ClassNotFoundException clsNotFndEx) {
			
			fail("The following error occured " + clsNotFndEx.toString());
		}
	}
	
	/** Test for detaching a info card.
	 * 
	 */		
	public void testDetachInfoCard () {
		
		try {
			
			//Init. the [database] config. object
	        IConfiguration _config = PropertiesConfigurationImpl.getInstance();
	        
	        assert(_config != null);
			
	        //Load the JDBC Driver   
			String _jdbcDriverClass = _config.getProperty("db.connection.jdbc.driver.class.name");
			if (_jdbcDriverClass != null) 
				if (_jdbcDriverClass.length() != 0) 
					Class.forName(_jdbcDriverClass).newInstance();
			
			//Init. a SAMLTokeHandler
			SAMLTokenHandler sth = new SAMLTokenHandler();
			
			assertNotNull(sth);
			
			//Read SAML token from file system
			String token = null;
			
			try {
				
				//Read in token.xml
				File fis = new File("./test-data/token-1.xml");
				BufferedReader in = new BufferedReader(new FileReader(fis));
				StringBuffer content = new StringBuffer();
				String str;
				while ((str = in.readLine()) != null) 
					content.append(str + "\r\n");
				in.close();
				
				token = content.toString();
				
				assertNotNull(token);

			} catch (FileNotFoundException fnfex) {
				
				fail("Can not read token.xml file!" );
			
			} catch (IOException ioex) {
				
				fail("Can not read token.xml file!" );
			}
			
			//Handling token
			sth.handleEncryptedSAMLToken(token);
			
			//Create UDO			
			UserDataObject udo = new UserDataObject();
			udo.put("uid","testuser");
			
			assertNotNull(udo);
			
			boolean b = sth.detachInfoCard(udo);
			
			assertTrue(b);
			
		} catch (RPException rpex) {
			
			// Unlike testAttachInfoCard, no RPException code is tolerated here.
			fail("The following error occured " + rpex.getErrnoAsString());
			
		} catch (InstantiationException iceptEx) {
			
			fail("The following error occured " + iceptEx.toString());
			
		} catch (IllegalAccessException illAccessEx) {
			
			fail("The following error occured " + illAccessEx.toString());
			
		} catch (ClassNotFoundException clsNotFndEx) {
			
			fail("The following error occured " + clsNotFndEx.toString());
		}
	}
}//END: SAMLTokenHandlerTest
