/*
 * Extends Xtext's lazy linker so that cross-references typed with abstract generic AUTOSAR
 * interfaces get proxies of a concrete AUTOSAR 4.0 class. All other types fall through to the
 * default choice.
 */
package de.fraunhofer.fokus.francautosar;

import autosar40.swcomponent.components.ComponentsPackage;
import autosar40.swcomponent.composition.CompositionPackage;

import gautosar.gswcomponents.gcomponents.GcomponentsPackage;
import gautosar.gswcomponents.gcomposition.GcompositionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.xtext.linking.lazy.LazyLinker;

/**
 * Lazy Linking for interface instantiation.
 */
public class FrancautosarLinker extends LazyLinker{

    @Override
    protected EClass findInstantiableCompatible(EClass eType) {
        // A null type skips the mapping and is passed unchanged to the superclass.
        if (eType != null) {
            // Each G-type is compared by EClass identity and mapped to its AUTOSAR 4.0
            // counterpart. For example, a reference declared as GPortPrototype yields a proxy of
            // PortPrototype.
            if (eType
                  .equals(GcompositionPackage.eINSTANCE.getGCompositionSwComponentType())) {
                return CompositionPackage.eINSTANCE.getCompositionSwComponentType();
            }
            else if (eType
                  .equals(GcompositionPackage.eINSTANCE.getGSwComponentPrototype())) {
                return CompositionPackage.eINSTANCE.getSwComponentPrototype();
            }
            else if (eType
                  .equals(GcomponentsPackage.eINSTANCE.getGPortPrototype())) {
                return ComponentsPackage.eINSTANCE.getPortPrototype();
            }
        }
        // Reached for a null type and for any type not listed above.
        return super.findInstantiableCompatible(eType);
    }

}
