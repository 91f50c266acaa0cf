/*
 * Stand-in for EMF Transaction's org.eclipse.emf.transaction.TransactionalEditingDomain: only the member the code
 * calls (getResourceSet, which the real interface inherits from EMF Edit's EditingDomain).
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An editing domain that holds a resource set.
 */
public interface TransactionalEditingDomain {
	/**
	 * Returns the resource set of this editing domain.
	 */
	ResourceSet getResourceSet();
}
