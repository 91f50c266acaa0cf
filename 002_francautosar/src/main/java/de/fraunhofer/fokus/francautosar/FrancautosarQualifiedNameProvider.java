/*
 * Computes the simple name that Xtext's qualified-name provider uses for each model element.
 * AUTOSAR elements are named by their "shortName" attribute, and every other element by its "name"
 * attribute. The choice is made per object inside francautosarResolver, which getResolver hands to
 * the declarative base class.
 */
package de.fraunhofer.fokus.francautosar;

import com.google.common.base.Function;

import gautosar.ggenericstructure.ginfrastructure.GReferrable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.naming.DefaultDeclarativeQualifiedNameProvider;
import org.eclipse.xtext.util.SimpleAttributeResolver;

/**
 * Qualified Name Provider with technology specific 'name' attribute.
 */
public class FrancautosarQualifiedNameProvider
      extends DefaultDeclarativeQualifiedNameProvider {

    // concerns the Artop specific Classes
    private Function<EObject, String> artopResolver = SimpleAttributeResolver.newResolver(String.class, "shortName");

    // concerns the FRANCA/STD specific Classes
    private Function<EObject, String> stdResolver = SimpleAttributeResolver.newResolver(String.class, "name");

    private Function<EObject, String> francautosarResolver = new Function<EObject, String>() {

        @Override
        public String apply(EObject o) {
            // GReferrable objects carry their name in "shortName", so they use artopResolver. Any
            // other object, including a Franca or Connector element, goes to stdResolver, which
            // reads "name".
            if (o instanceof GReferrable) {
                return artopResolver.apply(o);
            }
            else {
                return stdResolver.apply(o);
            }
        }
    };

    @Override
    protected Function<EObject, String> getResolver() {
        // The same resolver instance is returned on every call. It holds no per-object state of
        // its own.
        return francautosarResolver;
    }
}
