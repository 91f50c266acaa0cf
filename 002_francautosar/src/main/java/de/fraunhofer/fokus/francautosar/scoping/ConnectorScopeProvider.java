package de.fraunhofer.fokus.francautosar.scoping;

import autosar40.swcomponent.components.ApplicationSwComponentType;
import autosar40.swcomponent.components.PPortPrototype;
import autosar40.swcomponent.components.RPortPrototype;
import autosar40.swcomponent.composition.CompositionSwComponentType;
import autosar40.swcomponent.composition.SwComponentPrototype;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.PortInterface;
import autosar40.swcomponent.portinterface.SenderReceiverInterface;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import de.fraunhofer.fokus.francautosar.connector.FALink;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;
import de.fraunhofer.fokus.francautosar.connector.FrancaInstance;
import de.fraunhofer.fokus.francautosar.connector.FrancaLink;

import gautosar.gswcomponents.gcomponents.GPPortPrototype;
import gautosar.gswcomponents.gcomponents.GPortPrototype;
import gautosar.gswcomponents.gcomponents.GRPortPrototype;
import gautosar.gswcomponents.gcomponents.GSwComponentType;
import gautosar.gswcomponents.gcomposition.GCompositionSwComponentType;
import gautosar.gswcomponents.gcomposition.GSwComponentPrototype;
import gautosar.gswcomponents.gportinterface.GPortInterface;

import java.util.ArrayList;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.eclipse.xtext.scoping.IScope;
import org.eclipse.xtext.scoping.Scopes;
import org.eclipse.xtext.scoping.impl.AbstractDeclarativeScopeProvider;
import org.eclipse.xtext.scoping.impl.SimpleScope;
import org.eclipse.xtext.util.SimpleAttributeResolver;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.franca.core.franca.FInterface;

/**
 * Scope provider for the connection model.
 */
public class ConnectorScopeProvider extends AbstractDeclarativeScopeProvider {

	/**
	 * Names in the shortName-based scopes come from each element's "shortName" attribute, not from
	 * the default name provider.
	 */
	private SimpleAttributeResolver<EObject, String> resolver = SimpleAttributeResolver.newResolver(String.class,
			"shortName");

	/**
	 * Valid components are only SwComponentPrototypes whose type is an ApplicationSwComponentType.
	 */
	public boolean isValidComponent(GSwComponentPrototype c) {
		// Running as a plugin? Otherwise bypass the check.
		if (Platform.isRunning()) {
			// Only the concrete autosar40 classes pass, so any other implementation of
			// GSwComponentPrototype is rejected when running as a plugin.
			return (c instanceof SwComponentPrototype
					&& ((SwComponentPrototype) c).getType() instanceof ApplicationSwComponentType);
		}
		// Outside a running platform every prototype is accepted unfiltered.
		return true;
	}

	/**
	 * This scopes all the available Franca instances that are defined in the current FrancaConnector element.
	 */
	public IScope scope_FrancaLink_francaInstance(FrancaLink ctx, EReference ref) {
		EObject container = ctx.eContainer();
		// Assumes a FrancaLink is always contained directly in a FrancaConnector; any other
		// container makes this cast throw.
		FrancaConnector connector = (FrancaConnector) container;
		EList<FrancaInstance> francaInstances = connector.getFrancaInstances();
		return Scopes.scopeFor(francaInstances);
	}

	/**
	 * Scopes the arComponentInstance attribute of the FrancaLink rule.
	 */
	public IScope scope_FrancaLink_arComponentInstance(FrancaLink ctx, EReference ref) {
		// We are in the scope for FrancaLink.arComponentInstance
		GCompositionSwComponentType arComposition = ctx.getArComposition();

		// Filter all contained GSwComponentPrototype for ApplicationSwComponents
		// this filtering is only possible when running as a plugin
		EList<GSwComponentPrototype> components = arComposition.gGetComponents();
		Iterable<GSwComponentPrototype> filtered = IterableExtensions.filter(components,
				new Functions.Function1<GSwComponentPrototype, Boolean>() {
					@Override
					public Boolean apply(GSwComponentPrototype c) {
						return isValidComponent(c);
					}
				});
		// The filter is a lazy view; copying it runs isValidComponent exactly once per prototype.
		ArrayList<GSwComponentPrototype> filteredList = Lists.newArrayList(filtered);
		// Names are resolved via QualifiedName.wrapper(resolver)
		BasicEList<GSwComponentPrototype> resultList = new BasicEList<>(filteredList);
		Function<EObject, QualifiedName> wrapper = QualifiedName.wrapper(resolver);
		// NULLSCOPE as parent means names not found among these prototypes never fall back to an
		// outer scope.
		return Scopes.scopeFor(resultList, wrapper, IScope.NULLSCOPE);
	}

	/**
	 * True only if the port is owned directly by the given component type, is an instance of
	 * portType and its provided (PPort) or required (RPort) interface is an instance of
	 * interfaceType. Ports inherited or owned elsewhere never match.
	 */
	public <P extends GPortPrototype, I extends GPortInterface> boolean hasInterface(final GSwComponentType type,
			IEObjectDescription od, Class<P> portType, Class<I> interfaceType) {

		// A description from the index of another resource holds a proxy, which has no container.
		EObject object = EcoreUtil.resolve(od.getEObjectOrProxy(), type);

		// Every description handed in must denote a port prototype, or this cast throws.
		GPortPrototype pp = (GPortPrototype) object;
		EObject container = pp.eContainer();
		// not on the component, return false
		if (type.equals(container)) {
			// the port prototype has the wrong type, return false
			if (!portType.isInstance(pp)) {
				return false;
			}
			// find out if provided or required
			if (pp instanceof GPPortPrototype) {
				GPPortPrototype p = (GPPortPrototype) pp;
				GPortInterface providedInterface = p.gGetProvidedInterface();
				return (interfaceType.isInstance(providedInterface));
			} else if (pp instanceof GRPortPrototype) {
				GRPortPrototype rp = (GRPortPrototype) pp;
				GPortInterface requiredInterface = rp.gGetRequiredInterface();
				return (interfaceType.isInstance(requiredInterface));
			}
		}
		// Reached for ports on another component and for ports that are neither provided nor
		// required.
		return false;
	}

	/**
	 * Scopes the arComposition attribute of the FrancaLink rule. Only CompositionSwComponentTypes are selected.
	 */
	public IScope scope_FrancaLink_arComposition(FrancaLink ctx, EReference ref) {
		// Same candidates as the default scope, narrowed to CompositionSwComponentType and renamed
		// by shortName.
		// get ALL compositions
		IScope allCompositions = delegateGetScope(ctx, ref);

		final ArrayList<CompositionSwComponentType> resultList = new ArrayList<CompositionSwComponentType>();

		Iterable<IEObjectDescription> allElements = allCompositions.getAllElements();

		for (IEObjectDescription e : allElements) {
			EObject object = e.getEObjectOrProxy();
			// An unresolved proxy still passes instanceof because EMF proxies are instances of
			// their target class.
			if (object instanceof CompositionSwComponentType) {
				resultList.add((CompositionSwComponentType) object);
			}
		}
		Function<EObject, QualifiedName> wrapper = QualifiedName.wrapper(resolver);
		return Scopes.scopeFor(resultList, wrapper, IScope.NULLSCOPE);
	}

	/**
	 * Accepts a PPort with a SenderReceiverInterface or an RPort with a ClientServerInterface, the
	 * reverse pairing of the FALink checks.
	 */
	public boolean isAFLinkCompatible(IEObjectDescription d) {
		EObject object = d.getEObjectOrProxy();
		GPortPrototype p = (GPortPrototype) object;
		if (p instanceof PPortPrototype) {
			PortInterface providedInterface = ((PPortPrototype) p).getProvidedInterface();
			return (providedInterface instanceof SenderReceiverInterface);
		} else if (p instanceof RPortPrototype) {
			PortInterface requiredInterface = ((RPortPrototype) p).getRequiredInterface();
			return (requiredInterface instanceof ClientServerInterface);
		} else {
			return false;
		}
	}

	public IScope scope_FrancaLink_arPort(FrancaLink ctx, EReference ref) {
		// Running as a plugin? Otherwise bypass the check.
		if (Platform.isRunning()) {
			// We are in the scope for FrancaLink.arPort
			IScope validScope = delegateGetScope(ctx, ref);

			// Find out component type
			// Warning: this only filters ports directly contained in the component type.
			GSwComponentPrototype arComponentInstance = ctx.getArComponentInstance();
			// The arComponentInstance reference must be set first, since the port check is made
			// against its type.
			final GSwComponentType validType = arComponentInstance.gGetType();

			Iterable<IEObjectDescription> validPorts = null;
			// For an FALink, the port must be part of the component type: a PPort with a ClientServerInterface
			// if no Franca interface is attached, else an RPort with a SenderReceiverInterface.
			// Else, we simply check if the port is compatible (PPort with SenderReceiverInterface or RPort with
			// ClientServerInterface)
			if (ctx instanceof FALink) {
				FInterface francaInterface = ((FALink) ctx).getFrancaInterface();
				if (Objects.equal(francaInterface, null)) { // no francaInterface attached...
					Iterable<IEObjectDescription> allElements = validScope.getAllElements();
					validPorts = IterableExtensions.filter(allElements, new Functions.Function1<IEObjectDescription, Boolean>() {
						@Override
						public Boolean apply(IEObjectDescription p) {
							return hasInterface(validType, p, PPortPrototype.class, ClientServerInterface.class);
						}
					});
				} else {
					Iterable<IEObjectDescription> allElements = validScope.getAllElements();
					validPorts = IterableExtensions.filter(allElements, new Functions.Function1<IEObjectDescription, Boolean>() {
						@Override
						public Boolean apply(IEObjectDescription p) {
							return hasInterface(validType, p, RPortPrototype.class, SenderReceiverInterface.class);
						}
					});
				}
			} else {
				Iterable<IEObjectDescription> allElements = validScope.getAllElements();
				validPorts = IterableExtensions.filter(allElements, new Functions.Function1<IEObjectDescription, Boolean>() {
					@Override
					public Boolean apply(IEObjectDescription p) {
						return isAFLinkCompatible(p);
					}
				});
			}
			// SimpleScope has no parent and keeps the original descriptions' names; the lazy
			// filter is re-run each time the scope is queried.
			return new SimpleScope(validPorts);
		}
		// not running as a plugin
		return delegateGetScope(ctx, ref);
	}

	/**
	 * Only interfaces implemented by the linked Franca instance are offered, so francaInstance
	 * must be resolved first.
	 */
	public IScope scope_FrancaLink_francaInterface(FrancaLink ctx, EReference ref) {
		FrancaInstance francaInstance = ctx.getFrancaInstance();
		EList<FInterface> implementedFInterfaces = francaInstance.getImplementedFInterfaces();
		return Scopes.scopeFor(implementedFInterfaces);

	}

}
