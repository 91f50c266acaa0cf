package de.fraunhofer.fokus.francautosar.generator;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.generator.IGenerator;

/**
 * Called by the builder for every saved connector model. It writes nothing: the Franca and
 * AUTOSAR translations are started explicitly, not on save.
 */
public class ConnectorGenerator implements IGenerator {

	@Override
	public void doGenerate(Resource input, IFileSystemAccess fsa) {
	}
}
