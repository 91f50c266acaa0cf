package de.fraunhofer.fokus.jic.cfg;

import java.util.Iterator;
import java.util.Properties;

/**
 * A named set of configuration properties of the framework
 * (e.g. the framework configuration <code>jinformationcard</code>).
 */
public interface IConfiguration {

	/**
	 * @return the value of the property or <code>null</code>, if it isn't set
	 */
	public String getProperty(String name);

	/**
	 * @return the value of the property or <code>def</code>, if it isn't set
	 */
	public String getProperty(String name, String def);

	/**
	 * Sets a property of this configuration object (it isn't written back).
	 */
	public void setProperty(String name, String value);

	/**
	 * @return the name the configuration has been loaded by
	 */
	public String getConfigurationName();

	/**
	 * @return all properties of this configuration
	 */
	public Properties getContent();

	/**
	 * @return an iterator over the property names (<code>String</code>)
	 */
	public Iterator listPropertyNames();
}
