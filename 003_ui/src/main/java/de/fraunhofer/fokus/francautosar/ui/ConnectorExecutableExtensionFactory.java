/*
 * Lets Eclipse extension points create Connector UI classes through Guice, taking the bundle and
 * injector from the ConnectorActivator singleton, which must already be started.
 */
package de.fraunhofer.fokus.francautosar.ui;

import com.google.inject.Injector;

import de.fraunhofer.fokus.francautosar.ui.internal.ConnectorActivator;

import org.eclipse.xtext.ui.guice.AbstractGuiceAwareExecutableExtensionFactory;
import org.osgi.framework.Bundle;

/**
 * Customizations should only happen in a newly introduced subclass.
 */
public class ConnectorExecutableExtensionFactory extends
		AbstractGuiceAwareExecutableExtensionFactory {

	@Override
	protected Bundle getBundle() {
		return ConnectorActivator.getInstance().getBundle();
	}

	@Override
	protected Injector getInjector() {
		// This id must match the language name under which the activator keys its injector.
		return ConnectorActivator.getInstance().getInjector(
				"de.fraunhofer.fokus.francautosar.Connector");
	}

}
