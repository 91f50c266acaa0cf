/*
 * Labels model objects through Xtext's default object labeling, handing it an injected EMF
 * adapter-factory label provider as delegate.
 */
package de.fraunhofer.fokus.francautosar.ui.labeling;

import com.google.inject.Inject;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.xtext.ui.label.DefaultEObjectLabelProvider;

/**
 * Provides labels for EObjects.
 */
public class ConnectorLabelProvider extends DefaultEObjectLabelProvider {

	/**
	 * With no no-argument constructor, instances must come from the Guice injector.
	 */
	@Inject
	public ConnectorLabelProvider(AdapterFactoryLabelProvider delegate) {
		super(delegate);
	}
}
