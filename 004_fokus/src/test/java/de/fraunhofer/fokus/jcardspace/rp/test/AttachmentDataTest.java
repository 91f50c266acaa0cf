/*
 * Exercises AttachmentData, which pairs a ppid string with a UserDataObject of user properties.
 * Every test builds its own instance from the same ppid and a UserDataObject holding one entry,
 * "Name" mapped to "TestUser", so the tests share no state. Lookups that can throw RPException
 * turn the error into a failure message built from getErrnoAsString.
 */
package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.rp.AttachmentData;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.UserDataObject;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;

/**
 * The Class AttachmentDataTest.
 */
public class AttachmentDataTest extends TestCase {

    static {
	// Configures log4j console output once at class load, before any test runs.
	BasicConfigurator.configure();
    }

    /**
     * Instantiates a new attachment data test.
     *
     * @param arg0 the arg0
     */
    public AttachmentDataTest(String arg0) {
	super(arg0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
	super.setUp();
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
     * Test attachment data.
     */
    public void testAttachmentData() {
	String ppid = "84812984812948129";
	UserDataObject udo = new UserDataObject();
	udo.put("Name", "TestUser");
	// Only checks that construction with a ppid and a filled UserDataObject yields a non-null
	// object.
	AttachmentData ad = new AttachmentData(ppid, udo);
	assertNotNull(ad);
    }

    /**
     * Test for getting the ppid.
     */
    public void testGetPpid() {
	String ppid = "84812984812948129";
	UserDataObject udo = new UserDataObject();
	udo.put("Name", "TestUser");
	AttachmentData ad = new AttachmentData(ppid, udo);

	// compareTo returns 0 only for equal strings, so the ppid must come back exactly as passed to
	// the constructor.
	assertTrue("The ppid is not correct", ad.getPpid().compareTo(
		"84812984812948129") == 0);
    }

    /**
     * Test for getting the UserDataObject.
     */
    public void testGetUserDataObject() {
	String ppid = "84812984812948129";
	UserDataObject udo = new UserDataObject();
	udo.put("Name", "TestUser");
	AttachmentData ad = new AttachmentData(ppid, udo);
	// Only checks that some UserDataObject is returned, not that its entries match.
	assertNotNull(ad.getUserDataObject());
    }

    /**
     * Test for getting the user data property value.
     */
    public void testGetUserDataPropertyValue() {
	String ppid = "84812984812948129";
	UserDataObject udo = new UserDataObject();
	udo.put("Name", "TestUser");
	AttachmentData ad = new AttachmentData(ppid, udo);

	try {
	    // The value must come from the "Name" entry put into the UserDataObject before
	    // construction, here "TestUser".
	    assertTrue("The GetUserDataPropertyValue is not correct", ad
		    .getUserDataPropertyValue("Name").compareTo("TestUser") == 0);
	} catch (RPException e) {
	    fail("The following error occour " + e.getErrnoAsString());
	}
    }

    /**
     * Test for getting the claim value.
     */
    public void testGetClaimValue() {
	String ppid = "84812984812948129";
	UserDataObject udo = new UserDataObject();
	udo.put("Name", "TestUser");
	AttachmentData ad = new AttachmentData(ppid, udo);

	try {
	    // Setting a claim on the key "Name" must make getClaimValue return the new value
	    // "SuperTester" instead of the original "TestUser".
	    ad.setClaimValue("Name", "SuperTester");
	    assertTrue("The Claim is not correct", ad.getClaimValue("Name")
		    .compareTo("SuperTester") == 0);
	} catch (RPException e) {
	    fail("The following error occour " + e.getErrnoAsString());
	}
    }

    /*
     * Test for void setClaimValue(String, String)
     */
    /**
     * Test for setting the claim value.
     */
    public void testSetClaimValue() {
	String ppid = "84812984812948129";
	UserDataObject udo = new UserDataObject();
	udo.put("Name", "TestUser");
	AttachmentData ad = new AttachmentData(ppid, udo);

	try {
	    // Same set-then-get round trip as testGetClaimValue, here used to check the setter.
	    ad.setClaimValue("Name", "SuperTester");
	    assertTrue("The Claim is not correct", ad.getClaimValue("Name")
		    .compareTo("SuperTester") == 0);
	} catch (RPException e) {
	    fail("The following error occour " + e.getErrnoAsString());
	}
    }
}
