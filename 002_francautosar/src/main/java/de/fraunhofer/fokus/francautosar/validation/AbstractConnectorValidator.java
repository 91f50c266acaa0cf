/*
 * Base Xtext validator for the connector language: the annotation adds the standard import-URI and
 * unique-name checks, and getEPackages declares the connector metamodel as the only package this
 * validator serves.
 */
package de.fraunhofer.fokus.francautosar.validation;

import de.fraunhofer.fokus.francautosar.connector.ConnectorPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;
import org.eclipse.xtext.validation.ComposedChecks;
import org.eclipse.xtext.validation.ImportUriValidator;
import org.eclipse.xtext.validation.NamesAreUniqueValidator;

@ComposedChecks(validators = {
        ImportUriValidator.class, NamesAreUniqueValidator.class})
public class AbstractConnectorValidator extends AbstractDeclarativeValidator {
	protected List<EPackage> getEPackages() {
	    List<EPackage> result = new ArrayList<EPackage>();
	    result.add(ConnectorPackage.eINSTANCE);
		return result;
	}
}
