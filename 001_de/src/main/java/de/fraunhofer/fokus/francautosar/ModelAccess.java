package de.fraunhofer.fokus.francautosar;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.util.Autosar40ResourceFactoryImpl;

import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.franca.core.dsl.FrancaIDLStandaloneSetup;
import org.franca.core.franca.FModel;
import org.franca.deploymodel.dsl.FDeployStandaloneSetup;
import org.franca.deploymodel.dsl.fDeploy.FDModel;

/**
 * Loads and saves the models of a translation: the connector, the Franca model with its
 * deployment model, and AUTOSAR models. The path (String) variants are for standalone use and
 * register the languages first; the URI variants are for Eclipse, where the plug-ins have
 * registered them, and report to the given stream.
 * 
 * Singleton.
 */
public class ModelAccess {

	private static final ModelAccess INSTANCE = new ModelAccess();

	private boolean standaloneSetUp = false;

	/**
	 * Resource set of the last loaded Franca model. The deployment model is loaded into it as
	 * well, so that its targets are the objects of that Franca model.
	 */
	private ResourceSet francaResourceSet;

	private ModelAccess() {
	}

	public static ModelAccess getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers the Franca IDL, Franca deployment and Connector languages and the .arxml resource
	 * factory, once.
	 */
	private void setUpStandalone() {
		if (!standaloneSetUp) {
			FrancaIDLStandaloneSetup.doSetup();
			FDeployStandaloneSetup.doSetup();
			ConnectorStandaloneSetup.doSetup();
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
					Autosar40ResourceFactoryImpl.ARXML_EXTENSION, new Autosar40ResourceFactoryImpl());
			standaloneSetUp = true;
		}
	}

	public FrancaConnector loadFrancaConnector(ResourceSet resourceSet, String connectorPath) {
		setUpStandalone();
		return loadFrancaConnector(resourceSet, URI.createFileURI(new File(connectorPath).getAbsolutePath()), System.out);
	}

	public FrancaConnector loadFrancaConnector(ResourceSet resourceSet, URI connectorUri, PrintStream out) {
		return (FrancaConnector) load(resourceSet, connectorUri, out);
	}

	/**
	 * Resolves a path of the connector against the connector file's folder (an absolute path stays
	 * as it is); null for a null path.
	 */
	public String getAbsoluteModelPath(String connectorPath, String modelPath) {
		if (modelPath == null) {
			return null;
		}
		File model = new File(modelPath);
		if (!model.isAbsolute()) {
			model = new File(new File(connectorPath).getAbsoluteFile().getParentFile(), modelPath);
		}
		return model.toPath().normalize().toString();
	}

	public URI getAbsoluteModelPath(URI connectorUri, String modelPath) {
		if (modelPath == null) {
			return null;
		}
		return URI.createURI(modelPath).resolve(connectorUri);
	}

	public FModel loadFModel(String fidlPath) {
		setUpStandalone();
		return loadFModel(URI.createFileURI(fidlPath), System.out);
	}

	/**
	 * Loads the Franca model into a new resource set, which the next loadFDModel call uses.
	 */
	public FModel loadFModel(URI fidlUri, PrintStream out) {
		francaResourceSet = new ResourceSetImpl();
		return (FModel) load(francaResourceSet, fidlUri, out);
	}

	/**
	 * Loads the deployment model beside the given .fidl file (same name, extension .fdepl); null
	 * if there is none.
	 */
	public FDModel loadFDModel(String fidlPath) {
		setUpStandalone();
		return loadFDModel(URI.createFileURI(fidlPath).trimFileExtension().appendFileExtension("fdepl"), System.out);
	}

	/**
	 * Loads the deployment model into the resource set of the last loaded Franca model; null if
	 * the file does not exist.
	 */
	public FDModel loadFDModel(URI fdeplUri, PrintStream out) {
		if (!francaResourceSet.getURIConverter().exists(fdeplUri, null)) {
			out.println("No deployment model " + fdeplUri);
			return null;
		}
		return (FDModel) load(francaResourceSet, fdeplUri, out);
	}

	public AUTOSAR loadARModel(ResourceSet resourceSet, String arxmlPath) {
		setUpStandalone();
		return loadARModel(resourceSet, URI.createFileURI(arxmlPath), System.out);
	}

	public AUTOSAR loadARModel(ResourceSet resourceSet, URI arxmlUri, PrintStream out) {
		return (AUTOSAR) load(resourceSet, arxmlUri, out);
	}

	/**
	 * Saves the model to the given path; an IOException is rethrown unchecked.
	 */
	public void saveARXML(AUTOSAR autosar, ResourceSet resourceSet, String arxmlPath) {
		try {
			saveARXML(autosar, resourceSet, URI.createFileURI(arxmlPath), System.out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Makes the model the only content of the resource at the given URI (taking it out of the
	 * resource it was loaded from) and saves it.
	 */
	public void saveARXML(AUTOSAR autosar, ResourceSet resourceSet, URI arxmlUri, PrintStream out) throws IOException {
		Resource resource = resourceSet.getResource(arxmlUri, false);
		if (resource == null) {
			resource = resourceSet.createResource(arxmlUri);
		}
		if (autosar.eResource() != resource) {
			resource.getContents().clear();
			resource.getContents().add(autosar);
		}
		resource.save(null);
		out.println("AUTOSAR model saved to " + arxmlUri);
	}

	/**
	 * Loads a resource and returns its root, after printing its parse and linking errors.
	 */
	private Object load(ResourceSet resourceSet, URI uri, PrintStream out) {
		Resource resource = resourceSet.getResource(uri, true);
		for (Resource.Diagnostic error : resource.getErrors()) {
			out.println("Error in " + uri + " line " + error.getLine() + ": " + error.getMessage());
		}
		return resource.getContents().get(0);
	}
}
