/*
 * Stand-in for EMF Edit UI's org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider (not served by any
 * registry), for compiling the Eclipse plug-in only: inside Eclipse the real class is used.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label provider that delegates to the item providers of an adapter factory.
 */
public class AdapterFactoryLabelProvider extends LabelProvider {
}
