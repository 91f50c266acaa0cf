package de.fraunhofer.fokus.francautosar.scoping;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;

import de.fraunhofer.fokus.francautosar.connector.AutosarImport;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.resource.IResourceDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.impl.ImportUriGlobalScopeProvider;
import org.eclipse.xtext.scoping.impl.SimpleScope;

/**
 * Global scope of a connector model: the Franca models named by its import URIs, plus the
 * AUTOSAR models named by its AUTOSAR imports.
 */
public class ArtopGlobalScopeProvider extends ImportUriGlobalScopeProvider {

	/**
	 * AUTOSAR resources are no Xtext resources; this language's manager describes them, so their
	 * elements are named by the bound qualified name provider (shortName).
	 */
	@Inject
	private IResourceDescription.Manager descriptionManager;

	/**
	 * Each AUTOSAR import path is resolved relative to the connector model and loaded into its
	 * resource set. A path that cannot be loaded contributes nothing; the validator reports it.
	 */
	@Override
	protected IScope getScope(Resource resource, boolean ignoreCase, EClass type,
			Predicate<IEObjectDescription> filter) {
		IScope parent = super.getScope(resource, ignoreCase, type, filter);
		List<IEObjectDescription> autosarElements = new ArrayList<IEObjectDescription>();
		for (EObject root : resource.getContents()) {
			if (root instanceof FrancaConnector) {
				for (AutosarImport ai : ((FrancaConnector) root).getAutosarImport()) {
					Resource arResource = EcoreUtil2.getResource(resource, ai.getPath());
					if (arResource != null) {
						Iterable<IEObjectDescription> exported = descriptionManager
								.getResourceDescription(arResource).getExportedObjectsByType(type);
						Iterables.addAll(autosarElements,
								filter == null ? exported : Iterables.filter(exported, filter));
					}
				}
			}
		}
		if (autosarElements.isEmpty()) {
			return parent;
		}
		return new SimpleScope(parent, autosarElements, ignoreCase);
	}
}
