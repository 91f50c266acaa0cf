/*
 * Stand-in for Artop's ARXML resource factory (autosar40.util.Autosar40ResourceFactoryImpl): AUTOSAR models are stored
 * as plain XMI under the .arxml extension instead of the AUTOSAR XML schema.
 */
package autosar40.util;

import autosar40.autosartoplevelstructure.AutosartoplevelstructurePackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Creates the resources of .arxml files.
 */
public class Autosar40ResourceFactoryImpl extends XMIResourceFactoryImpl {
	/**
	 * File extension of AUTOSAR models.
	 */
	public static final String ARXML_EXTENSION = "arxml";

	static {
		// Initialising one generated package registers all EPackages of the stand-in, which loading needs.
		AutosartoplevelstructurePackage.eINSTANCE.getNsURI();
	}

	@Override
	public Resource createResource(URI uri) {
		XMIResourceImpl resource = new XMIResourceImpl(uri);
		resource.setEncoding("UTF-8");
		return resource;
	}
}
