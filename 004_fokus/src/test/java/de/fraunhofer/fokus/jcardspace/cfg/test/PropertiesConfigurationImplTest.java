/*
 * Checks the properties-backed configuration through its IConfiguration interface against two
 * named configurations, "jinformationcard" and "junit.test". The shared instance from getInstance
 * is expected to carry the name "jinformationcard", while newInstance builds a configuration for
 * whatever name it is given. Every test except testGetInstance works on its own fresh instance
 * from newInstance, so the value written in testSetProperty is not read by any other test. Any
 * ConfigurationException is turned into a JUnit failure instead of being propagated.
 */
package de.fraunhofer.fokus.jcardspace.cfg.test;

import de.fraunhofer.fokus.jic.cfg.ConfigurationException;
import de.fraunhofer.fokus.jic.cfg.IConfiguration;
import de.fraunhofer.fokus.jic.cfg.PropertiesConfigurationImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

import org.apache.log4j.BasicConfigurator;

/**
 * <h1>Properties Configuration tests</h1> Complete tests of the Properties
 * Configuration. Here, you will find discriptions of the class {@link
 * PropertiesConfigurationImpl} and testcases of the methods implemented in this
 * class.
 */
public class PropertiesConfigurationImplTest extends TestCase {

    /** The Configuration object. */
    private IConfiguration _config = null;

    static {
        // Log4j basic console logging is set up once when the class loads, before any test runs,
        // so log output from the configuration code has an appender to go to.
        BasicConfigurator.configure();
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
     * Test get instance.
     */
    public void testGetInstance() {
	try {
	    // The instance is stored in the field only here, and no other test reads that field.
	    this._config = PropertiesConfigurationImpl.getInstance();
	    assertNotNull(this._config);
	    // The instance from getInstance must report "jinformationcard" as its name.
	    assertEquals("jinformationcard", this._config
		    .getConfigurationName());
	} catch (ConfigurationException ex) {
	    fail("testGetInstance failed !"
		    + ex.toString());
	}
    }

    /** Test for new instance. */
    public void testNewInstance() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("jinformationcard");
	    assertNotNull(_cfg);
	    assertEquals("jinformationcard", _cfg
		    .getConfigurationName());
	    // The same variable is reused for a second name, showing that newInstance takes the name
	    // it is given rather than the name "jinformationcard".
	    _cfg = PropertiesConfigurationImpl.newInstance("junit.test");
	    assertNotNull(_cfg);
	    assertEquals("junit.test", _cfg.getConfigurationName());
	} catch (ConfigurationException ex) {
	    fail("ex msg: " + ex.toString());
	}
    }

    /**
     * Test for getting the configuration name.
     */
    public void testGetConfigurationName() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("jinformationcard");
	    assertEquals("jinformationcard", _cfg
		    .getConfigurationName());
	} catch (ConfigurationException ex) {
	    fail("testGetConfigurationName failed !");
	}
    }

    /**
     * Test get content.
     */
    public void testGetContent() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("junit.test");
	    Properties props = _cfg.getContent();
	    // The "junit.test" configuration must hold exactly three entries, matching the three names
	    // accepted in testListPropertyNames.
	    assertEquals(3, props.size());
	} catch (ConfigurationException ex) {
	    fail("Not yet implemented");
	}
    }

    /**
     * Test get property string.
     */
    public void testGetPropertyString() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("jinformationcard");
	    // Reads a key that the "jinformationcard" configuration must define with the value "JKS".
	    String prop = _cfg
		    .getProperty("decryption.keystore.type");
	    assertEquals(
		    "JKS",
		    prop);

	} catch (ConfigurationException ex) {
	    fail("testGetPropertyString failed !");
	}

    }

    /**
     * Test get property string string.
     */
    public void testGetPropertyStringString() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("jinformationcard");
	    // The key is expected to be absent, so the two-argument lookup must fall back to the
	    // supplied default and return it unchanged.
	    String prop = _cfg.getProperty("test.key.3.prop", "default value");
	    assertEquals("default value", prop);

	} catch (ConfigurationException ex) {
	    fail("testGetPropertyString failed !");
	}
    }

    /**
     * Test list property names.
     */
    public void testListPropertyNames() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("junit.test");
	    Iterator i = _cfg.listPropertyNames();
	    List<String> list = new ArrayList<String>();

	    list.add("junit.property1");
	    list.add("testing.it.now");
	    list.add("testing.it.2.now");

	    // Each returned name must be one of the three listed; an empty iterator ends the loop
	    // without running any assertion.
	    while (i.hasNext()) {
		String item = (String) i.next();
		assertTrue(list.contains(item));
	    }

	} catch (ConfigurationException ex) {
	    fail("testListPropertyNames failed !");
	}
    }

    /**
     * Test set property.
     */
    public void testSetProperty() {
	try {
	    IConfiguration _cfg = PropertiesConfigurationImpl
		    .newInstance("junit.test");
	    assertEquals("junit.test", _cfg.getConfigurationName());
	    // The write comes before the read so that the read sees the new value; "testing.it.2.now"
	    // is one of the three listed names, so this call replaces that entry's value.
	    _cfg.setProperty("testing.it.2.now", "value12");
	    String prop = _cfg.getProperty("testing.it.2.now");
	    assertEquals("value12", prop);
	} catch (ConfigurationException ex) {
	    fail("ex msg: " + ex.toString());
	}
    }

}
