/*
 * Checks that ErrorMsgHandler picks a resource bundle by locale and maps error codes to messages
 * from it. The no-argument handler reports a null locale yet still yields the German text, while
 * handlers built from a language string or a Locale report that language and return text in it.
 * Error code 1500 serves as the sample, looked up once as an int and once as a string, and both
 * lookups must give the same text for each handler.
 */
package de.fraunhofer.fokus.jcardspace.rp.test;

import de.fraunhofer.fokus.jic.rp.ErrorMsgHandler;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;

/**
 * The Class ErrorMsgHandlerTest.
 */
public class ErrorMsgHandlerTest extends TestCase {

    static {
        // Sets up log4j console logging once when the class loads.
        BasicConfigurator.configure();
    }

    /**
     * Provide tests for the Java error message handler.
     *
     * @param arg0 the arg0
     */
    public ErrorMsgHandlerTest(String arg0) {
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
     * Test error message handler.
     */
    public void testErrorMsgHandler() {
	ErrorMsgHandler emh = new ErrorMsgHandler();
	assertNotNull(emh);
	ResourceBundle bundle = emh.getResourceBundle();
	assertNotNull(bundle);
	Enumeration enums = bundle.getKeys();
	assertTrue(enums.hasMoreElements());
	Locale locale = emh.getLocale();
	// With no locale given the handler keeps none, although its bundle still has keys.
	assertNull(locale);
    }

    /**
     * Test error message handler string.
     */
    public void testErrorMsgHandlerString() {
	// A plain language code is enough; the handler must build a Locale whose language is "de".
	ErrorMsgHandler emh = new ErrorMsgHandler(
		"de");
	assertNotNull(emh);
	Locale locale = emh.getLocale();
	assertNotNull(locale);
	String language = locale.getLanguage();
	assertEquals("de", language);
	ResourceBundle bundle = emh.getResourceBundle();
	assertNotNull(bundle);
	Enumeration enums = bundle.getKeys();
	// A bundle with at least one key shows that a bundle was loaded for the requested language.
	assertTrue(enums.hasMoreElements());
	emh = new ErrorMsgHandler(
		"en");
	assertNotNull(emh);
	locale = emh.getLocale();
	assertNotNull(locale);
	language = locale.getLanguage();
	assertEquals("en", language);
	bundle = emh.getResourceBundle();
	assertNotNull(bundle);
	enums = bundle.getKeys();
	assertTrue(enums.hasMoreElements());
    }

    /**
     * Test for error message handler locale.
     */
    public void testErrorMsgHandlerLocale() {
	// Locale stores language codes in lowercase, so "DE" is read back as "de" and "EN" as "en" in
	// the assertions below.
	ErrorMsgHandler emh = new ErrorMsgHandler(
		new Locale("DE"));
	assertNotNull(emh);
	Locale locale = emh.getLocale();
	assertNotNull(locale);
	String language = locale.getLanguage();
	assertEquals("de", language);
	ResourceBundle bundle = emh.getResourceBundle();
	assertNotNull(bundle);
	Enumeration enums = bundle.getKeys();
	assertTrue(enums.hasMoreElements());
	emh = new ErrorMsgHandler(
		new Locale("EN"));
	assertNotNull(emh);
	locale = emh.getLocale();
	assertNotNull(locale);
	language = locale.getLanguage();
	assertEquals("en", language);
	bundle = emh.getResourceBundle();
	assertNotNull(bundle);
	enums = bundle.getKeys();
	assertTrue(enums.hasMoreElements());
    }

    /**
     * Test for getting the error message int.
     */
    public void testGetErrorMessageInt() {
	ErrorMsgHandler emh = new ErrorMsgHandler();
	// Without a locale the handler returns the German message, the same text as the explicit "de"
	// handler below.
	String errorString = emh.getErrorMessage(1500);
	assertEquals(errorString,
		"Die Framework Konfiguration kann nicht geladen werden.");
	emh = new ErrorMsgHandler(
		"de");
	errorString = emh.getErrorMessage(1500);
	assertEquals(errorString,
		"Die Framework Konfiguration kann nicht geladen werden.");
	emh = new ErrorMsgHandler(
		"en");
	// The "en" handler must return the English form of the code-1500 message.
	errorString = emh.getErrorMessage(1500);
	assertEquals(errorString,
		"The framework configuration couldn't be loaded.");

    }

    /**
     * Test for getting the error message string.
     */
    public void testGetErrorMessageString() {
	ErrorMsgHandler emh = new ErrorMsgHandler();
	// The string key "1500" must resolve to the same text as the int 1500 in
	// testGetErrorMessageInt.
	String errorString = emh.getErrorMessage("1500");
	assertEquals(errorString,
		"Die Framework Konfiguration kann nicht geladen werden.");

	emh = new ErrorMsgHandler(
		"de");
	errorString = emh.getErrorMessage("1500");
	assertEquals(errorString,
		"Die Framework Konfiguration kann nicht geladen werden.");

	emh = new ErrorMsgHandler(
		"en");
	errorString = emh.getErrorMessage("1500");
	assertEquals(errorString,
		"The framework configuration couldn't be loaded.");
    }
}
