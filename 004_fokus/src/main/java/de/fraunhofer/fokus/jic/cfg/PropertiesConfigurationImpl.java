package de.fraunhofer.fokus.jic.cfg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link IConfiguration} read from a properties file on the class path:
 * the configuration named <i>name</i> is the resource <code>/<i>name</i>.properties</code>.
 * The framework configuration is named <code>jinformationcard</code>.
 */
public class PropertiesConfigurationImpl implements IConfiguration {

	private static final Log log = LogFactory.getLog(PropertiesConfigurationImpl.class);

	/** name of the framework configuration */
	public static final String FRAMEWORK_CONFIGURATION = "jinformationcard";

	/** the framework configuration, loaded once */
	private static IConfiguration _self = null;

	private final String name;

	private final Properties props = new Properties();

	private PropertiesConfigurationImpl(String name) throws ConfigurationException {
		log.debug("loading the configuration " + name + " ...");
		this.name = name;
		InputStream is = PropertiesConfigurationImpl.class.getResourceAsStream("/" + name + ".properties");
		if (is == null) {
			throw new ConfigurationException("configuration not found on the class path: " + name);
		}
		try {
			props.load(is);
			is.close();
		} catch (IOException e) {
			throw new ConfigurationException("couldn't read the configuration " + name, e);
		}
	}

	/**
	 * @return the framework configuration (<code>jinformationcard</code>)
	 * @throws ConfigurationException if it can't be loaded
	 */
	public static synchronized IConfiguration getInstance() throws ConfigurationException {
		if (_self == null) _self = new PropertiesConfigurationImpl(FRAMEWORK_CONFIGURATION);
		return _self;
	}

	/**
	 * @return a freshly loaded configuration of the given name
	 * @throws ConfigurationException if it can't be loaded
	 */
	public static IConfiguration newInstance(String name) throws ConfigurationException {
		return new PropertiesConfigurationImpl(name);
	}

	public String getProperty(String name) {
		return props.getProperty(name);
	}

	public String getProperty(String name, String def) {
		return props.getProperty(name, def);
	}

	public void setProperty(String name, String value) {
		props.setProperty(name, value);
	}

	public String getConfigurationName() {
		return name;
	}

	public Properties getContent() {
		return props;
	}

	public Iterator listPropertyNames() {
		return props.stringPropertyNames().iterator();
	}
}
