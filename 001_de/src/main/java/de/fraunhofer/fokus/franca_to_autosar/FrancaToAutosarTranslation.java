/*
 * Runs a Franca-to-AUTOSAR translation driven by a connector model. Each entry point loads the
 * connector and resolves its Franca and AUTOSAR import paths relative to the connector's own
 * location. It then loads the Franca interface, deployment and AUTOSAR models, or creates empty
 * ones, and hands them to FtoA_Translation.translateModel. Finally it saves the changed AUTOSAR
 * model to the connector's export path through ModelAccess. The String-path variant refuses to run
 * inside a running Eclipse platform; the URI variant requires one, works in the project's AUTOSAR
 * editing-domain resource set and reports progress.
 */
package de.fraunhofer.fokus.franca_to_autosar;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.util.Autosar40Factory;
import autosar40.util.Autosar40ReleaseDescriptor;

import de.fraunhofer.fokus.francautosar.ModelAccess;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.sphinx.emf.util.WorkspaceEditingDomainUtil;
import org.franca.core.franca.FModel;
import org.franca.core.franca.impl.FrancaFactoryImpl;
import org.franca.deploymodel.dsl.fDeploy.FDModel;
import org.franca.deploymodel.dsl.fDeploy.FDeployFactory;

public class FrancaToAutosarTranslation {
	/**
	 * Translates a Franca + Autosar 'Connector' into Autosar interface
	 * descriptions
	 * 
	 * Variant for Standalone mode.
	 */
	public static void convertFtoA(String francaConnectorPath, ResourceSet resourceSet) {
		// Guards the standalone variant; it is the exact opposite of the check in the workspace
		// variant below.
		if (Platform.isRunning()) {
			throw new IllegalStateException("Can only be run in standalone mode.");
		}

		final ModelAccess modelAccess = ModelAccess.getInstance();

		// load franca connector
		FrancaConnector francaConnector = modelAccess.loadFrancaConnector(resourceSet, francaConnectorPath);
		// Only the first Franca import is used, and get(0) throws if the connector lists none.
		String francaImportPath = modelAccess.getAbsoluteModelPath(francaConnectorPath,
				francaConnector.getFrancaImport().get(0).getImportURI());

		// get autosar path (does it exist and is it valid)
		String autosarImportPath = null;
		// Emptiness is tested before get(0), so a connector without an AUTOSAR import leaves the
		// path null and an empty AUTOSAR root is created below.
		boolean arImportExists = !francaConnector.getAutosarImport().isEmpty()
				&& francaConnector.getAutosarImport().get(0) != null;
		if (arImportExists == true) {
			autosarImportPath = modelAccess.getAbsoluteModelPath(francaConnectorPath,
					francaConnector.getAutosarImport().get(0).getPath());
		}

		// load or create Franca FIDL model and deployment model
		FModel fModel = null;
		FDModel fdModel = null;
		// With no Franca path, an empty FModel is created and fdModel stays null here, whereas the
		// workspace variant also creates an empty FDModel.
		if (francaImportPath == null) {
			fModel = FrancaFactoryImpl.eINSTANCE.createFModel();
		} else {
			fModel = modelAccess.loadFModel(francaImportPath);
			// The deployment model is requested with the same path as the FIDL model, without the
			// extension swap done in the workspace variant.
			fdModel = modelAccess.loadFDModel(francaImportPath);
		}

		if (fModel != null) {
			// Resolves proxies up front so that cross-references are already loaded when the
			// translation walks the model.
			EcoreUtil.resolveAll(fModel);
		}

		// load or create Autosar model
		AUTOSAR autosar = null;
		if (autosarImportPath == null) {
			autosar = Autosar40Factory.eINSTANCE.createAUTOSAR();
		} else {
			autosar = modelAccess.loadARModel(resourceSet, autosarImportPath);
		}

		// A freshly created AUTOSAR root belongs to no resource, so resolution is skipped for it.
		if ((autosar != null) && (autosar.eResource() != null)) {
			EcoreUtil.resolveAll(autosar.eResource());
		}

		// call actual Franca to Autosar translation
		FtoA_Translation translation = new FtoA_Translation();
		translation.translateModel(fModel, fdModel, autosar, francaConnector);

		String autosarExportPath = new File(
				modelAccess.getAbsoluteModelPath(francaConnectorPath, francaConnector.getAutosarExport()))
						.getAbsolutePath();
		modelAccess.saveARXML(autosar, resourceSet, autosarExportPath);
	}

	/**
	 * Translates a Franca + Autosar 'Connector' into Autosar interface
	 * descriptions
	 * 
	 * Possible progress monitor {@link IProgressMonitor} and possible MsgConsole
	 * {@link PrintStream}
	 */
	public static void convertFtoA(URI francaConnectorPath, ResourceSet resourceSet, IProject project,
			IProgressMonitor monitor, PrintStream out) {
		if (!Platform.isRunning()) {
			throw new IllegalStateException("Cannot be run in standalone mode.");
		}

		monitor.subTask("Generating AUTOSAR elements");
		out.println("Generating AUTOSAR elements...");

		final ModelAccess modelAccess = ModelAccess.getInstance();

		// 1. load connector
		FrancaConnector francaConnector = modelAccess.loadFrancaConnector(resourceSet, francaConnectorPath, out);
		// Requiring exactly one import of each kind means the get(0) calls below always find an
		// element.
		if (francaConnector.getFrancaImport().size() != 1) {
			throw new UnsupportedOperationException("Connector must contain exactly one Franca import.");
		}
		if (francaConnector.getAutosarImport().size() != 1) {
			throw new UnsupportedOperationException("Connector must contain exactly one Autosar import.");
		}
		URI francaImportPath = modelAccess.getAbsoluteModelPath(francaConnectorPath,
				francaConnector.getFrancaImport().get(0).getImportURI());
		URI autosarImportPath = modelAccess.getAbsoluteModelPath(francaConnectorPath,
				francaConnector.getAutosarImport().get(0).getPath());

		// 2. unload resources
		TransactionalEditingDomain ed = WorkspaceEditingDomainUtil.getEditingDomain(project,
				Autosar40ReleaseDescriptor.INSTANCE);
		ResourceSet arResourceSet = ed.getResourceSet();
		// Loading and saving below go through this editing-domain resource set rather than the
		// caller's resourceSet, so it must be an Artop AUTOSAR resource set.
		if (arResourceSet instanceof AutosarResourceSetImpl == false) {
			throw new IllegalStateException("Wrong resource set!");
		}

		// With loadOnDemand false this only finds an already loaded resource; unloading it makes
		// the later load read the file again instead of reusing the cached model.
		Resource initialArResource = arResourceSet.getResource(autosarImportPath, false);
		if (initialArResource != null) {
			System.out.println("Autosar resource already existed, is now unloaded");
			initialArResource.unload();
		}

		// The Franca resource is looked up in the caller's resourceSet, not in the AUTOSAR editing
		// domain's set.
		Resource initialFrancaResource = resourceSet.getResource(francaImportPath, false);
		if (initialFrancaResource != null) {
			System.out.println("Franca resource already existed, is now unloaded");
			initialFrancaResource.unload();
		}

		// Each completed step advances the monitor by 10, giving 50 units for a full run.
		monitor.worked(10);

		// 3. load or create Franca FIDL model and deployment model
		FModel fModel = null;
		FDModel fdModel = null;
		if (francaImportPath == null) {
			fModel = FrancaFactoryImpl.eINSTANCE.createFModel();
			fdModel = FDeployFactory.eINSTANCE.createFDModel();
		} else {
			fModel = modelAccess.loadFModel(francaImportPath, out);
			// The deployment file sits beside the FIDL file; for example, model/a.fidl becomes
			// model/a.fdepl.
			fdModel = modelAccess.loadFDModel(francaImportPath.trimFileExtension().appendFileExtension("fdepl"), out);
		}

		if (fModel != null) {
			EcoreUtil.resolveAll(fModel);
		}

		monitor.worked(10);

		// 4. load or create Autosar model
		AUTOSAR autosar = null;
		if (autosarImportPath == null) {
			autosar = Autosar40Factory.eINSTANCE.createAUTOSAR();
		} else {
			autosar = modelAccess.loadARModel(arResourceSet, autosarImportPath, out);
		}

		if ((autosar != null) && (autosar.eResource() != null)) {
			EcoreUtil.resolveAll(autosar.eResource());
		}

		// Resolves the connector's references before its export attribute and elements are read by
		// the translation.
		EcoreUtil.resolveAll(francaConnector);
		URI autosarExportPath;
		// Without an export path the method returns before translating, so nothing is saved and
		// the monitor stops at 30.
		if (francaConnector.getAutosarExport() != null) {
			autosarExportPath = modelAccess.getAbsoluteModelPath(francaConnectorPath,
					francaConnector.getAutosarExport());
		} else {
			return;
		}
		monitor.worked(10);

		// 5. call actual Franca to Autosar translation
		FtoA_Translation translation = new FtoA_Translation();
		translation.translateModel(fModel, fdModel, autosar, francaConnector);
		monitor.worked(10);
		try {
			// The summary is printed only after a successful save; an IOException is rethrown
			// unchecked, so callers see a RuntimeException.
			modelAccess.saveARXML(autosar, arResourceSet, autosarExportPath, out);
			translation.printSummary(out);
		}

		catch (IOException e) {
			System.out.println("had an exception");
			System.out.flush();
			throw new RuntimeException(e);
		}
		monitor.worked(10);
		System.out.println("Done with FtoA");
	}
}
