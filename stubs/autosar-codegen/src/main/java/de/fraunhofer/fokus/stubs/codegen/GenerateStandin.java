package de.fraunhofer.fokus.stubs.codegen;

import java.io.File;

import org.eclipse.emf.codegen.ecore.generator.Generator;
import org.eclipse.emf.codegen.ecore.generator.GeneratorAdapterFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelPackage;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenBaseGeneratorAdapter;
import org.eclipse.emf.codegen.ecore.genmodel.generator.GenModelGeneratorAdapterFactory;
import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Build-time step of the AUTOSAR stand-in: runs EMF's model code generator standalone (no Eclipse
 * workbench) on a saved genmodel and writes the Java sources into an output folder.
 * 
 * Arguments: the .genmodel file and the output folder (which receives the Java source tree).
 */
public class GenerateStandin {
	public static void main(String[] args) {
		File genModelFile = new File(args[0]).getAbsoluteFile();
		File outDir = new File(args[1]).getAbsoluteFile();
		// Start from an empty folder: EMF would otherwise merge into the files of the last run.
		deleteTree(outDir);

		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("genmodel", new XMIResourceFactoryImpl());
		resourceSet.getPackageRegistry().put(EcorePackage.eNS_URI, EcorePackage.eINSTANCE);
		resourceSet.getPackageRegistry().put(GenModelPackage.eNS_URI, GenModelPackage.eINSTANCE);
		GenModel genModel = (GenModel) resourceSet.getResource(URI.createFileURI(genModelFile.getPath()), true)
				.getContents().get(0);

		// EMF writes through platform:/resource URIs; map a project of that name onto the output folder.
		URIConverter.URI_MAP.put(URI.createPlatformResourceURI("/standin-gen/", false),
				URI.createFileURI(outDir.getPath() + "/"));
		genModel.setModelDirectory("/standin-gen/src");
		genModel.setCanGenerate(true);

		GeneratorAdapterFactory.Descriptor.Registry.INSTANCE.addDescriptor(GenModelPackage.eNS_URI,
				GenModelGeneratorAdapterFactory.DESCRIPTOR);
		Generator generator = new Generator();
		generator.setInput(genModel);
		Diagnostic diagnostic = generator.generate(genModel, GenBaseGeneratorAdapter.MODEL_PROJECT_TYPE,
				new BasicMonitor());
		if (diagnostic.getSeverity() == Diagnostic.ERROR) {
			throw new IllegalStateException("EMF code generation failed: " + diagnostic.getMessage());
		}
	}

	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
