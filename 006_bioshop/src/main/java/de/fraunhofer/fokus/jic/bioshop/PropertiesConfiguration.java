package de.fraunhofer.fokus.jic.bioshop;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>PropertiesConfiguration</code> class is simple wrapper of java.util.Properties
 * class and allows to get access on a singel instance of the Properties object.
 */
public class PropertiesConfiguration {

	private static final Log log = LogFactory.getLog(PropertiesConfiguration.class);
	
	//constants
	//location of the configuration properties on the class path
	private static final String CONFIG_FILE_LOCATION = "/configuration.properties";
	
	//reference to single instance
	private static PropertiesConfiguration _self = null;
	
	//reference to properties object
	private Properties props = null;
	
	/**
	 * Default constructor.
	 * @throws IOException 
	 */
	private PropertiesConfiguration() throws IOException {
		
		// The leading slash in CONFIG_FILE_LOCATION makes the lookup start at the class path root,
		// not at this package.
		log.debug("create an instance ...");
		//properties as new object
		props = new Properties();
		//read configuration file from class path
		try (InputStream is = getClass().getResourceAsStream(CONFIG_FILE_LOCATION)) {
			//load the properties from the input stream
			props.load(is);
		}
	}
	
	/**
	 * Only on single instance of configuration object.
	 * @return the configuration object
	 */
	public static synchronized PropertiesConfiguration getInstance() throws IOException {
		
		//if configuration object hasn't been loaded -> load it now :-)
		if (_self==null) _self = new PropertiesConfiguration();
		
		// A failed load leaves _self null, so the next call reads the file again.
		return _self;
	}
	
	/**
	 * Get a property by its own key name. 
	 */
	public final synchronized String getProperty(String name) {
		
		// Returns null for a key that is not present.
		return props.getProperty(name);
	}

	/**
	 * Get a property (non mandatory value) by its own id and assign a default value to it.
	 */
	public final synchronized String getProperty(String name, String def) {

		// The default is used only when the key is absent. A key present with an empty value
		// returns the empty string.
		return props.getProperty(name, def);

	}
}
