/*
 * Stand-in for Artop's org.artop.aal.common.resource.impl.AutosarResourceSetImpl, the resource set that holds AUTOSAR
 * models.
 */
package org.artop.aal.common.resource.impl;

import autosar40.util.Autosar40ResourceFactoryImpl;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * A resource set that loads and saves .arxml files.
 */
public class AutosarResourceSetImpl extends ResourceSetImpl {
	public AutosarResourceSetImpl() {
		getResourceFactoryRegistry().getExtensionToFactoryMap().put(Autosar40ResourceFactoryImpl.ARXML_EXTENSION,
				new Autosar40ResourceFactoryImpl());
	}
}
