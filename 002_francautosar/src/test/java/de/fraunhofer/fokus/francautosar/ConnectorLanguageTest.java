/*
 * Tests the connector language end to end against files in one temporary folder: setUp copies
 * demo.fidl there and writes demo.arxml once, and each test parses .fcon text as a resource in
 * that folder, so relative imports find those files. parse, validate and validateLink form a
 * chain. validateLink wraps one connection line in HEAD and closing braces, parse loads the text
 * as test.fcon, and validate returns the issue messages. The tests then check resolved references,
 * single validator messages, port scope proxy resolution and a serialize and reparse round trip,
 * all through the static injector built before any test.
 */
package de.fraunhofer.fokus.francautosar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.swcomponent.components.ApplicationSwComponentType;
import autosar40.swcomponent.components.PPortPrototype;
import autosar40.swcomponent.components.PortPrototype;
import autosar40.swcomponent.components.RPortPrototype;
import autosar40.swcomponent.composition.CompositionSwComponentType;
import autosar40.swcomponent.composition.SwComponentPrototype;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.PortInterface;
import autosar40.util.Autosar40Factory;
import autosar40.util.Autosar40ResourceFactoryImpl;

import com.google.inject.Injector;

import de.fraunhofer.fokus.francautosar.connector.AFLink;
import de.fraunhofer.fokus.francautosar.connector.ConnectorFactory;
import de.fraunhofer.fokus.francautosar.connector.FALink;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;
import de.fraunhofer.fokus.francautosar.connector.FrancaImport;
import de.fraunhofer.fokus.francautosar.connector.FrancaInstance;
import de.fraunhofer.fokus.francautosar.connector.FrancaLink;
import de.fraunhofer.fokus.francautosar.scoping.ConnectorScopeProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.resource.EObjectDescription;
import org.eclipse.xtext.resource.SaveOptions;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.serializer.ISerializer;
import org.eclipse.xtext.util.CancelIndicator;
import org.eclipse.xtext.validation.CheckMode;
import org.eclipse.xtext.validation.Issue;
import org.franca.core.dsl.FrancaIDLStandaloneSetup;
import org.franca.core.franca.FInterface;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Connector language through ConnectorStandaloneSetup and its runtime module: .fcon models
 * beside demo.fidl and an AUTOSAR model written through the stand-in parse, link, validate and
 * serialize.
 */
public class ConnectorLanguageTest {

	/**
	 * As a class rule the folder exists before setUp runs and is shared by every test, so the
	 * files written into it stay in place for the whole class.
	 */
	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Built once in setUp; every parse asks it for a new XtextResourceSet, so tests do not share
	 * loaded resources.
	 */
	private static Injector injector;

	/**
	 * The connections block is left open, so callers append links and close both braces:
	 * validateLink appends "\n }\n}\n", and serializesAndFormats appends "}\n}\n" for an empty
	 * block.
	 */
	private static final String HEAD = "connector demo.Conn {\n import \"demo.fidl\"\n autosar \"demo.arxml\"\n"
			+ " instances { instance Client implements demo.Calculator }\n connections {\n";

	/**
	 * Standalone, the workspace lookup of checkAutosarImportExtension fails and is reported as an
	 * error of its own; it is the only issue of a valid model.
	 */
	private static final String WORKSPACE_CLOSED = "Error executing EValidator";

	@BeforeClass
	public static void setUp() throws IOException {
		// Registers the Franca IDL language so that the import of demo.fidl can be loaded and its
		// interfaces linked.
		FrancaIDLStandaloneSetup.doSetup();
		injector = new ConnectorStandaloneSetup().createInjectorAndDoEMFRegistration();
		// The arxml factory goes into the global registry, so both the plain ResourceSetImpl in
		// writeAutosarModel and the Xtext resource sets created by parse can load and save .arxml
		// files.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(Autosar40ResourceFactoryImpl.ARXML_EXTENSION,
				new Autosar40ResourceFactoryImpl());
		// The Franca model comes from the test class path and must sit beside test.fcon, because
		// HEAD imports it by a relative path.
		Files.copy(ConnectorLanguageTest.class.getResourceAsStream("/demo.fidl"),
				new File(dir.getRoot(), "demo.fidl").toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Must follow the factory registration above, since createResource in writeAutosarModel
		// chooses the factory by the file extension.
		writeAutosarModel(new File(dir.getRoot(), "demo.arxml"));
	}

	/**
	 * pkg: interfaces SrIf (sender-receiver) and CsIf (client-server); SensorType with ports pSr,
	 * pCs (provided), rSr, rCs (required) and plain (neither); composition SysComp holding the
	 * prototype sensor of SensorType.
	 */
	private static void writeAutosarModel(File file) throws IOException {
		Autosar40Factory f = Autosar40Factory.eINSTANCE;
		AUTOSAR autosar = f.createAUTOSAR();
		ARPackage pkg = f.createARPackage();
		pkg.setShortName("pkg");
		autosar.getArPackages().add(pkg);
		PortInterface srIf = f.createSenderReceiverInterface();
		srIf.setShortName("SrIf");
		PortInterface csIf = f.createClientServerInterface();
		csIf.setShortName("CsIf");
		ApplicationSwComponentType type = f.createApplicationSwComponentType();
		type.setShortName("SensorType");
		// The elements are added in this order, so SensorType is element 2 of pkg;
		// portScopeResolvesProxies reads it at that index.
		pkg.getElements().add(srIf);
		pkg.getElements().add(csIf);
		pkg.getElements().add(type);
		PPortPrototype pSr = f.createPPortPrototype();
		pSr.setShortName("pSr");
		pSr.setProvidedInterface(srIf);
		PPortPrototype pCs = f.createPPortPrototype();
		pCs.setShortName("pCs");
		pCs.setProvidedInterface(csIf);
		RPortPrototype rSr = f.createRPortPrototype();
		rSr.setShortName("rSr");
		rSr.setRequiredInterface(srIf);
		RPortPrototype rCs = f.createRPortPrototype();
		rCs.setShortName("rCs");
		rCs.setRequiredInterface(csIf);
		// A bare PortPrototype has neither a provided nor a required interface, which the link
		// tests use to break the port kind rules.
		PortPrototype plain = f.createPortPrototype();
		plain.setShortName("plain");
		// The port order fixes the indexes, and index 1 is pCs, which portScopeResolvesProxies
		// points its proxy at.
		type.getPorts().addAll(Arrays.asList(pSr, pCs, rSr, rCs, plain));
		CompositionSwComponentType comp = f.createCompositionSwComponentType();
		comp.setShortName("SysComp");
		SwComponentPrototype sensor = f.createSwComponentPrototype();
		sensor.setShortName("sensor");
		// Typing the prototype with SensorType is what lets "component sensor port
		// pkg.SensorType.pCs" resolve in the link tests.
		sensor.setType(type);
		comp.getComponents().add(sensor);
		pkg.getElements().add(comp);
		Resource r = new ResourceSetImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		r.getContents().add(autosar);
		r.save(Collections.emptyMap());
	}

	/**
	 * Each call creates a fresh resource set with the same URI test.fcon in the folder, so
	 * relative imports resolve there and separate calls do not collide.
	 */
	private XtextResource parse(String text) throws IOException {
		XtextResourceSet rs = injector.getInstance(XtextResourceSet.class);
		XtextResource r = (XtextResource) rs
				.createResource(URI.createFileURI(new File(dir.getRoot(), "test.fcon").getAbsolutePath()));
		// The text is loaded from memory under the file URI and is never written to disk; only the
		// URI matters for import resolution.
		r.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), null);
		return r;
	}

	/**
	 * Runs every check (CheckMode.ALL) and keeps only the message text, so tests match messages
	 * whatever their severity.
	 */
	private List<String> validate(XtextResource r) {
		List<String> messages = new ArrayList<String>();
		for (Issue issue : r.getResourceServiceProvider().getResourceValidator().validate(r, CheckMode.ALL,
				CancelIndicator.NullImpl)) {
			messages.add(issue.getMessage());
		}
		return messages;
	}

	/**
	 * For example, the link "FA L: instance Client -> ..." becomes HEAD + link + "\n }\n}\n", a
	 * whole connector with one connection.
	 */
	private List<String> validateLink(String link) throws IOException {
		return validate(parse(HEAD + link + "\n }\n}\n"));
	}

	/**
	 * demo.fcon keeps every rule: its four links are the valid AF and FA port kinds, with and
	 * without a Franca interface. The tests below break one rule each.
	 */
	@Test
	public void demoParsesLinksAndValidates() throws IOException {
		XtextResourceSet rs = injector.getInstance(XtextResourceSet.class);
		File fcon = new File(dir.getRoot(), "demo.fcon");
		Files.copy(getClass().getResourceAsStream("/demo.fcon"), fcon.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The file is copied into the folder first, so that its relative imports of demo.fidl and
		// demo.arxml resolve when it is loaded from there.
		XtextResource r = (XtextResource) rs.getResource(URI.createFileURI(fcon.getAbsolutePath()), true);
		assertTrue(r.getErrors().toString(), r.getErrors().isEmpty());
		// Resolves the cross references into demo.fidl and demo.arxml, so the assertions below see
		// real objects and not proxies.
		EcoreUtil.resolveAll(r);
		FrancaConnector c = (FrancaConnector) r.getContents().get(0);
		assertEquals("demo.Conn", c.getName());
		assertEquals("out/demo_out.arxml", c.getAutosarExport());

		FrancaInstance client = c.getFrancaInstances().get(0);
		assertEquals("Calculator", client.getImplementedFInterfaces().get(0).getName());
		assertEquals("Display", client.getImplementedFInterfaces().get(1).getName());
		FInterface calculator = client.getImplementedFInterfaces().get(0);
		// The expected ports follow the link order in demo.fcon. The first two links are AF and
		// the last two FA, and odd indexes carry Calculator. So i = 1 is an AF link to rCs with an
		// interface, and i = 2 is an FA link to pCs without one.
		String[] ports = { "pSr", "rCs", "pCs", "rSr" };
		for (int i = 0; i < 4; i++) {
			FrancaLink l = c.getFrancaLinks().get(i);
			assertEquals(i < 2, l instanceof AFLink);
			assertEquals("SysComp", ((CompositionSwComponentType) l.getArComposition()).getShortName());
			assertEquals("sensor", ((SwComponentPrototype) l.getArComponentInstance()).getShortName());
			assertEquals(ports[i], ((PortPrototype) l.getArPort()).getShortName());
			assertFalse(l.getArPort().eIsProxy());
			assertSame(client, l.getFrancaInstance());
			assertSame(i % 2 == 1 ? calculator : null, l.getFrancaInterface());
		}
		// A valid model yields just the workspace lookup error, so any further message means a
		// broken rule.
		assertEquals(Collections.singletonList(WORKSPACE_CLOSED), validate(r));
	}

	@Test
	public void importExtensions() throws IOException {
		// The extensions differ only in case (.FIDL) or in name (.xml), and each import gets its
		// own message.
		String bad = "connector c { import \"demo.FIDL\" autosar \"demo.xml\" }";
		List<String> messages = validate(parse(bad));
		assertTrue(messages.contains("Import must reference a Franca IDL model"));
		assertTrue(messages.contains("Import must reference an AUTOSAR model"));
	}

	@Test
	public void composedChecks() throws IOException {
		// One validation runs the imported resource check and the duplicate name check, both
		// reported together.
		List<String> messages = validate(parse("connector c { import \"missing.fidl\" instances {"
				+ " instance Client instance Client } }"));
		assertTrue(messages.contains("Imported resource could not be found."));
		assertTrue(messages.toString(), messages.contains("Duplicate FrancaInstance 'Client' in FrancaConnector 'c'"));
	}

	@Test
	public void faLinkPortTypes() throws IOException {
		// The link fragments are joined with a port name appended to the qualified prefix, and
		// each assertion breaks one FA rule.
		String side = "FA L: instance Client ";
		String ar = "-> composition SysComp component sensor port pkg.SensorType.";
		assertTrue(validateLink(side + ar + "plain")
				.contains("Must be a PPortPrototype, since the Franca side does not provide an interface"));
		assertTrue(validateLink(side + ar + "pSr")
				.contains("PPortPrototype must have ClientServerInterface for this type of connection"));
		assertTrue(validateLink(side + "interface Calculator " + ar + "pCs")
				.contains("Must be an RPortPrototype, since the Franca side provides an interface"));
		assertTrue(validateLink(side + "interface Calculator " + ar + "rCs")
				.contains("RPortPrototype must have SenderReceiverInterface for this type of connection"));
	}

	@Test
	public void afLinkPortTypes() throws IOException {
		// Each AF link below pairs one port kind with the presence or absence of a Franca
		// interface that is wrong for it.
		String ar = "AF L: composition SysComp component sensor port pkg.SensorType.";
		assertTrue(validateLink(ar + "pCs -> instance Client")
				.contains("PPortPrototype must have SenderReceiverInterface for this type of connection"));
		assertTrue(validateLink(ar + "pSr -> instance Client interface Calculator").contains(
				"The Franca side cannot provide an interface, since the AUTOSAR side already has a PPortPrototype"));
		assertTrue(validateLink(ar + "rSr -> instance Client interface Calculator")
				.contains("RPortPrototype must have ClientServerInterface for this type of connection"));
		assertTrue(validateLink(ar + "rCs -> instance Client").contains(
				"The Franca side must provide an interface, since the AUTOSAR side has an RPortPrototype"));
		assertTrue(validateLink(ar + "plain -> instance Client").contains("Must be either PPortPrototype or RPortPRototype"));
	}

	/** a port that the index of another resource gives as a proxy is resolved against the component type */
	@Test
	public void portScopeResolvesProxies() {
		// A separate plain resource set loads demo.arxml, so the type and its ports are not the
		// objects the injector's resources hold.
		Resource arxml = new ResourceSetImpl().getResource(URI.createFileURI(new File(dir.getRoot(), "demo.arxml").getAbsolutePath()), true);
		ApplicationSwComponentType type = (ApplicationSwComponentType) ((AUTOSAR) arxml.getContents().get(0)).getArPackages().get(0).getElements().get(2);
		// An empty PPortPrototype turned into a proxy of pCs, like an index entry from another
		// resource; hasInterface must resolve it against the type to find ClientServerInterface.
		PPortPrototype proxy = Autosar40Factory.eINSTANCE.createPPortPrototype();
		((InternalEObject) proxy).eSetProxyURI(EcoreUtil.getURI(type.getPorts().get(1)));
		assertTrue(injector.getInstance(ConnectorScopeProvider.class).hasInterface(type, EObjectDescription.create("pCs", proxy),
				PPortPrototype.class, ClientServerInterface.class));
	}

	/**
	 * A model built in memory, linked to the Franca and AUTOSAR models of a parsed one, serializes
	 * formatted to text that parses again into the same structure.
	 */
	@Test
	public void serializesAndFormats() throws IOException {
		// The empty connections block is enough to get the resolved Calculator interface and the
		// AUTOSAR import to reuse below.
		XtextResource parsed = parse(HEAD + "}\n}\n");
		FrancaConnector source = (FrancaConnector) parsed.getContents().get(0);
		FInterface calculator = source.getFrancaInstances().get(0).getImplementedFInterfaces().get(0);
		// A second parse supplies a link whose composition, component and port references point
		// into its loaded demo.arxml.
		XtextResource linked = parse(HEAD + "FA L0: instance Client -> composition SysComp component sensor port pkg.SensorType.pCs\n }\n}\n");
		FrancaLink template = ((FrancaConnector) linked.getContents().get(0)).getFrancaLinks().get(0);

		ConnectorFactory f = ConnectorFactory.eINSTANCE;
		FrancaConnector c = f.createFrancaConnector();
		c.setName("demo.Built");
		FrancaImport fi = f.createFrancaImport();
		fi.setImportURI("demo.fidl");
		c.getFrancaImport().add(fi);
		// Copied, so that adding it to c does not move the import out of the parsed connector.
		c.getAutosarImport().add(EcoreUtil.copy(source.getAutosarImport().get(0)));
		c.setFrancaExport("out.fidl");
		FrancaInstance client = f.createFrancaInstance();
		client.setName("Client");
		client.getImplementedFInterfaces().add(calculator);
		c.getFrancaInstances().add(client);
		AFLink af = f.createAFLink();
		af.setName("L1");
		af.setArComposition(template.getArComposition());
		af.setArComponentInstance(template.getArComponentInstance());
		af.setArPort(template.getArPort());
		af.setFrancaInstance(client);
		af.setFrancaInterface(calculator);
		c.getFrancaLinks().add(af);
		FALink fa = f.createFALink();
		fa.setName("L2");
		fa.setFrancaInstance(client);
		fa.setArComposition(template.getArComposition());
		fa.setArComponentInstance(template.getArComponentInstance());
		fa.setArPort(template.getArPort());
		c.getFrancaLinks().add(fa);
		// Putting c into a resource of the parsed resource set gives the serializer a URI and lets
		// it name the linked Franca and AUTOSAR objects.
		Resource target = parsed.getResourceSet().createResource(URI.createFileURI(new File(dir.getRoot(), "built.fcon").getAbsolutePath()));
		target.getContents().add(c);

		// The format option makes the serializer indent with tabs, which the expected substrings
		// below depend on.
		String text = injector.getInstance(ISerializer.class).serialize(c, SaveOptions.newBuilder().format().getOptions());
		assertTrue(text, text.contains("\n\tinstances {\n\t\tinstance Client implements demo.Calculator\n\t}"));
		assertTrue(text, text.contains("\n\t\tAF L1: composition SysComp component sensor port pkg.SensorType.pCs -> instance Client interface Calculator\n"));

		// Reparsing the output as test.fcon shows that the serialized text links again, down to
		// the FA link's pCs port.
		XtextResource again = parse(text);
		assertTrue(again.getErrors().toString(), again.getErrors().isEmpty());
		FrancaConnector c2 = (FrancaConnector) again.getContents().get(0);
		assertEquals("demo.Built", c2.getName());
		assertEquals("demo.arxml", c2.getAutosarImport().get(0).getPath());
		assertEquals(2, c2.getFrancaLinks().size());
		assertTrue(c2.getFrancaLinks().get(1) instanceof FALink);
		assertEquals("pCs", ((PortPrototype) c2.getFrancaLinks().get(1).getArPort()).getShortName());
	}
}
