package de.fraunhofer.fokus.francautosar.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Use this class to register components to be used within the IDE.
 */
public class ConnectorUiModule extends AbstractConnectorUiModule {
	/**
	 * Override the inherited bind methods here by their exact names to replace a binding.
	 */
	public ConnectorUiModule(AbstractUIPlugin plugin) {
		super(plugin);
	}
}
