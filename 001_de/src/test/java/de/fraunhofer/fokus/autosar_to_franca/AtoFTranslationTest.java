/*
 * Tests the AUTOSAR to Franca translation (AtoF_Translation) in two ways. One is a round trip: the
 * Franca to AUTOSAR side produces an AUTOSAR model, and translating it back should yield the
 * Franca model it came from. The other builds small AUTOSAR models by hand with the factory
 * helpers at the bottom, covering cases the example does not contain. Results are checked through
 * text built from names, flags and type names, so any difference shows up as a string mismatch in
 * the assertion message.
 */
package de.fraunhofer.fokus.autosar_to_franca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataTypeElement;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.LimitValueVariationPoint;
import autosar40.swcomponent.datatype.computationmethod.Compu;
import autosar40.swcomponent.datatype.computationmethod.CompuConst;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuMethod;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;
import autosar40.swcomponent.datatype.dataprototypes.VariableDataPrototype;
import autosar40.swcomponent.datatype.datatypes.ApplicationPrimitiveDataType;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.ClientServerOperation;
import autosar40.swcomponent.portinterface.SenderReceiverInterface;
import autosar40.util.Autosar40Factory;

import de.fraunhofer.fokus.franca_to_autosar.FrancaToAutosarTranslation;
import de.fraunhofer.fokus.franca_to_autosar.FtoA_Translation;
import de.fraunhofer.fokus.francautosar.ModelAccess;
import de.fraunhofer.fokus.francautosar.connector.ConnectorFactory;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.franca.core.franca.FArgument;
import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FAttribute;
import org.franca.core.franca.FBroadcast;
import org.franca.core.franca.FBasicTypeId;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FIntegerConstant;
import org.franca.core.franca.FInterface;
import org.franca.core.franca.FMethod;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FStringConstant;
import org.franca.core.franca.FStructType;
import org.franca.core.franca.FType;
import org.franca.core.franca.FTypeCollection;
import org.franca.core.franca.FTypeRef;
import org.franca.core.franca.FTypedElement;
import org.franca.core.franca.FrancaFactory;
import org.junit.Test;

/**
 * AUTOSAR to Franca: the round trip of the Franca to AUTOSAR example, and the rules it does not reach.
 */
public class AtoFTranslationTest {

	/**
	 * Shared factory for the hand-built AUTOSAR models and for the element, textTable, scale and
	 * limit helpers.
	 */
	private static final Autosar40Factory AR = Autosar40Factory.eINSTANCE;

	/**
	 * AUTOSAR to Franca on the output of Franca to AUTOSAR: the example's .arxml, as convertFtoA writes it, comes back as
	 * its type collection and interface. The Franca model is saved beside it and printed.
	 */
	@Test
	public void roundTripOfTheExample() throws IOException {
		// The .arxml is loaded back from the file in a new resource set, so the translation works
		// on the saved model and not on objects still held from this call.
		FrancaToAutosarTranslation.convertFtoA("example/example.fcon", new ResourceSetImpl());
		AUTOSAR ar = ModelAccess.getInstance().loadARModel(new ResourceSetImpl(), "target/example/Example.arxml");

		AtoF_Translation translation = new AtoF_Translation();
		FModel fModel = translation.translateFModel(ar, FrancaFactory.eINSTANCE.createFModel());

		// compared with the .fidl convertFtoA read
		FModel source = ModelAccess.getInstance().loadFModel("example/Example.fidl");
		// Both sides are printed as "[a, b]" strings, so the type collections must also come back
		// in the same order.
		assertEquals(names(source.getTypeCollections()), names(fModel.getTypeCollections()));
		// Type names are compared as sorted sets, so their order across collections does not
		// matter. Because types() keys by name, two types of the same name in different
		// collections count only once.
		assertEquals(new TreeSet<String>(types(source).keySet()), new TreeSet<String>(types(fModel).keySet()));
		assertEquals(1, source.getInterfaces().size());
		FInterface sensor = source.getInterfaces().get(0);
		// describe covers every attribute, method and broadcast with flags, arguments and error
		// enumerators. The translated interface is looked up by the source's name.
		assertEquals(describe(sensor), describe(fInterface(fModel, sensor.getName())));

		ByteArrayOutputStream summary = new ByteArrayOutputStream();
		translation.printSummary(new PrintStream(summary));
		System.out.print(summary);
		// The expected counts come from the source interface, so these checks follow whatever the
		// example .fidl contains.
		assertTrue(summary.toString().contains("Created 1 new Franca interfaces."));
		assertTrue(summary.toString().contains("Created " + sensor.getAttributes().size() + " new attributes."));
		assertTrue(summary.toString().contains("Created " + sensor.getMethods().size() + " new methods."));
		assertTrue(summary.toString().contains("Created " + sensor.getBroadcasts().size() + " new broadcasts."));

		fModel.setName("example");
		// An absolute file URI, so the .fidl is written under target/example regardless of how the
		// URI would otherwise be resolved.
		Resource fidl = new ResourceSetImpl().createResource(URI.createFileURI(new File("target/example/Example_from_arxml.fidl").getAbsolutePath()));
		fidl.getContents().add(fModel);
		fidl.save(null);
		System.out.println(new String(Files.readAllBytes(new File("target/example/Example_from_arxml.fidl").toPath())));
	}

	/**
	 * Inherited members, which FtoA copies into the derived interface, struct and enumeration,
	 * come back only through the base; attributes get readonly from a missing setter,
	 * noSubscriptions from a missing notification and array from the generated array type.
	 */
	@Test
	public void inheritedMembersComeBackThroughTheirBase() {
		// Loaded standalone; no deployment model is read, and translateModel below receives null
		// for it.
		FModel source = ModelAccess.getInstance().loadFModel("src/test/resources/atof/Inheritance.fidl");
		// An in-memory connector: translateModel only uses its name, which becomes the root
		// package "atof_test" once dots are replaced.
		FrancaConnector connector = ConnectorFactory.eINSTANCE.createFrancaConnector();
		connector.setName("atof.test");
		AUTOSAR ar = AR.createAUTOSAR();
		// A new FtoA_Translation run also replaces the static base types, so the AUTOSAR basic
		// types live in this model.
		new FtoA_Translation().translateModel(source, null, ar, connector);

		FModel fModel = new AtoF_Translation().translateFModel(ar, FrancaFactory.eINSTANCE.createFModel());

		Map<String, FType> types = types(fModel);
		FStructType derivedStruct = (FStructType) types.get("DerivedStruct");
		assertSame(types.get("BaseStruct"), derivedStruct.getBase());
		// Only the element declared in DerivedStruct is expected; the inherited one comes back
		// only through BaseStruct.
		assertEquals("[b]", names(derivedStruct.getElements()));
		FEnumerationType derivedEnum = (FEnumerationType) types.get("DerivedEnum");
		assertSame(types.get("BaseEnum"), derivedEnum.getBase());
		assertEquals("[C]", names(derivedEnum.getEnumerators()));
		// The enumerator value is expected as a string constant "3", not as an integer constant.
		assertEquals("3", ((FStringConstant) derivedEnum.getEnumerators().get(0).getValue()).getVal());

		FInterface base = fInterface(fModel, "Base");
		FInterface derived = fInterface(fModel, "Derived");
		assertSame(base, derived.getBase());
		assertEquals("[values, rec]", names(derived.getAttributes()));
		// Methods and broadcasts come back only on the base interface, so the derived one has none
		// of its own.
		assertEquals("[]", names(derived.getMethods()));
		assertEquals("[]", names(derived.getBroadcasts()));
		assertEquals("[ping]", names(base.getMethods()));
		assertEquals("[tick]", names(base.getBroadcasts()));

		FAttribute shared = base.getAttributes().get(0);
		// The inherited attribute, reached through the base: readonly, no subscriptions, not an
		// array.
		assertTrue(shared.isReadonly() && shared.isNoSubscriptions() && !shared.isArray());
		FAttribute values = derived.getAttributes().get(0);
		// An array attribute comes back with its element type as the predefined UINT8, and the
		// array flag set.
		assertTrue(values.isReadonly() && !values.isNoSubscriptions() && values.isArray());
		assertEquals(FBasicTypeId.UINT8, values.getType().getPredefined());
		FAttribute rec = derived.getAttributes().get(1);
		// Writable but without subscriptions, typed by the translated DerivedStruct itself.
		assertTrue(!rec.isReadonly() && rec.isNoSubscriptions());
		assertSame(derivedStruct, rec.getType().getDerived());
	}

	/**
	 * AUTOSAR interfaces without Franca special data each become an interface: operations become
	 * methods, data elements readonly attributes. Compu scales that cover a range are no enumerators,
	 * scales with a lower limit only are, in application and implementation types.
	 */
	@Test
	public void untaggedAutosarElements() {
		// Nothing here carries the "Franca_Transformation" special data, so the translation must
		// take each element as plain AUTOSAR.
		AUTOSAR ar = AR.createAUTOSAR();
		ARPackage pack = AR.createARPackage();
		pack.setShortName("Plain");
		ar.getArPackages().add(pack);
		// Named like a Franca basic type; the assertions at the end expect references to it to
		// become the predefined UINT8, with no type of its own in the Franca model.
		ApplicationPrimitiveDataType uint8 = AR.createApplicationPrimitiveDataType();
		uint8.setShortName("uint8");
		ApplicationPrimitiveDataType level = AR.createApplicationPrimitiveDataType();
		level.setShortName("Level");
		// Scales LOW 0..0, MID 1..5, HIGH 6..6 and MAX 7 with no upper limit. Only MID covers a
		// range, so the expected enumerators are LOW, HIGH and MAX.
		level.setSwDataDefProps(textTable(scale("LOW", "0", "0"), scale("MID", "1", "5"), scale("HIGH", "6", "6"), scale("MAX", "7", null)));
		ImplementationDataType gear = AR.createImplementationDataType();
		gear.setShortName("Gear");
		gear.setCategory("VALUE");
		// The same rule on an implementation type: a single scale with only a lower limit gives
		// one enumerator.
		gear.setSwDataDefProps(textTable(scale("PARK", "0", null)));
		pack.getElements().add(uint8);
		pack.getElements().add(level);
		pack.getElements().add(gear);

		ClientServerInterface cs = AR.createClientServerInterface();
		cs.setShortName("Control");
		ClientServerOperation reset = AR.createClientServerOperation();
		reset.setShortName("reset");
		cs.getOperations().add(reset);
		SenderReceiverInterface sr = AR.createSenderReceiverInterface();
		sr.setShortName("Signals");
		VariableDataPrototype speed = AR.createVariableDataPrototype();
		speed.setShortName("speed");
		// The data element is typed by the uint8 application type, which is why the attribute
		// below is expected as UINT8.
		speed.setType(uint8);
		sr.getDataElements().add(speed);
		pack.getElements().add(cs);
		pack.getElements().add(sr);

		FModel fModel = new AtoF_Translation().translateFModel(ar, FrancaFactory.eINSTANCE.createFModel());

		FEnumerationType levelEnum = (FEnumerationType) types(fModel).get("Level");
		// Enumerators keep the order of their scales.
		assertEquals("[LOW, HIGH, MAX]", names(levelEnum.getEnumerators()));
		assertEquals("[PARK]", names(((FEnumerationType) types(fModel).get("Gear")).getEnumerators()));
		assertEquals("[reset]", names(fInterface(fModel, "Control").getMethods()));
		FAttribute speedAttribute = fInterface(fModel, "Signals").getAttributes().get(0);
		assertEquals("speed", speedAttribute.getName());
		assertTrue(speedAttribute.isReadonly());
		// A data element is expected to allow subscriptions, unlike the readonly flag, which it
		// does get.
		assertFalse(speedAttribute.isNoSubscriptions());
		assertEquals(FBasicTypeId.UINT8, speedAttribute.getType().getPredefined());
		assertNull(types(fModel).get("uint8"));
	}

	/**
	 * A struct tagged Franca_Variable_Size_Array becomes an array of the type of its ARRAY element,
	 * also when another element (its length) follows it.
	 */
	@Test
	public void variableSizeArrayTakesTheTypeOfItsArrayElement() {
		AUTOSAR ar = AR.createAUTOSAR();
		ARPackage pack = AR.createARPackage();
		pack.setShortName("Plain");
		ar.getArPackages().add(pack);
		ImplementationDataType uint8 = AR.createImplementationDataType();
		uint8.setShortName("uint8");
		ImplementationDataType uint16 = AR.createImplementationDataType();
		uint16.setShortName("uint16");
		ImplementationDataType buffer = AR.createImplementationDataType();
		buffer.setShortName("Buffer");
		buffer.setCategory("STRUCTURE");
		// The tag is written with the same helper the Franca to AUTOSAR side uses, so it sits in
		// the element's "Franca_Transformation" group of its admin data.
		FtoA_Translation.addFrancaSpecialData(buffer, "Franca_Variable_Size_Array", "");
		// The ARRAY element comes first and the VALUE length element after it, so the expected
		// uint8 element type must come from the ARRAY element and not from the last element, which
		// would be uint16.
		buffer.getSubElements().add(element("data", "ARRAY", uint8));
		buffer.getSubElements().add(element("length", "VALUE", uint16));
		pack.getElements().addAll(Arrays.asList(uint8, uint16, buffer));

		FModel fModel = new AtoF_Translation().translateFModel(ar, FrancaFactory.eINSTANCE.createFModel());

		assertEquals(FBasicTypeId.UINT8, ((FArrayType) types(fModel).get("Buffer")).getElementType().getPredefined());
	}

	/**
	 * A sub-element whose type is given by one conditional variant referring to the implementation
	 * type.
	 */
	private static ImplementationDataTypeElement element(String name, String category, ImplementationDataType type) {
		SwDataDefPropsConditional conditional = AR.createSwDataDefPropsConditional();
		conditional.setImplementationDataType(type);
		SwDataDefProps props = AR.createSwDataDefProps();
		props.getSwDataDefPropsVariants().add(conditional);
		ImplementationDataTypeElement element = AR.createImplementationDataTypeElement();
		element.setShortName(name);
		element.setCategory(category);
		element.setSwDataDefProps(props);
		return element;
	}

	/**
	 * A TEXTTABLE compu method on the internal-to-physical side, holding the scales in the order
	 * given, wrapped in one conditional variant.
	 */
	private static SwDataDefProps textTable(CompuScale... scales) {
		CompuScales compuScales = AR.createCompuScales();
		for (CompuScale scale : scales) {
			compuScales.getCompuScales().add(scale);
		}
		Compu compu = AR.createCompu();
		compu.setCompuContent(compuScales);
		CompuMethod method = AR.createCompuMethod();
		method.setCategory("TEXTTABLE");
		method.setCompuInternalToPhys(compu);
		SwDataDefPropsConditional conditional = AR.createSwDataDefPropsConditional();
		conditional.setCompuMethod(method);
		SwDataDefProps props = AR.createSwDataDefProps();
		props.getSwDataDefPropsVariants().add(conditional);
		return props;
	}

	/**
	 * The lower limit is always set; the upper limit is set only when a value is given, so null
	 * yields an open scale.
	 */
	private static CompuScale scale(String text, String lower, String upper) {
		CompuScale scale = AR.createCompuScale();
		scale.setLowerLimit(limit(lower));
		if (upper != null) {
			// For LOW this is "0" again; equal limits make a single-value scale, not a range.
			scale.setUpperLimit(limit(upper));
		}
		CompuConstTextContent content = AR.createCompuConstTextContent();
		content.setVt(text);
		CompuConst compuConst = AR.createCompuConst();
		compuConst.setCompuConstContentType(content);
		CompuScaleConstantContents contents = AR.createCompuScaleConstantContents();
		contents.setCompuConst(compuConst);
		scale.setCompuScaleContents(contents);
		return scale;
	}

	private static LimitValueVariationPoint limit(String value) {
		LimitValueVariationPoint limit = AR.createLimitValueVariationPoint();
		// The limit is stored as text, the same form the scales' comparisons in the translation
		// have to read.
		limit.gSetValue(value);
		return limit;
	}

	private static Map<String, FType> types(FModel fModel) {
		Map<String, FType> types = new HashMap<String, FType>();
		for (FTypeCollection collection : fModel.getTypeCollections()) {
			for (FType type : collection.getTypes()) {
				// On duplicate names the type found later replaces the earlier one.
				types.put(type.getName(), type);
			}
		}
		return types;
	}

	private static FInterface fInterface(FModel fModel, String name) {
		for (FInterface fInterface : fModel.getInterfaces()) {
			if (fInterface.getName().equals(name)) {
				return fInterface;
			}
		}
		// Fails the test with the missing name instead of returning null and causing a later
		// NullPointerException.
		throw new AssertionError("no interface " + name);
	}

	/** an interface's members with their flags, arguments, argument types and errors */
	private static String describe(FInterface fInterface) {
		StringBuilder text = new StringBuilder();
		for (FAttribute a : fInterface.getAttributes()) {
			// The fields are appended without separators. For example, an attribute speed that is
			// readonly, allows subscriptions, is not an array and is typed uint8 gives
			// "speedtruefalsefalseuint8;".
			text.append(a.getName()).append(a.isReadonly()).append(a.isNoSubscriptions()).append(a.isArray()).append(type(a)).append(';');
		}
		for (FMethod m : fInterface.getMethods()) {
			// A method without errors adds nothing, so it is still distinguished from one with an
			// empty error enumeration only by what follows.
			text.append(m.getName()).append(m.isFireAndForget()).append(arguments(m.getInArgs())).append(arguments(m.getOutArgs()))
				.append(m.getErrors() == null ? "" : errors(m.getErrors().getEnumerators())).append(';');
		}
		for (FBroadcast b : fInterface.getBroadcasts()) {
			text.append(b.getName()).append(arguments(b.getOutArgs())).append(';');
		}
		return text.toString();
	}

	private static String arguments(Iterable<FArgument> arguments) {
		StringBuilder text = new StringBuilder("(");
		for (FArgument argument : arguments) {
			text.append(type(argument)).append(' ').append(argument.getName()).append(' ');
		}
		return text.append(')').toString();
	}

	private static String errors(Iterable<FEnumerator> errors) {
		StringBuilder text = new StringBuilder();
		for (FEnumerator error : errors) {
			// Error values are cast to integer constants; any other constant kind makes the
			// comparison throw instead of fail.
			text.append(error.getName()).append('=').append(((FIntegerConstant) error.getValue()).getVal()).append(' ');
		}
		return text.toString();
	}

	private static String type(FTypedElement element) {
		FTypeRef type = element.getType();
		// The derived type's name when one is set, otherwise the basic type's name, such as
		// "UInt8".
		return type.getDerived() == null ? type.getPredefined().getName() : type.getDerived().getName();
	}

	private static String names(Iterable<? extends EObject> elements) {
		StringBuilder names = new StringBuilder();
		for (EObject element : elements) {
			// The name is read reflectively, so this works for any model object with a "name"
			// feature. No elements gives "[]".
			names.append(names.length() == 0 ? "" : ", ").append(element.eGet(element.eClass().getEStructuralFeature("name")));
		}
		return "[" + names + "]";
	}
}
