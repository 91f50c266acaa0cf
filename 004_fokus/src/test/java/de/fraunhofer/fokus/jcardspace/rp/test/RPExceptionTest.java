package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.rp.RPException;

import junit.framework.TestCase;

/** Testcases for the relying party exception. */
public class RPExceptionTest extends TestCase {

    /**
     * Instantiates a new RP exception test.
     *
     * @param arg0 the arg0
     */
    public RPExceptionTest(String arg0) {
	// JUnit 3 uses this name to pick the test method to run by reflection.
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
     * Test for of a relying party exception.
     */
    public void testRPException() {

	RPException rpe = new RPException();
	assertNotNull(rpe);
    }

    /**
     * Test set error number exception.
     */
    public void testRPExceptionInt() {
	RPException rpe = new RPException(1000);
	assertNotNull(rpe);
	assertTrue("Exception is not correct", rpe.getErrno() == 1000);
    }

    /**
     * Test String.
     */
    public void testRPExceptionString() {
	RPException rpe = new RPException(1300);
	assertNotNull(rpe);
	assertTrue("Exception is not correct", rpe.getErrno() == 1300);
    }

    /**
     * Test int string.
     */
    public void testRPExceptionIntString() {
	RPException rpe = new RPException(9999, "TestErrorMsg");
	assertNotNull(rpe);
	assertTrue("Exception is not correct", rpe.getErrno() == 9999);
	// The message passed to the constructor must come back from getMessage unchanged.
	assertTrue("Exception is not correct", rpe.getMessage().compareTo(
		"TestErrorMsg") == 0);
    }

    /*
     * Test for RPException(Throwable)
     */
    /**
     * Test that the RPException works properly.
     */
    public void testRPExceptionThrowable() {
	Throwable t = new Throwable();
	RPException rpe = new RPException(t);
	assertNotNull(rpe);
    }

    /**
     * Test int Throwable.
     */
    public void testRPExceptionIntThrowable() {
	Throwable t = new Throwable();
	RPException rpe = new RPException(1310, t);
	assertNotNull(rpe);
	assertTrue("Exception is not correct", rpe.getErrno() == 1310);
    }

    /**
     * Test String Throwable.
     */
    public void testRPExceptionStringThrowable() {
	Throwable t = new Throwable("TestMessage");
	RPException rpe = new RPException(t);
	assertNotNull(rpe);
	// Wrapping a cause makes the message the cause's toString(): class name, colon, space,
	// message, here "java.lang.Throwable: TestMessage".
	assertTrue("Exception is not correct", rpe.getMessage().compareTo(
		"java.lang.Throwable: TestMessage") == 0);
    }

    /**
     * Test int String Throwable.
     */
    public void testRPExceptionIntStringThrowable() {
	Throwable t = new Throwable("TestMessage");
	RPException rpe = new RPException(9999, "TestErrorMsg", t);
	assertNotNull(rpe);
	assertTrue("Exception is not correct", rpe.getErrno() == 9999);
	assertTrue("Exception is not correct", rpe.getMessage().compareTo(
		"TestErrorMsg") == 0);
    }

    /**
     * Test for getting the error number of a exception.
     */
    public void testGetErrno() {
	RPException rpe = new RPException(1000);
	assertNotNull(rpe);
	assertTrue("Exception is not correct", rpe.getErrno() == 1000);
    }

    /**
     * Test get the error number as a string.
     */
    public void testGetErrnoAsString() {
	RPException rpe = new RPException(1000);
	assertNotNull(rpe);
	// The string form must be the decimal text of the number: 1000 gives "1000".
	assertTrue("Exception is not correct", rpe.getErrnoAsString().compareTo(
		new Integer(1000).toString()) == 0);
    }

}
