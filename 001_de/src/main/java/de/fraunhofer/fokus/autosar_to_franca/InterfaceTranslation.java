package de.fraunhofer.fokus.autosar_to_franca;

import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataTypeElement;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.arpackage.PackageableElement;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Identifiable;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.genericstructure.generaltemplateclasses.primitivetypes.ArgumentDirectionEnum;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationRecordElement;
import autosar40.swcomponent.datatype.dataprototypes.VariableDataPrototype;
import autosar40.swcomponent.datatype.datatypes.ApplicationArrayDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationRecordDataType;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;
import autosar40.swcomponent.portinterface.ApplicationError;
import autosar40.swcomponent.portinterface.ArgumentDataPrototype;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.ClientServerOperation;
import autosar40.swcomponent.portinterface.SenderReceiverInterface;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.franca.core.franca.FArgument;
import org.franca.core.franca.FAttribute;
import org.franca.core.franca.FBroadcast;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FIntegerConstant;
import org.franca.core.franca.FInterface;
import org.franca.core.franca.FMethod;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FTypeRef;

/**
 * This class contains rules to translate AUTOSAR ClientServerInterfaces and
 * SenderReceiverInterfaces back to Franca FInterfaces. It reads the special data
 * that franca_to_autosar.InterfaceTranslation writes: the three AUTOSAR interfaces
 * of one Franca interface are joined again, getter, setter and notification
 * elements become attributes, broadcast and fire-and-forget data elements become
 * broadcasts and methods. AUTOSAR interfaces without Franca special data become
 * interfaces of their own: their operations become methods and their data elements
 * readonly attributes.
 * 
 * Singleton.
 */
public class InterfaceTranslation extends CommonDeclarations
{
	private int createdInterfaces = 0;
	private int createdAttributes = 0;
	private int createdMethods = 0;
	private int createdBroadcasts = 0;

	public static final InterfaceTranslation INSTANCE = new InterfaceTranslation();

	/** The Franca interface created for each AUTOSAR interface that has been translated */
	private Map<PackageableElement, FInterface> interfaceMap;

	/** The model that receives the created interfaces */
	private FModel fModel;

	private InterfaceTranslation()
	{
		init();
	}

	/**
	 * Resets the counters and forgets the interfaces translated so far.
	 * This needs to be called before translating interfaces.
	 */
	public void init()
	{
		createdInterfaces = 0;
		createdAttributes = 0;
		createdMethods = 0;
		createdBroadcasts = 0;
		interfaceMap = new HashMap<PackageableElement, FInterface>();
	}

	/**
	 * Translates the port interfaces of a package and of its sub-packages and adds
	 * the created FInterfaces to fModel. The data types must have been translated before
	 * by AtoF_DataTypeTranslation.
	 * 
	 * @param arPackage package to search for interfaces
	 * @param fModel model that receives the created interfaces
	 */
	public void translateInterfaces(ARPackage arPackage, FModel fModel)
	{
		this.fModel = fModel;
		for (PackageableElement element : arPackage.getElements()) {
			if (element instanceof ClientServerInterface) {
				getFInterface((ClientServerInterface)element);
			}
			if (element instanceof SenderReceiverInterface) {
				translateDataElements((SenderReceiverInterface)element);
			}
		}
		for (ARPackage subPackage : arPackage.getArPackages()) {
			translateInterfaces(subPackage, fModel);
		}
	}

	/**
	 * Returns the FInterface of a ClientServerInterface, translating it on first use. Base
	 * interfaces and interfaces referenced by SenderReceiverInterfaces are thus translated
	 * whatever their place in the packages.
	 */
	private FInterface getFInterface(ClientServerInterface csInterface)
	{
		FInterface fInterface = interfaceMap.get(csInterface);
		if (Objects.equal(fInterface, null)) {
			fInterface = createFInterface(csInterface);
			Referrable base = AtoF_Translation.getFrancaSpecialDataReference(csInterface, "base");
			if (base instanceof ClientServerInterface) {
				fInterface.setBase(getFInterface((ClientServerInterface)base));
			}
			translateOperations(csInterface, fInterface);
		}
		return fInterface;
	}

	/**
	 * Creates an FInterface named after an AUTOSAR interface without the prefix
	 * FtoA puts before it, and adds it to the model.
	 */
	private FInterface createFInterface(PackageableElement arInterface)
	{
		FInterface fInterface = fFactory.createFInterface();
		createdInterfaces++;
		fInterface.setName(arInterface.getShortName()
				.replaceFirst("^(prov_operations_|prov_dataElements_|req_dataElements_)", ""));
		fModel.getInterfaces().add(fInterface);
		interfaceMap.put(arInterface, fInterface);
		return fInterface;
	}

	/**
	 * Operations tagged "getter" become attributes, which are readonly unless the interface
	 * has a "setter" for them and have no subscriptions until a "notification" data element
	 * is found. Other operations become methods. Inherited ("derived") operations are skipped.
	 */
	private void translateOperations(ClientServerInterface csInterface, FInterface fInterface)
	{
		for (ClientServerOperation operation : csInterface.getOperations()) {
			if (!isDerived(operation)) {
				String attributeName = AtoF_Translation.getFrancaSpecialData(operation, "getter");
				if (!Objects.equal(attributeName, null)) {
					translateAttribute(operation, attributeName, csInterface, fInterface);
				}
				else if (Objects.equal(AtoF_Translation.getFrancaSpecialData(operation, "setter"), null)) {
					translateMethod(operation, fInterface);
				}
			}
		}
	}

	private void translateAttribute(ClientServerOperation getter, String attributeName,
			ClientServerInterface csInterface, FInterface fInterface)
	{
		FAttribute fAttribute = fFactory.createFAttribute();
		createdAttributes++;
		fAttribute.setName(attributeName);
		for (ArgumentDataPrototype argument : getter.getArguments()) {
			if (Objects.equal(argument.getDirection(), ArgumentDirectionEnum.OUT)) {
				AutosarDataType type = argument.getType();
				// An array attribute returns a generated array type: the attribute takes its element type.
				if (!Objects.equal(AtoF_Translation.getFrancaSpecialData(argument, "Franca_Inline_Array"), null)) {
					fAttribute.setArray(true);
					type = getElementType(type);
				}
				fAttribute.setType(getFTypeRef(type));
			}
		}
		boolean hasSetter = false;
		for (ClientServerOperation operation : csInterface.getOperations()) {
			hasSetter = hasSetter || Objects.equal(AtoF_Translation.getFrancaSpecialData(operation, "setter"), attributeName);
		}
		fAttribute.setReadonly(!hasSetter);
		fAttribute.setNoSubscriptions(true);
		fInterface.getAttributes().add(fAttribute);
	}

	private void translateMethod(ClientServerOperation operation, FInterface fInterface)
	{
		FMethod fMethod = fFactory.createFMethod();
		createdMethods++;
		fMethod.setName(operation.getShortName());
		for (ArgumentDataPrototype argument : operation.getArguments()) {
			FArgument fArgument = createFArgument(argument.getShortName(), argument.getType());
			if (Objects.equal(argument.getDirection(), ArgumentDirectionEnum.IN)) {
				fMethod.getInArgs().add(fArgument);
			} else {
				fMethod.getOutArgs().add(fArgument);
			}
		}
		// The possible errors become the method's inline error enumeration.
		EList<ApplicationError> possibleErrors = operation.getPossibleErrors();
		if (!possibleErrors.isEmpty()) {
			FEnumerationType errors = fFactory.createFEnumerationType();
			for (ApplicationError error : possibleErrors) {
				FEnumerator fEnumerator = fFactory.createFEnumerator();
				fEnumerator.setName(error.getShortName());
				if (!Objects.equal(error.getErrorCode(), null)) {
					FIntegerConstant value = fFactory.createFIntegerConstant();
					value.setVal(BigInteger.valueOf(error.getErrorCode()));
					fEnumerator.setValue(value);
				}
				errors.getEnumerators().add(fEnumerator);
			}
			fMethod.setErrors(errors);
		}
		fInterface.getMethods().add(fMethod);
	}

	/**
	 * Translates the data elements of a SenderReceiverInterface into the FInterface of the
	 * ClientServerInterface it references; an interface without that reference gets an
	 * FInterface of its own.
	 */
	private void translateDataElements(SenderReceiverInterface srInterface)
	{
		Referrable operations = AtoF_Translation.getFrancaSpecialDataReference(srInterface, "Franca_Prov_Operations_Interface");
		FInterface fInterface = (operations instanceof ClientServerInterface)
				? getFInterface((ClientServerInterface)operations) : createFInterface(srInterface);
		for (VariableDataPrototype dataElement : srInterface.getDataElements()) {
			if (!isDerived(dataElement)) {
				translateDataElement(dataElement, srInterface, fInterface);
			}
		}
	}

	private void translateDataElement(VariableDataPrototype dataElement, SenderReceiverInterface srInterface,
			FInterface fInterface)
	{
		String notification = AtoF_Translation.getFrancaSpecialData(dataElement, "notification");
		if (!Objects.equal(notification, null)) {
			for (FAttribute fAttribute : fInterface.getAttributes()) {
				if (Objects.equal(fAttribute.getName(), notification)) {
					fAttribute.setNoSubscriptions(false);
				}
			}
		}
		else if (!Objects.equal(AtoF_Translation.getFrancaSpecialData(dataElement, "Franca_Broadcast"), null)) {
			// FtoA tags inherited broadcasts "derived"; one without the tag is found in the base interface.
			if (!isInheritedDataElement(srInterface, dataElement.getShortName())) {
				FBroadcast fBroadcast = fFactory.createFBroadcast();
				createdBroadcasts++;
				fBroadcast.setName(dataElement.getShortName().replaceFirst("^broadcast_", ""));
				addArguments(dataElement.getType(), fBroadcast.getOutArgs());
				fInterface.getBroadcasts().add(fBroadcast);
			}
		}
		else if (!Objects.equal(AtoF_Translation.getFrancaSpecialData(dataElement, "Franca_Fire-And-Forget_Method"), null)) {
			FMethod fMethod = fFactory.createFMethod();
			createdMethods++;
			fMethod.setName(dataElement.getShortName());
			fMethod.setFireAndForget(true);
			addArguments(dataElement.getType(), fMethod.getInArgs());
			fInterface.getMethods().add(fMethod);
		}
		else {
			// a plain AUTOSAR data element: a value the interface provides
			FAttribute fAttribute = fFactory.createFAttribute();
			createdAttributes++;
			fAttribute.setName(dataElement.getShortName());
			fAttribute.setType(getFTypeRef(dataElement.getType()));
			fAttribute.setReadonly(true);
			fInterface.getAttributes().add(fAttribute);
		}
	}

	/**
	 * @return true if an interface reached through the "base" references of srInterface holds
	 * 		   a data element with the given name
	 */
	private boolean isInheritedDataElement(SenderReceiverInterface srInterface, String name)
	{
		Referrable base = AtoF_Translation.getFrancaSpecialDataReference(srInterface, "base");
		if (!(base instanceof SenderReceiverInterface)) {
			return false;
		}
		for (VariableDataPrototype dataElement : ((SenderReceiverInterface)base).getDataElements()) {
			if (Objects.equal(dataElement.getShortName(), name)) {
				return true;
			}
		}
		return isInheritedDataElement((SenderReceiverInterface)base, name);
	}

	/**
	 * Adds one argument per element of the struct type FtoA generated
	 * ("Franca_Generated_Struct") around the arguments of a broadcast or a fire-and-forget
	 * method. The struct is a record type or, if that could not be completed, an
	 * implementation type.
	 */
	private void addArguments(AutosarDataType structType, EList<FArgument> arguments)
	{
		if (structType instanceof ApplicationRecordDataType) {
			for (ApplicationRecordElement element : ((ApplicationRecordDataType)structType).getElements()) {
				arguments.add(createFArgument(element.getShortName(), element.getType()));
			}
		}
		if (structType instanceof ImplementationDataType) {
			for (ImplementationDataTypeElement element : ((ImplementationDataType)structType).getSubElements()) {
				arguments.add(createFArgument(element.getShortName(), getImplementationType(element)));
			}
		}
	}

	/**
	 * @return the element type of an array type generated by FtoA for an array attribute
	 */
	private AutosarDataType getElementType(AutosarDataType arrayType)
	{
		if (arrayType instanceof ApplicationArrayDataType) {
			return ((ApplicationArrayDataType)arrayType).getElement().getType();
		}
		if (arrayType instanceof ImplementationDataType) {
			for (ImplementationDataTypeElement element : ((ImplementationDataType)arrayType).getSubElements()) {
				return getImplementationType(element);
			}
		}
		return null;
	}

	/**
	 * @return the implementation type an implementation type element refers to, or null
	 */
	private ImplementationDataType getImplementationType(ImplementationDataTypeElement element)
	{
		ImplementationDataType type = null;
		if (!Objects.equal(element.getSwDataDefProps(), null)) {
			for (SwDataDefPropsConditional props : element.getSwDataDefProps().getSwDataDefPropsVariants()) {
				if (!Objects.equal(props.getImplementationDataType(), null)) {
					type = props.getImplementationDataType();
				}
			}
		}
		return type;
	}

	private FArgument createFArgument(String name, AutosarDataType type)
	{
		FArgument fArgument = fFactory.createFArgument();
		fArgument.setName(name);
		fArgument.setType(getFTypeRef(type));
		return fArgument;
	}

	/**
	 * @return a reference to the Franca type of an AUTOSAR type; an untyped element gets null
	 */
	private FTypeRef getFTypeRef(AutosarDataType type)
	{
		return Objects.equal(type, null) ? null : AtoF_DataTypeTranslation.INSTANCE.getFTypeRef(type);
	}

	private boolean isDerived(Identifiable element)
	{
		return !Objects.equal(AtoF_Translation.getFrancaSpecialData(element, "derived"), null);
	}

	/** Number of FInterfaces created since the last init */
	public int getCreatedInterfaces() {
		return createdInterfaces;
	}

	public int getCreatedAttributes() {
		return createdAttributes;
	}

	/** Fire-and-forget methods included */
	public int getCreatedMethods() {
		return createdMethods;
	}

	public int getCreatedBroadcasts() {
		return createdBroadcasts;
	}

}
