package de.fraunhofer.fokus.francautosar;

import autosar40.util.Autosar40Factory;

import org.franca.core.franca.FrancaFactory;

/**
 * Base class of every translator in both directions. It only holds the two factories and the
 * base types of the current Franca to AUTOSAR run.
 */
public class CommonDeclarations {

	protected static final FrancaFactory fFactory = FrancaFactory.eINSTANCE;

	protected static final Autosar40Factory arFactory = Autosar40Factory.eINSTANCE;

	/**
	 * The AUTOSAR types that stand for the Franca basic types. FtoA_Translation.translateModel
	 * replaces it with a new instance for every run, so the types live in that run's model; it
	 * is null before the first run.
	 */
	protected static BaseTypeCreator baseTypeCreator;
}
