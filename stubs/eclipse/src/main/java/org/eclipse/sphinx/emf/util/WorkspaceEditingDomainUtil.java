/*
 * Stand-in for Sphinx's org.eclipse.sphinx.emf.util.WorkspaceEditingDomainUtil: hands out one editing domain per
 * workspace container, whose resource set holds AUTOSAR models.
 */
package org.eclipse.sphinx.emf.util;

import java.util.HashMap;
import java.util.Map;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.core.resources.IContainer;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Finds the editing domain of a workspace container.
 */
public final class WorkspaceEditingDomainUtil {
	private static final Map<IContainer, TransactionalEditingDomain> DOMAINS = new HashMap<>();

	private WorkspaceEditingDomainUtil() {
	}

	/**
	 * Returns the editing domain of the given container for the given metamodel (Sphinx: an IMetaModelDescriptor such
	 * as Autosar40ReleaseDescriptor.INSTANCE; the stand-in knows only AUTOSAR, so it is not looked at).
	 */
	public static synchronized TransactionalEditingDomain getEditingDomain(IContainer container,
			Object metaModelDescriptor) {
		return DOMAINS.computeIfAbsent(container, c -> {
			ResourceSet resourceSet = new AutosarResourceSetImpl();
			return () -> resourceSet;
		});
	}
}
