import de.fraunhofer.fokus.franca_to_autosar.FrancaToAutosarTranslation;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Runs the Franca to AUTOSAR translation standalone on the connector given as argument
 * (README: example/example.fcon, which writes target/example/Example.arxml).
 */
public class ConvertExample {
	public static void main(String[] args) {
		FrancaToAutosarTranslation.convertFtoA(args[0], new ResourceSetImpl());
	}
}
