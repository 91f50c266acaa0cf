package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.rp.IRPManager;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.RPManager;
import de.fraunhofer.fokus.jic.rp.UserDataObject;

import java.io.BufferedReader;
import java.io.FileReader;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;

/** The Class RPManagerTest. */
public class RPManagerTest extends TestCase
{

	/** The Constant ENCRYPTED_SAML_TOKEN_LOCATION. */
	private static final String ENCRYPTED_SAML_TOKEN_LOCATION = "./test-data/token.xml";

	/** The encrypted saml token. */
	private String encryptedSAMLToken = null;

	static
	{
		// Configures log4j once per class load so manager logging reaches the console.
		BasicConfigurator.configure();
	}

	/**
	 * Instantiates a new rP manager test.
	 * 
	 * @param arg0
	 *            the arg0
	 */
	public RPManagerTest(String arg0)
	{
		super(arg0);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception
	{
		super.setUp();
		try
		{
			// The path is relative to the working directory. Lines are joined without separators
			// and then trimmed. If reading fails, the error is printed and the set-up fails.
			BufferedReader _br = new BufferedReader(
					new FileReader(ENCRYPTED_SAML_TOKEN_LOCATION));
			String _line = null;
			StringBuffer _b = new StringBuffer();
			while ((_line = _br.readLine()) != null)
			{
				_b.append(_line);
			}
			this.encryptedSAMLToken = _b.toString().trim();
			_br.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception
	{
		super.tearDown();
	}

	/** Test login. */
	public void testLogin()
	{
		try
		{
			IRPManager _manager = new RPManager();
			UserDataObject _userDataObject = _manager
					.login(this.encryptedSAMLToken);
			assertNotNull(_userDataObject);
		}
		catch (RPException ex)
		{

			// Error 2102 counts as a pass here. Any other error number fails the test.
			if (ex.getErrno() == 2102)
			{
				// error 2102 is tolerated
			}
			else
			{
				fail("Error: " + ex.getErrnoAsString());
			}

		}
	}

	/** Test register information card. */
	public void testRegisterInfoCard() {
		try {
			IRPManager manager = new RPManager();
			UserDataObject userDataObject = new UserDataObject();
			userDataObject.setProperty("uid", "testuser");
			boolean ret = manager.registerInfoCard(encryptedSAMLToken,
					userDataObject);
			// Registration must report true unless error 2000 is thrown.
			assertEquals(ret, true);
		} catch (RPException e) {
			// Error 2000 counts as a pass here. Any other error number fails the test.
			if (e.getErrno() == 2000) {
				// error 2000 is tolerated
			} else {
				fail("The following error occured " + e.getErrnoAsString());
			}
		}
	}
}
