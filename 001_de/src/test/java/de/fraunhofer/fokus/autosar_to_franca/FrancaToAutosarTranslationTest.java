/*
 * Runs the Franca to AUTOSAR translation end to end and checks the AUTOSAR model it produces. Two
 * tests translate whole connectors through convertFtoA and load the written .arxml back from
 * target/. Two others pass a loaded .fidl straight to FtoA_Translation.translateModel through
 * translate. One expects the URI overload to refuse to run outside Eclipse. All of them walk the
 * result with find and names, which match elements by short name, so the assertions check short
 * names, order and object identity.
 */
package de.fraunhofer.fokus.autosar_to_franca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.commonstructure.implementationdatatypes.ArraySizeSemanticsEnum;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.genericstructure.generaltemplateclasses.primitivetypes.ArgumentDirectionEnum;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;
import autosar40.swcomponent.datatype.datatypes.ApplicationArrayDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationPrimitiveDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationRecordDataType;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.ClientServerOperation;
import autosar40.swcomponent.portinterface.SenderReceiverInterface;
import autosar40.util.Autosar40Factory;

import de.fraunhofer.fokus.franca_to_autosar.FrancaToAutosarTranslation;
import de.fraunhofer.fokus.franca_to_autosar.FtoA_ApplicationTypeTranslation;
import de.fraunhofer.fokus.franca_to_autosar.FtoA_Translation;
import de.fraunhofer.fokus.francautosar.ModelAccess;
import de.fraunhofer.fokus.francautosar.connector.ConnectorFactory;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FMethod;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FType;
import org.franca.core.franca.FrancaFactory;
import org.junit.Test;

/**
 * Franca to AUTOSAR (FrancaToAutosarTranslation.convertFtoA) on the example connector and models
 * in example/. The special data is read back with AtoF_Translation's readers, hence this package.
 */
public class FrancaToAutosarTranslationTest {

	@Test
	public void convertFtoAWritesTypesInterfacesAndSpecialData() {
		// Writes target/example/Example.arxml, which is then loaded through a fresh AUTOSAR
		// resource set, so the assertions see the model as it was saved.
		FrancaToAutosarTranslation.convertFtoA("example/example.fcon", new ResourceSetImpl());
		ARPackage root = find(load("target/example/Example.arxml").getArPackages(), "example_Conn");
		ARPackage appTypes = find(find(root.getArPackages(), "ApplicationDataTypes").getArPackages(), "Types");
		ARPackage implTypes = find(find(root.getArPackages(), "ImplementationDataTypes").getArPackages(), "Types");
		// The implementation type package points back at the application type package through a
		// special data reference. assertSame needs the resolved reference to be the very object
		// found by short name, so it must resolve within the loaded file.
		assertSame(appTypes, AtoF_Translation.getFrancaSpecialDataReference(implTypes, "application_type_package"));

		// enumeration: TEXTTABLE scales valued from the Franca expressions
		ApplicationPrimitiveDataType mode = (ApplicationPrimitiveDataType) find(appTypes.getElements(), "Mode");
		// Index 1 is the second scale, the one holding enumerator ON, and its lower limit 1 is its
		// Franca value.
		CompuScale on = ((CompuScales) mode.getSwDataDefProps().getSwDataDefPropsVariants().get(0).getCompuMethod()
				.getCompuInternalToPhys().getCompuContent()).getCompuScales().get(1);
		assertEquals("1", on.getLowerLimit().gGetValue());
		assertEquals("ON", ((CompuConstTextContent) ((CompuScaleConstantContents) on.getCompuScaleContents())
				.getCompuConst().getCompuConstContentType()).getVt());
		// array: fixed length from the .fdepl
		ApplicationArrayDataType bytes = (ApplicationArrayDataType) find(appTypes.getElements(), "Bytes");
		assertEquals(ArraySizeSemanticsEnum.FIXED_SIZE, bytes.getElement().getArraySizeSemantics());
		assertEquals("8", bytes.getElement().getMaxNumberOfElements().getMixedText());
		assertEquals("uint8", bytes.getElement().getType().getShortName());
		// their implementation types, as AtoF_ImplementationTypeTranslation reads them back
		ImplementationDataType implMode = (ImplementationDataType) find(implTypes.getElements(), "Mode");
		// An enumeration's implementation type has category VALUE, and each scale has equal lower
		// and upper limits (1..1 for ON), so each value maps to exactly one text.
		assertEquals("VALUE", implMode.getCategory());
		CompuScale implOn = ((CompuScales) implMode.getSwDataDefProps().getSwDataDefPropsVariants().get(0).getCompuMethod()
				.getCompuInternalToPhys().getCompuContent()).getCompuScales().get(1);
		assertEquals("1", implOn.getLowerLimit().gGetValue());
		assertEquals("1", implOn.getUpperLimit().gGetValue());
		assertEquals("ON", ((CompuConstTextContent) ((CompuScaleConstantContents) implOn.getCompuScaleContents())
				.getCompuConst().getCompuConstContentType()).getVt());
		ImplementationDataType implBytes = (ImplementationDataType) find(implTypes.getElements(), "Bytes");
		// A fixed array keeps category ARRAY with its size on the first sub-element, unlike the
		// variable-size array in the import test, which becomes a STRUCTURE.
		assertEquals("ARRAY", implBytes.getCategory());
		assertEquals(ArraySizeSemanticsEnum.FIXED_SIZE, implBytes.getSubElements().get(0).getArraySizeSemantics());
		assertEquals("8", implBytes.getSubElements().get(0).getArraySize().getMixedText());
		// a typedef has only an implementation type, so a struct using it has only one too
		ImplementationDataType id = (ImplementationDataType) find(implTypes.getElements(), "Id");
		// A typedef becomes a TYPE_REFERENCE whose data definition points at the aliased
		// implementation type, here uint32.
		assertEquals("TYPE_REFERENCE", id.getCategory());
		assertEquals("uint32", id.getSwDataDefProps().getSwDataDefPropsVariants().get(0).getImplementationDataType().getShortName());
		// find returns null when no element has the name, so this asserts that Sample has no
		// application type at all.
		assertNull(find(appTypes.getElements(), "Sample"));
		ImplementationDataType sample = (ImplementationDataType) find(implTypes.getElements(), "Sample");
		// names keeps list order, so the struct's fields must come out in this exact order.
		assertEquals(Arrays.asList("id", "mode", "data", "label"), names(sample.getSubElements()));

		ARPackage interfaces = find(root.getArPackages(), "PortInterfaces");
		ClientServerInterface operations = (ClientServerInterface) find(interfaces.getElements(), "prov_operations_Sensor");
		// The empty special data value under this key is what marks the client-server interface as
		// the operations interface.
		assertEquals("", AtoF_Translation.getFrancaSpecialData(operations, "Franca_Prov_Operations_Interface"));
		// The method read comes first, then the accessors generated for attributes current and
		// mode; only mode has a setter here.
		assertEquals(Arrays.asList("read", "get_current", "get_mode", "set_mode"), names(operations.getOperations()));
		ClientServerOperation read = find(operations.getOperations(), "read");
		assertEquals(ArgumentDirectionEnum.IN, read.getArguments().get(0).getDirection());
		// Arguments keep their direction and order, and their types are the same implementation
		// type objects found above, Id and Sample.
		assertSame(id, read.getArguments().get(0).getType());
		assertEquals(ArgumentDirectionEnum.OUT, read.getArguments().get(1).getDirection());
		assertSame(sample, read.getArguments().get(1).getType());
		// Errors keep their enumeration order. NOT_FOUND is second yet carries error code 3, so
		// codes are not positions.
		assertEquals(Arrays.asList("OK", "NOT_FOUND"), names(read.getPossibleErrors()));
		assertEquals(Integer.valueOf(3), read.getPossibleErrors().get(1).getErrorCode());
		// The setter operation records, in special data, the name of the attribute it writes.
		assertEquals("mode", AtoF_Translation.getFrancaSpecialData(find(operations.getOperations(), "set_mode"), "setter"));

		SenderReceiverInterface provided = (SenderReceiverInterface) find(interfaces.getElements(), "prov_dataElements_Sensor");
		// Notifications and broadcasts go to a separate sender-receiver interface, which
		// references its operations interface under the same key used as the marker above.
		assertSame(operations, AtoF_Translation.getFrancaSpecialDataReference(provided, "Franca_Prov_Operations_Interface"));
		// Attribute notifications come before broadcasts, and each data element name is prefixed
		// with the kind of element it comes from.
		assertEquals(Arrays.asList("notifyChanged_current", "notifyChanged_mode", "broadcast_changed"), names(provided.getDataElements()));
		assertEquals("current", AtoF_Translation.getFrancaSpecialData(provided.getDataElements().get(0), "notification"));
		AutosarDataType changed = find(provided.getDataElements(), "broadcast_changed").getType();
		// A broadcast's arguments are bundled into a struct made by the translation and marked as
		// such in special data.
		assertNotNull(AtoF_Translation.getFrancaSpecialData(changed, "Franca_Generated_Struct"));
		SenderReceiverInterface required = (SenderReceiverInterface) find(interfaces.getElements(), "req_dataElements_Sensor");
		// The fire-and-forget method reset becomes a data element of the req_ interface instead of
		// an operation.
		assertNotNull(AtoF_Translation.getFrancaSpecialData(find(required.getDataElements(), "reset"), "Franca_Fire-And-Forget_Method"));
	}

	/**
	 * A connector with an AUTOSAR import, whose .fidl (imported/Arrays.fidl) has no .fdepl: the
	 * translation is added to the imported model, arrays are of variable size, a struct referring to
	 * a later type is left out, and an interface with a broadcast only saves with the operations
	 * interface its data elements reference.
	 */
	@Test
	public void convertFtoAAddsToTheImportedAutosarModel() throws IOException {
		// Works in target/imported so the base model, the connector and the output sit side by
		// side; mkdirs leaves an existing directory as it is.
		File dir = new File("target/imported");
		dir.mkdirs();
		AUTOSAR existing = Autosar40Factory.eINSTANCE.createAUTOSAR();
		ARPackage existingPackage = Autosar40Factory.eINSTANCE.createARPackage();
		existingPackage.setShortName("Existing");
		existing.getArPackages().add(existingPackage);
		// The base model, with its one package Existing, is saved first so the connector's autosar
		// import has a file to read.
		Resource base = new AutosarResourceSetImpl().createResource(URI.createFileURI(new File(dir, "base.arxml").getAbsolutePath()));
		base.getContents().add(existing);
		base.save(null);
		File connector = new File(dir, "imported.fcon");
		// The .fidl path is absolute because the connector lies under target/, away from the test
		// resources. base.arxml and out.arxml are bare names, and the output found at
		// target/imported/out.arxml shows they resolve beside the connector.
		Files.write(connector.toPath(), ("connector imported.Conn {\n import \"" + new File("src/test/resources/imported/Arrays.fidl").getAbsolutePath()
				+ "\"\n autosar \"base.arxml\"\n autosarExport \"out.arxml\"\n}\n").getBytes(StandardCharsets.UTF_8));

		FrancaToAutosarTranslation.convertFtoA(connector.getPath(), new ResourceSetImpl());
		AUTOSAR autosar = load("target/imported/out.arxml");
		// Existing stays first, and the translation is appended as a new top package named from
		// connector imported.Conn with the dot turned into an underscore.
		assertEquals(Arrays.asList("Existing", "imported_Conn"), names(autosar.getArPackages()));
		// Index 1 is the translated package, and the types of Arrays.fidl go into a subpackage
		// named Arrays.
		ARPackage implTypes = find(find(autosar.getArPackages().get(1).getArPackages(), "ImplementationDataTypes").getArPackages(), "Arrays");
		ImplementationDataType words = (ImplementationDataType) find(implTypes.getElements(), "Words");
		// Without a .fdepl the array has variable size. It is wrapped in a STRUCTURE marked
		// Franca_Variable_Size_Array, whose first sub-element is the ARRAY.
		assertEquals("STRUCTURE", words.getCategory());
		assertNotNull(AtoF_Translation.getFrancaSpecialData(words, "Franca_Variable_Size_Array"));
		assertEquals("ARRAY", words.getSubElements().get(0).getCategory());
		// a struct whose field type is declared after it is left out, and nothing refers to it
		assertEquals(Arrays.asList("Words", "Later"), names(implTypes.getElements()));
		// an interface with a broadcast only: its data elements reference the operations interface
		ARPackage interfaces = find(autosar.getArPackages().get(1).getArPackages(), "PortInterfaces");
		// The operations interface is written and listed before the data elements interface, even
		// though Events has only a broadcast.
		assertEquals(Arrays.asList("prov_operations_Events", "prov_dataElements_Events"), names(interfaces.getElements()));
	}

	/**
	 * ftoa/Enumerations.fidl: enumerators without values get their position among the scales, own
	 * ones first, then those of the base chain. Application types translated one by one, as
	 * FtoA_DataTypeTranslation does: a struct's field of a later type is typed once that type is
	 * placed.
	 */
	@Test
	public void convertFtoAEnumeratorsWithoutValuesAndFieldsOfLaterTypes() {
		// The model is loaded directly, without a connector; translate then runs translateModel
		// into a fresh model.
		FModel source = ModelAccess.getInstance().loadFModel(new File("src/test/resources/ftoa/Enumerations.fidl").getAbsolutePath());
		ARPackage appTypes = find(find(translate(source).getArPackages(), "ApplicationDataTypes").getArPackages(), "Types");
		ApplicationPrimitiveDataType level = (ApplicationPrimitiveDataType) find(appTypes.getElements(), "Level");
		List<String> limits = new ArrayList<String>();
		for (CompuScale scale : ((CompuScales) level.getSwDataDefProps().getSwDataDefPropsVariants().get(0).getCompuMethod()
				.getCompuInternalToPhys().getCompuContent()).getCompuScales()) {
			limits.add(scale.getLowerLimit().gGetValue() + ".." + scale.getUpperLimit().gGetValue());
		}
		// Each scale holds a single value, so the lower and upper limits are equal, and three
		// valueless enumerators get the values 0, 1 and 2.
		assertEquals(Arrays.asList("0..0", "1..1", "2..2"), limits);

		// Indexes follow declaration order in the first type collection: 0 is the record whose
		// first field has type Level, 3 is Level, and 4 is a type after it.
		EList<FType> types = source.getTypeCollections().get(0).getTypes();
		ARPackage placed = Autosar40Factory.eINSTANCE.createARPackage();
		// The shared singleton is initialised before the calls below, which rely on what it keeps
		// from one call to the next.
		FtoA_ApplicationTypeTranslation.INSTANCE.init();
		// Translated while Level is not yet in placed, so the record's first field cannot be typed
		// yet.
		ApplicationRecordDataType pair = (ApplicationRecordDataType) FtoA_ApplicationTypeTranslation.INSTANCE.translateToApplicationType(types.get(0), null, placed);
		ApplicationDataType levelType = FtoA_ApplicationTypeTranslation.INSTANCE.translateToApplicationType(types.get(3), null, placed);
		// Placing the type in the package is the caller's step, done here as
		// FtoA_DataTypeTranslation would.
		placed.getElements().add(levelType);
		// The next translation after Level is placed is what types the record's pending field, as
		// the assertSame below shows.
		FtoA_ApplicationTypeTranslation.INSTANCE.translateToApplicationType(types.get(4), null, placed);
		assertSame(levelType, pair.getElements().get(0).getType());
	}

	/**
	 * ftoa/Enumerations.fidl: two methods with the same error enumeration share its errors. Inline
	 * errors that one of them declares besides it (set here; a .fidl declares only one of the two)
	 * are its own, and both enumerations are left as they are.
	 */
	@Test
	public void convertFtoASharesTheErrorsOfAnErrorEnumeration() {
		FModel source = ModelAccess.getInstance().loadFModel(new File("src/test/resources/ftoa/Enumerations.fidl").getAbsolutePath());
		FMethod start = source.getInterfaces().get(0).getMethods().get(0);
		FEnumerationType inline = FrancaFactory.eINSTANCE.createFEnumerationType();
		FEnumerator busy = FrancaFactory.eINSTANCE.createFEnumerator();
		busy.setName("BUSY");
		// The inline errors built here hold one enumerator, BUSY, next to the error enumeration
		// that start already declares.
		inline.getEnumerators().add(busy);
		start.setErrors(inline);

		ARPackage interfaces = find(translate(source).getArPackages(), "PortInterfaces");
		ClientServerInterface control = (ClientServerInterface) find(interfaces.getElements(), "prov_operations_Control");
		// The interface's possible errors are the union: OK and FAILED from the shared enumeration
		// once, then BUSY.
		assertEquals(Arrays.asList("OK", "FAILED", "BUSY"), names(control.getPossibleErrors()));
		// start gets all three errors; stop gets only the two from the shared enumeration, which
		// are the first two entries of the interface list.
		assertEquals(control.getPossibleErrors(), find(control.getOperations(), "start").getPossibleErrors());
		assertEquals(control.getPossibleErrors().subList(0, 2), find(control.getOperations(), "stop").getPossibleErrors());
		// The Franca model is unchanged: the error enumeration still has its two enumerators, and
		// BUSY is still contained in the inline enumeration.
		assertEquals(2, start.getErrorEnum().getEnumerators().size());
		assertSame(inline, busy.eContainer());
	}

	/**
	 * Called with null arguments under plain JUnit, outside Eclipse, the URI overload must throw
	 * IllegalStateException.
	 */
	@Test(expected = IllegalStateException.class)
	public void eclipseVariantRefusesToRunStandalone() {
		FrancaToAutosarTranslation.convertFtoA(URI.createFileURI(new File("example/example.fcon").getAbsolutePath()),
				new ResourceSetImpl(), null, null, System.out);
	}

	/** translateModel, as convertFtoA runs it, into a new AUTOSAR model; its package */
	private static ARPackage translate(FModel source) {
		// The connector supplies only a name, ftoa.test, to the translation.
		FrancaConnector connector = ConnectorFactory.eINSTANCE.createFrancaConnector();
		connector.setName("ftoa.test");
		AUTOSAR autosar = Autosar40Factory.eINSTANCE.createAUTOSAR();
		new FtoA_Translation().translateModel(source, null, autosar, connector);
		// The model starts empty, so the translation's package is at index 0.
		return autosar.getArPackages().get(0);
	}

	private static AUTOSAR load(String path) {
		// Each load uses a new resource set, so references are resolved within the file just read.
		// The root object must be AUTOSAR, or the cast fails.
		return (AUTOSAR) new AutosarResourceSetImpl().getResource(URI.createFileURI(new File(path).getAbsolutePath()), true)
				.getContents().get(0);
	}

	/**
	 * Linear search by short name that returns the first match, or null when none matches, which
	 * callers use to assert absence.
	 */
	private static <T extends Referrable> T find(List<T> elements, String shortName) {
		for (T element : elements) {
			if (shortName.equals(element.getShortName())) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Short names in list order; comparing them as lists makes order part of each assertion.
	 */
	private static List<String> names(List<? extends Referrable> elements) {
		List<String> names = new ArrayList<String>();
		for (Referrable element : elements) {
			names.add(element.getShortName());
		}
		return names;
	}
}
