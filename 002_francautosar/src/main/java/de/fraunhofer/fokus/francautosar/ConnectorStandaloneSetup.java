package de.fraunhofer.fokus.francautosar;

/**
 * Registers the language for use outside of the Eclipse IDE.
 */
public class ConnectorStandaloneSetup extends ConnectorStandaloneSetupGenerated{

	/**
	 * Each call builds a new injector and repeats the registration.
	 */
	public static void doSetup() {
		new ConnectorStandaloneSetup().createInjectorAndDoEMFRegistration();
	}
}
