/*
 * Loads a stored SAML assertion from test data, parses it with OpenSAML and checks that
 * Utils.getClaims maps it to a Properties list of exactly ten claims with fixed expected values.
 * The static block sets up log4j once per class load, before any test method runs. Each failure
 * ends the test through fail(), which throws.
 */
package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.Utils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;
import org.opensaml.SAMLAssertion;
import org.opensaml.SAMLException;

public class UtilsTest extends TestCase
{
	static
	{
		//Log4j setup
				BasicConfigurator.configure();
	}
	
    //Default cons.

    public UtilsTest(String arg0) {
    	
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
    
    public void testGetClaims()
    {
    	// Stays null only if reading fails, but fail() throws, so the claim checks never see a
    	// null assertion.
    	SAMLAssertion as = null;
    	//Read SAMLAssertion from file system
    	try
    	{
    		//Read in SAML Assertion
    		FileInputStream fis = new FileInputStream("./test-data/SAMLAssertion.xml");
    		
    		// The count from available() is taken as the whole file size and sizes the buffer.
    		int length = fis.available();
    		byte[] data = new byte[length];
    		
    		int i = 0;
    		
    		// Stores one byte per pass; i is incremented before the compare, so for length 3 it
    		// fills indices 0, 1, 2 and then stops.
    		do{
    			data[i] = (byte)fis.read();
    		}while(length > ++i);
    		fis.close();
    		
    		ByteArrayInputStream bais = new ByteArrayInputStream(data);
    		
    		as = new SAMLAssertion(bais);
    		
    		bais.close();
    		
    	}catch(FileNotFoundException fnfex)
    	{
    		fail("Can not read token.xml file!" );
    	}catch(IOException ioex)
    	{
    		fail("Can not read token.xml file!" );
    	}catch(SAMLException samlex)
    	{
    		fail("Can not read token.xml file!" );
    	}
    	    	
    	//Now check the claims
    	try {
			// Keys are the lowercase claim names; a missing key makes getProperty return null, so
			// the following compareTo throws and the test errors instead of failing.
			Properties p = Utils.getClaims(as);
			assertFalse(p.isEmpty());
		
			//Check size of properties list
			assertTrue("In the properties list must be 10 elements!", p.size() == 10);
			
			assertTrue("PID is not correct", p.getProperty("privatepersonalidentifier").compareTo("xuq3it7Zq619Rjv4kQ27gcIjRLYSz0c35gmSnUQDQOw=") == 0);
			assertTrue("Givenname is not correct", p.getProperty("givenname").compareTo("Max") == 0);
			assertTrue("Surname is not correct", p.getProperty("surname").compareTo("Mustermann") == 0);
			assertTrue("EMail Address is not correct", p.getProperty("emailaddress").compareTo("test.person@mail.example") == 0);
			assertTrue("Street is not correct", p.getProperty("streetaddress").compareTo("Sample Street 1") == 0);
			assertTrue("Locatilty is not correct", p.getProperty("locality").compareTo("Berlin") == 0);
			assertTrue("State is not correct", p.getProperty("stateorprovince").compareTo("Berlin") == 0);
			assertTrue("Postal code is not correct", p.getProperty("postalcode").compareTo("00000") == 0);
			assertTrue("Country code is not correct", p.getProperty("country").compareTo("Germany") == 0);
			assertTrue("Gender is not correct", p.getProperty("gender").compareTo("1") == 0);
			
		} catch (RPException e) {
			
			// The RPException is reported through its error number rendered as text.
			fail("The following error occour " + e.getErrnoAsString());
		}
    }
}
