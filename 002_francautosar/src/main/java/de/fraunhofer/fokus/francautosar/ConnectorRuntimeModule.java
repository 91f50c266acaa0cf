/*
 * Adjusts the generated Connector module by overriding three bindings: qualified names, global
 * scoping and linking. Every other service keeps the binding inherited from
 * AbstractConnectorRuntimeModule.
 */
package de.fraunhofer.fokus.francautosar;

import de.fraunhofer.fokus.francautosar.scoping.ArtopGlobalScopeProvider;

import org.eclipse.xtext.linking.ILinker;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.scoping.IGlobalScopeProvider;

/**
 * Binds the project specific name provider, global scope provider and linker.
 */
public class ConnectorRuntimeModule
      extends AbstractConnectorRuntimeModule {
 
	@Override
	public Class<? extends IQualifiedNameProvider> bindIQualifiedNameProvider() {
		return FrancautosarQualifiedNameProvider.class;
	}
	
	@Override
	public Class<? extends IGlobalScopeProvider> bindIGlobalScopeProvider() {
		return ArtopGlobalScopeProvider.class;
	}
	
	/**
	 * Xtext's default linker is replaced so that proxies for abstract generic AUTOSAR reference
	 * types can still be created.
	 */
	@Override
	public Class<? extends ILinker> bindILinker() {
		return FrancautosarLinker.class;
	}
	
}
