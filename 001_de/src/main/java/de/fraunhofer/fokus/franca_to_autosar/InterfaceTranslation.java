package de.fraunhofer.fokus.franca_to_autosar;

import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.arpackage.PackageableElement;
import autosar40.genericstructure.generaltemplateclasses.primitivetypes.ArgumentDirectionEnum;
import autosar40.swcomponent.datatype.dataprototypes.VariableDataPrototype;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;
import autosar40.swcomponent.portinterface.ApplicationError;
import autosar40.swcomponent.portinterface.ArgumentDataPrototype;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.ClientServerOperation;
import autosar40.swcomponent.portinterface.SenderReceiverInterface;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.franca.core.franca.FArgument;
import org.franca.core.franca.FAttribute;
import org.franca.core.franca.FBroadcast;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FExpression;
import org.franca.core.franca.FInterface;
import org.franca.core.franca.FMethod;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FTypeRef;
import org.franca.core.utils.ExpressionEvaluator;

/**
 * This class contains rules to translate all Franca FInterfaces
 * to Autosar ClientServerInterfaces and SenderReceiverInterfaces.
 * 
 */
public class InterfaceTranslation extends CommonDeclarations
{
	/**
	 * Grows by three for every FInterface, one per created interface, whether or not it is added
	 * to the package; two FInterfaces give 6.
	 */
	private int createdInterfaces = 0;
	/**
	 * Created when the class loads; the constructor's init call resets the counter and the three
	 * maps.
	 */
	public static final InterfaceTranslation INSTANCE = new InterfaceTranslation();
	
	private Map<String, ClientServerInterface> provOperationsInterfaceMap;
	private Map<String, SenderReceiverInterface> provDataElementsInterfaceMap;
	private Map<String, SenderReceiverInterface> reqDataElementsInterfaceMap;
	

	private InterfaceTranslation()
	{
		init();
	}
	
	/**
	 * Initialize the singleton instance.
	 * This needs to be called before translating Interfaces.
	 */
	public Map<String, SenderReceiverInterface> init()
	{
		// Calling init again discards every mapping from earlier translate calls, so base lookups
		// for interfaces translated before the reset return null. The returned map is the live
		// required data elements map, not a copy.
		Map<String, SenderReceiverInterface> resultSet = null;
		
		createdInterfaces = 0;
		provOperationsInterfaceMap = new HashMap<String, ClientServerInterface>();
		provDataElementsInterfaceMap = new HashMap<String, SenderReceiverInterface>();
		reqDataElementsInterfaceMap = resultSet = new HashMap<String, SenderReceiverInterface>();
		
		return resultSet;
	}
	
	/**
	 * Base interfaces should appear before their derived interfaces in getInterfaces(), or have
	 * been translated by an earlier call since init. Otherwise the base lookups below find no
	 * mapping and the "base" reference receives null.
	 */
	public void translate(FModel fModel, ARPackage packagePortInterfaces) 
	{
		EList<FInterface> interfaces = fModel.getInterfaces();
		// For an interface named Foo this creates prov_operations_Foo, prov_dataElements_Foo and
		// req_dataElements_Foo.
		for (FInterface fInterface : interfaces) {
			//ClientServerInterface
			ClientServerInterface provOperationsInterface = arFactory.createClientServerInterface();
			// Counted right away, before it is known whether the interface will be added to the
			// package.
			createdInterfaces++;
			String opName = fInterface.getName();
			String opShortName = "prov_operations_" + opName;
			provOperationsInterface.setShortName(opShortName);
			FtoA_Translation.addFrancaSpecialData(provOperationsInterface, "Franca_Prov_Operations_Interface", "");
			FInterface opBase = fInterface.getBase();
			boolean hasOpBase = !Objects.equal(opBase, null);
			// The base interface is found by name in the map, so only a base that was itself added
			// to the package can be resolved here.
			if(hasOpBase){
				FInterface opBaseInterface = fInterface.getBase();
				ClientServerInterface baseOperations = getProvOperationsInterface(opBaseInterface);
				FtoA_Translation.addFrancaSpecialReference(provOperationsInterface, "base", baseOperations);
			}
			
			// Only a needed interface is added to the package and the map. The data element
			// interfaces reference it, so it is needed whenever one of them is.
			boolean needsOperations = needsProvOperationsInterface(fInterface)
					|| needsProvDataElementsInterface(fInterface) || needsReqDataElementsInterface(fInterface);
			if(needsOperations){
				EList<PackageableElement> opElements = packagePortInterfaces.getElements();
				opElements.add(provOperationsInterface);
				String opKey = fInterface.getName();
				// Keyed by simple name only, so two FInterfaces with the same name in different
				// packages overwrite each other, and the later one wins.
				provOperationsInterfaceMap.put(opKey, provOperationsInterface);
			}
			
			//SenderReceiverInterfaces
			SenderReceiverInterface provDataElementsInterface = arFactory.createSenderReceiverInterface();
			createdInterfaces++;
			String provDataName = fInterface.getName();
			String provDataShortName = "prov_dataElements_" + provDataName;
			provDataElementsInterface.setShortName(provDataShortName);
			FtoA_Translation.addFrancaSpecialData(provDataElementsInterface, "Franca_Prov_DataElements_Interface", "");
			//add reference to provOperationsInterface
			FtoA_Translation.addFrancaSpecialReference(provDataElementsInterface, "Franca_Prov_Operations_Interface", provOperationsInterface);
			// Same base handling as for the operations interface, but resolved through the
			// provided data elements map.
			FInterface provDataBase = fInterface.getBase();
			boolean hasProvDataBase = !Objects.equal(provDataBase, null);
			if(hasProvDataBase){
				FInterface provDataBaseInterface = fInterface.getBase();
				SenderReceiverInterface baseProvData = getProvDataElementsInterface(provDataBaseInterface);
				FtoA_Translation.addFrancaSpecialReference(provDataElementsInterface, "base", baseProvData);
			}
			
			// A broadcast or a writable or subscribable attribute, either declared here or
			// inherited, puts this interface into the package.
			boolean needsProvData = needsProvDataElementsInterface(fInterface);
			if(needsProvData){
				EList<PackageableElement> provDataElements = packagePortInterfaces.getElements();
				provDataElements.add(provDataElementsInterface);
				String provDataKey = fInterface.getName(); 
				provDataElementsInterfaceMap.put(provDataKey, provDataElementsInterface);
			}
			
			SenderReceiverInterface reqDataElementsInterface = arFactory.createSenderReceiverInterface();
			createdInterfaces++;
			String reqDataName = fInterface.getName();
			String reqDataShortName = "req_dataElements_" + reqDataName;
			reqDataElementsInterface.setShortName(reqDataShortName);
			FtoA_Translation.addFrancaSpecialData(reqDataElementsInterface, "Franca_Req_DataElements_Interface", "");
			//add reference to provOperationsInterface
			FtoA_Translation.addFrancaSpecialReference(reqDataElementsInterface, "Franca_Prov_Operations_Interface", provOperationsInterface);			
			FInterface reqDataBase = fInterface.getBase();
			boolean hasReqDataBase = !Objects.equal(reqDataBase, null);
			if(hasReqDataBase){
				FInterface reqDataBaseInterface = fInterface.getBase();
				SenderReceiverInterface baseReqData = getReqDataElementsInterface(reqDataBaseInterface);
				FtoA_Translation.addFrancaSpecialReference(reqDataElementsInterface, "base", baseReqData);
			}
			
			// Only fire-and-forget methods, declared here or inherited, make this interface
			// needed.
			boolean needsReqData = needsReqDataElementsInterface(fInterface);
			if(needsReqData){
				EList<PackageableElement> reqDataElements = packagePortInterfaces.getElements();
				reqDataElements.add(reqDataElementsInterface);
				String reqDataKey = fInterface.getName(); 
				reqDataElementsInterfaceMap.put(reqDataKey, reqDataElementsInterface);
			}
			
			//translate all elements from FInterface
			translateAllMethods(fInterface, provOperationsInterface, reqDataElementsInterface, false);
			// Inherited members are copied into this interface's own AUTOSAR interfaces and
			// flagged "derived". Ancestors come first, so base members precede the interface's own
			// members. Fire-and-forget methods go to the required interface and broadcasts to the
			// provided one.
			translateAllAttributes(fInterface, provOperationsInterface, provDataElementsInterface, false);
			translateAllBroadcasts(fInterface, provDataElementsInterface, false);
		}
	}
	
	/**
	 * Returns provided operations interface mapped to a selected FInterface, 
	 * or null if there is no mapping.
	 */
	public ClientServerInterface getProvOperationsInterface(FInterface fInterface){
		// A null FInterface, for example from getBase() on a root interface, gives null rather
		// than an exception.
		boolean notNull = !Objects.equal(fInterface, null);
		if(notNull){
			String name = fInterface.getName();
			return provOperationsInterfaceMap.get(name);
		}
		return null;
	}
	
	/**
	 * Returns provided data elements interface mapped to a selected FInterface, 
	 * or null if there is no mapping.
	 */
	public SenderReceiverInterface getProvDataElementsInterface(FInterface fInterface){
		boolean notNull = !Objects.equal(fInterface, null);
		if(notNull){
			String name = fInterface.getName();
			return provDataElementsInterfaceMap.get(name);
		}
		return null;
	}
	
	/**
	 * Returns required data elements interface mapped to a selected FInterface, 
	 * or null if there is no mapping.
	 */
	public SenderReceiverInterface getReqDataElementsInterface(FInterface fInterface){
		boolean notNull = !Objects.equal(fInterface, null);
		if(notNull){
			String name = fInterface.getName();
			return reqDataElementsInterfaceMap.get(name);
		}
		return null;
	}
	
	/**
	 * Returns true if given Interface (or at least one of its parents) 
	 * has Methods or Attributes that need to be mapped to provided CS operations.
	 */
	private boolean needsProvOperationsInterface(FInterface fInterface){
		// A method that is not fire-and-forget becomes a CS operation. Any attribute at all needs
		// one too, because every attribute gets a getter.
		EList<FMethod> methods = fInterface.getMethods();
		for (FMethod fMethod : methods) {
			boolean isFireAndForget = fMethod.isFireAndForget();
			boolean notFireAndForget = !isFireAndForget;
			if(notFireAndForget){
				return true;
			}
		}
		
		EList<FAttribute> attributes = fInterface.getAttributes();
		boolean isEmpty = attributes.isEmpty();
		boolean hasAttributes = !isEmpty;
		if(hasAttributes){
			return true;
		}
		
		// The base chain must be acyclic; otherwise this recursion never terminates.
		boolean inheritsNeed = false;
		FInterface base = fInterface.getBase();
		boolean hasBase = !Objects.equal(base, null);
		if(!hasBase){
			inheritsNeed = false;
		} else{
			FInterface baseInterface = fInterface.getBase();
			inheritsNeed = needsProvOperationsInterface(baseInterface);
		}
		if(inheritsNeed){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true if given Interface (or at least one of its parents) 
	 * has Attributes that are not both readonly and without subscriptions,
	 * or Broadcasts, that need to be mapped to provided data elements.
	 */
	private boolean needsProvDataElementsInterface(FInterface fInterface){
		EList<FAttribute> attributes = fInterface.getAttributes();
		for (FAttribute fAttribute : attributes) {
			// The flag ends up true only when the attribute is both noSubscriptions and readonly,
			// and the negation below inverts it. So a readonly attribute with subscriptions, or a writable
			// one without them, still counts.
			boolean notReadonlyNotified = false;
			boolean isNoSubscriptions = fAttribute.isNoSubscriptions();
			if(!isNoSubscriptions){
				notReadonlyNotified = false;
			} else{
				boolean isReadonly = fAttribute.isReadonly();
				notReadonlyNotified = isReadonly;
			}
			notReadonlyNotified = !notReadonlyNotified;
			if(notReadonlyNotified){
				return true;
			}
		}
		
		EList<FBroadcast> broadcasts = fInterface.getBroadcasts();
		// Returns on the first element, so any broadcast at all is enough.
		for (FBroadcast fBroadcast : broadcasts) {
			return true;
		}
		
		boolean inheritsNeed = false;
		FInterface base = fInterface.getBase();
		boolean hasBase = !Objects.equal(base, null);
		if(!hasBase){
			inheritsNeed = false;
		} else{
			FInterface baseInterface = fInterface.getBase();
			inheritsNeed = needsProvDataElementsInterface(baseInterface);
		}
		if(inheritsNeed){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true if given Interface (or at least one of its parents) 
	 * has Fire-and-Forget Methods. These will need to be mapped to required data elements.
	 */
	private boolean needsReqDataElementsInterface(FInterface fInterface){
		EList<FMethod> methods = fInterface.getMethods();
		for (FMethod fMethod : methods) {
			boolean isFireAndForget = fMethod.isFireAndForget();
			if(isFireAndForget){
				return true;
			}
		}
		
		boolean inheritsNeed = false;
		FInterface base = fInterface.getBase();
		boolean hasBase = !Objects.equal(base, null);
		if(!hasBase){
			inheritsNeed = false;
		} else{
			FInterface baseInterface = fInterface.getBase();
			inheritsNeed = needsReqDataElementsInterface(baseInterface);
		}
		if(inheritsNeed){
			return true;
		}
		
		return false;
	}
	
	/**
	 * Translates all methods defined in a Franca Interface
	 * and adds them as Autosar operations to a provided ClientServerInterface
	 * or adds them as Autosar data elements to a provided SenderReceiverInterface.
	 * 
	 * @param fInterface Franca Interface to be translated
	 * @param provOperationsInterface CSInterface to add non fire-and-forget operations to
	 * @param reqDataElementsInterface SRInterface to add fire-and-forget operations to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private void translateAllMethods(FInterface fInterface, ClientServerInterface provOperationsInterface,
			SenderReceiverInterface reqDataElementsInterface, boolean isDerived)
	{
		// Recursing first means ancestors' methods are added before this interface's own. Every
		// level above the starting interface is passed isDerived = true.
		FInterface base = fInterface.getBase();
		boolean hasBase = !Objects.equal(base, null);
		if(hasBase){
			FInterface baseInterface = fInterface.getBase();
			translateAllMethods(baseInterface, provOperationsInterface, reqDataElementsInterface, true);
		}
		
		EList<FMethod> methods = fInterface.getMethods();
		for (FMethod fMethod : methods) {
			boolean isFireAndForget = fMethod.isFireAndForget();
			boolean notFireAndForget = !isFireAndForget;
			if(notFireAndForget){
				translateMethodToCSOperation(fMethod, provOperationsInterface, isDerived);
			}
			else{
				translateMethodToDataElement(fMethod, reqDataElementsInterface, isDerived);
			}
		}
	}
	
	/**
	 * Translates a fire-and-forget Method and adds it to a provided SenderReceiverInterface.
	 * 
	 * @param fMethod Franca Interface Method to be translated
	 * @param reqDataElementsInterface SRInterface to add fire-and-forget operations to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private void translateMethodToDataElement(FMethod fMethod, SenderReceiverInterface reqDataElementsInterface, boolean isDerived){
		// collects all in arguments, encapsulates them in a struct datatype and adds them to a new variable data element
		VariableDataPrototype dataElement = arFactory.createVariableDataPrototype();
		// The out arguments of a fire-and-forget method are ignored; only the in arguments become
		// struct members. The data element and its struct type both take the method's plain name.
		String name = fMethod.getName();
		dataElement.setShortName(name);
		String structName = fMethod.getName();
		EList<FArgument> inArgs = fMethod.getInArgs();
		AutosarDataType structType = FtoA_DataTypeTranslation.INSTANCE.createARStructType(structName, inArgs);
		dataElement.setType(structType);
		FtoA_Translation.addFrancaSpecialData(dataElement, "Franca_Fire-And-Forget_Method", "");
		
		EList<VariableDataPrototype> dataElements = reqDataElementsInterface.getDataElements();
		dataElements.add(dataElement);
		if(isDerived){
			FtoA_Translation.addFrancaSpecialData(dataElement, "derived", "");
		}
	}
	
	/**
	 * Translates a regular (non fire-and-forget) Method and adds it to a provided ClientServerInterface.
	 * 
	 * @param fMethod Franca Interface Method to be translated
	 * @param provOperationsInterface CSInterface to add non fire-and-forget operations to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private void translateMethodToCSOperation(FMethod fMethod, ClientServerInterface provOperationsInterface, boolean isDerived){
		// The operation is named after the method without a prefix, so two methods with the same
		// name, including overloads or inherited ones, produce operations with the same short
		// name.
		ClientServerOperation operation = arFactory.createClientServerOperation();
		String name = fMethod.getName();
		operation.setShortName(name);
		EList<ClientServerOperation> operations = provOperationsInterface.getOperations();
		operations.add(operation);
		if(isDerived){
			FtoA_Translation.addFrancaSpecialData(operation, "derived", "");
		}
		
		// In arguments are added before out arguments, so the AUTOSAR argument order is all IN
		// then all OUT, not the Franca declaration order.
		EList<FArgument> inArgs = fMethod.getInArgs();
		for (FArgument fInArg : inArgs) {
			ArgumentDataPrototype arg = arFactory.createArgumentDataPrototype();
			String argName = fInArg.getName();
			arg.setShortName(argName);
			arg.setDirection(ArgumentDirectionEnum.IN);
			FTypeRef argTypeRef = fInArg.getType();
			AutosarDataType argType = FtoA_DataTypeTranslation.INSTANCE.getAutosarDataType(argTypeRef);
			arg.setType(argType);
			EList<ArgumentDataPrototype> arguments = operation.getArguments();
			arguments.add(arg);
		}
		
		EList<FArgument> outArgs = fMethod.getOutArgs();
		for (FArgument fOutArg : outArgs) {
			ArgumentDataPrototype arg = arFactory.createArgumentDataPrototype();
			String argName = fOutArg.getName();
			arg.setShortName(argName);
			arg.setDirection(ArgumentDirectionEnum.OUT);
			FTypeRef argTypeRef = fOutArg.getType();
			AutosarDataType argType = FtoA_DataTypeTranslation.INSTANCE.getAutosarDataType(argTypeRef);
			arg.setType(argType);
			EList<ArgumentDataPrototype> arguments = operation.getArguments();
			arguments.add(arg);
		}
		
		//collect errEnumerators from error, and errors
		EList<FEnumerator> errors = null;
		// Enumerators of errorEnum come first, followed by those of the inline errors enumeration.
		// They are collected in a list of their own, so neither enumeration is changed.
		FEnumerationType errorEnum = fMethod.getErrorEnum();
		boolean hasErrorEnum = !Objects.equal(errorEnum, null);
		if(hasErrorEnum){
			FEnumerationType errorEnumType = fMethod.getErrorEnum();
			EList<FEnumerator> errorEnumerators = errorEnumType.getEnumerators();
			errors = new BasicEList<FEnumerator>(errorEnumerators);
		}
		// When there is no errorEnum, the inline errors enumerator list is used as is.
		FEnumerationType errorsEnum = fMethod.getErrors();
		boolean hasErrors = !Objects.equal(errorsEnum, null);
		if(hasErrors){
			boolean hasErrorList = !Objects.equal(errors, null);
			if(hasErrorList){
				FEnumerationType errorsType = fMethod.getErrors();
				EList<FEnumerator> errorsEnumerators = errorsType.getEnumerators();
				errors.addAll(errorsEnumerators);
			}
			else{
				FEnumerationType errorsType = fMethod.getErrors();
				EList<FEnumerator> errorsEnumerators = errorsType.getEnumerators();
				errors = errorsEnumerators;
			}
		}
		
		//collect all problems defined in errEnumerators and add them to both provOperationsInterface and operation
		boolean hasErrorList = !Objects.equal(errors, null);
		if(hasErrorList){
			for (FEnumerator error : errors) {
				// One ApplicationError per enumerator, named after it. It is added to both the
				// interface's possible errors and the operation's.
				ApplicationError applicationError = arFactory.createApplicationError();
				String errorName = error.getName();
				applicationError.setShortName(errorName);
				
				FExpression value = error.getValue();
				boolean hasValue = !Objects.equal(value, null);
				// An enumerator without a value leaves the error code unset. A value outside the
				// int range makes Integer.valueOf throw NumberFormatException.
				if(hasValue){
					FExpression valueExpr = error.getValue();
					String valueString = ExpressionEvaluator.evaluateIntegerOrParseString(valueExpr).toString();
					Integer errorCode = Integer.valueOf(valueString);
					applicationError.setErrorCode(errorCode);
				}
				
				EList<ApplicationError> possibleErrors = provOperationsInterface.getPossibleErrors();
				// An error of the same name and code that the interface already has, e.g. from
				// another method with the same error enumeration, is shared instead.
				for (ApplicationError possibleError : possibleErrors) {
					boolean sameName = Objects.equal(possibleError.getShortName(), errorName);
					if(sameName && Objects.equal(possibleError.getErrorCode(), applicationError.getErrorCode())){
						applicationError = possibleError;
					}
				}
				boolean containsInInterface = possibleErrors.contains(applicationError);
				boolean notInInterface = !containsInInterface;
				if(notInInterface){
					EList<ApplicationError> possibleErrorsToAdd = provOperationsInterface.getPossibleErrors();
					possibleErrorsToAdd.add(applicationError);
				}
				
				EList<ApplicationError> operationErrors = operation.getPossibleErrors();
				boolean containsInOperation = operationErrors.contains(applicationError);
				boolean notInOperation = !containsInOperation;
				if(notInOperation){
					EList<ApplicationError> operationErrorsToAdd = operation.getPossibleErrors();
					operationErrorsToAdd.add(applicationError);
				}
			}
		}
	}
	
	/**
	 * Translates all attributes defined in a Franca Interface
	 * and adds their getter and setter operations to provOperationsInterface
	 * as well as their notification data elements
	 * to provDataElementsInterface.
	 * 
	 * @param fInterface Franca Interface to be translated
	 * @param provOperationsInterface CSInterface to add getter and setter operations to
	 * @param provDataElementsInterface SRInterface to add notification data elements to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private void translateAllAttributes(FInterface fInterface, ClientServerInterface provOperationsInterface,
			SenderReceiverInterface provDataElementsInterface, boolean isDerived)
	{
		// Ancestors are processed first, as in translateAllMethods, and deeper levels are marked
		// derived.
		FInterface base = fInterface.getBase();
		boolean hasBase = !Objects.equal(base, null);
		if(hasBase){
			FInterface baseInterface = fInterface.getBase();
			translateAllAttributes(baseInterface, provOperationsInterface, provDataElementsInterface, true);
		}
		
		EList<FAttribute> attributes = fInterface.getAttributes();
		for (FAttribute fAttribute : attributes) {
			translateAttribute(fAttribute, provOperationsInterface, provDataElementsInterface, isDerived);
		}
	}

	/**
	 * Translates attribute defined in a Franca Interface as 1 operation (getter)
	 * and, if readwrite, also 1 operation (setter) added to provOperationsInterface,
	 * and, if subscribable, 1 notification data element added to provDataElementsInterface
	 * 
	 * @param fAttribute Franca Interface Attribute to be translated
	 * @param provOperationsInterface CSInterface to add getter and setter operations to
	 * @param provDataElementsInterface SRInterface to add notification data elements to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private void translateAttribute(FAttribute fAttribute, ClientServerInterface provOperationsInterface,
			SenderReceiverInterface provDataElementsInterface, boolean isDerived)
	{
		// For an attribute speed this yields get_speed, set_speed when not readonly, and
		// notifyChanged_speed when subscribable. A getter is always created, even for attributes
		// that are never written or notified.
		ClientServerOperation getter = arFactory.createClientServerOperation();
		String name = fAttribute.getName();
		String getterName = "get_" + name;
		getter.setShortName(getterName);
		EList<ClientServerOperation> operations = provOperationsInterface.getOperations();
		operations.add(getter);
		if(isDerived){
			FtoA_Translation.addFrancaSpecialData(getter, "derived", "");
		}
		String getterAttrName = fAttribute.getName();
		FtoA_Translation.addFrancaSpecialData(getter, "getter", getterAttrName);
		
		// The getter's single OUT argument carries the attribute's own name.
		ArgumentDataPrototype returnValue = arFactory.createArgumentDataPrototype();
		String returnName = fAttribute.getName();
		returnValue.setShortName(returnName);
		returnValue.setDirection(ArgumentDirectionEnum.OUT);
		
		boolean isArray = fAttribute.isArray();
		// Array attributes get a fresh array type on every use, so getter, setter and notification
		// each receive their own type object. Only the getter's return value is tagged
		// Franca_Inline_Array.
		if(isArray){
			FTypeRef typeRef = fAttribute.getType();
			AutosarDataType arrayType = FtoA_DataTypeTranslation.INSTANCE.createAutosarArrayType(typeRef);
			returnValue.setType(arrayType);
			FtoA_Translation.addFrancaSpecialData(returnValue, "Franca_Inline_Array", "");
		}
		else{
			FTypeRef typeRef = fAttribute.getType();
			AutosarDataType valueType = FtoA_DataTypeTranslation.INSTANCE.getAutosarDataType(typeRef);
			returnValue.setType(valueType);
		}
		
		EList<ArgumentDataPrototype> getterArguments = getter.getArguments();
		getterArguments.add(returnValue);
		
		boolean isReadonly = fAttribute.isReadonly();
		boolean notReadonly = !isReadonly;
		// Only writable attributes get a setter, taking one IN argument of the attribute's type.
		if(notReadonly){
			ClientServerOperation setter = arFactory.createClientServerOperation();
			String setterAttrName = fAttribute.getName();
			String setterName = "set_" + setterAttrName;
			setter.setShortName(setterName);
			EList<ClientServerOperation> setterOperations = provOperationsInterface.getOperations();
			setterOperations.add(setter);
			if(isDerived){
				FtoA_Translation.addFrancaSpecialData(setter, "derived", "");
			}
			String setterSpecialName = fAttribute.getName();
			FtoA_Translation.addFrancaSpecialData(setter, "setter", setterSpecialName);
			
			ArgumentDataPrototype argument = arFactory.createArgumentDataPrototype();
			String argumentName = fAttribute.getName();
			argument.setShortName(argumentName);
			argument.setDirection(ArgumentDirectionEnum.IN);
			boolean isArraySetter = fAttribute.isArray();
			if(isArraySetter){
				FTypeRef setterTypeRef = fAttribute.getType();
				AutosarDataType setterArrayType = FtoA_DataTypeTranslation.INSTANCE.createAutosarArrayType(setterTypeRef);
				argument.setType(setterArrayType);
			}
			else{
				FTypeRef setterTypeRef = fAttribute.getType();
				AutosarDataType setterValueType = FtoA_DataTypeTranslation.INSTANCE.getAutosarDataType(setterTypeRef);
				argument.setType(setterValueType);
			}
			
			EList<ArgumentDataPrototype> setterArguments = setter.getArguments();
			setterArguments.add(argument);
		}
		
		boolean isNoSubscriptions = fAttribute.isNoSubscriptions();
		boolean subscribable = !isNoSubscriptions;
		// The notification element is added to the provided data elements interface, which is
		// placed in the package only when needsProvDataElementsInterface holds.
		if(subscribable){
			VariableDataPrototype notification = arFactory.createVariableDataPrototype();
			String notificationAttrName = fAttribute.getName();
			String notificationName = "notifyChanged_" + notificationAttrName;
			notification.setShortName(notificationName);
			boolean isArrayNotification = fAttribute.isArray();
			if(isArrayNotification){
				FTypeRef notificationTypeRef = fAttribute.getType();
				AutosarDataType notificationArrayType = FtoA_DataTypeTranslation.INSTANCE.createAutosarArrayType(notificationTypeRef);
				notification.setType(notificationArrayType);
			}
			else{
				FTypeRef notificationTypeRef = fAttribute.getType();
				AutosarDataType notificationValueType = FtoA_DataTypeTranslation.INSTANCE.getAutosarDataType(notificationTypeRef);
				notification.setType(notificationValueType);
			}
			EList<VariableDataPrototype> dataElements = provDataElementsInterface.getDataElements();
			dataElements.add(notification);
			if(isDerived){
				FtoA_Translation.addFrancaSpecialData(notification, "derived", "");
			}
			String notifiedAttrName = fAttribute.getName();
			FtoA_Translation.addFrancaSpecialData(notification, "notification", notifiedAttrName);
		}
	}
	
	/**
	 * Translates all Broadcasts defined in a Franca Interface
	 * and adds them all as data elements
	 * of a provided SenderReceiverInterface srInterface
	 * 
	 * @param fInterface Franca Interface to be translated
	 * @param srInterface SRInterface to add Broadcast data elements to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private void translateAllBroadcasts(FInterface fInterface, SenderReceiverInterface srInterface, boolean isDerived){
		// Inherited broadcasts are added before this interface's own, and only the starting level
		// is marked as not derived.
		FInterface base = fInterface.getBase();
		boolean hasBase = !Objects.equal(base, null);
		if(hasBase){
			FInterface baseInterface = fInterface.getBase();
			translateAllBroadcasts(baseInterface, srInterface, true);
		}
		
		EList<FBroadcast> broadcasts = fInterface.getBroadcasts();
		for (FBroadcast fBroadcast : broadcasts) {
			translateBroadcast(fBroadcast, srInterface, isDerived);
		}
	}
	
	/**
	 * Translates a Broadcast defined by a Franca Interface
	 * and adds it as a data element
	 * to a provided SenderReceiverInterface srInterface
	 * 
	 * @param fBroadcast Franca Interface Broadcast to be translated
	 * @param srInterface SRInterface to add Broadcast data elements to
	 * @param isDerived set to false if the data contained by this model originates from a Franca Interface,
	 * set to true if it is inherited from an interface it derives from.
	 */
	private boolean translateBroadcast(FBroadcast fBroadcast, SenderReceiverInterface srInterface, boolean isDerived){
		// Like the other translations, inherited broadcast elements get the "derived" tag. The
		// return value reports the list add and is ignored by the caller.
		boolean result = false;
		VariableDataPrototype bcElement = arFactory.createVariableDataPrototype();
		String name = fBroadcast.getName();
		String bcName = "broadcast_" + name;
		bcElement.setShortName(bcName);
		FtoA_Translation.addFrancaSpecialData(bcElement, "Franca_Broadcast", "");
		String structName = fBroadcast.getName();
		EList<FArgument> outArgs = fBroadcast.getOutArgs();
		// The struct type is built from the broadcast's out arguments and named after the
		// broadcast without the prefix.
		AutosarDataType structType = FtoA_DataTypeTranslation.INSTANCE.createARStructType(structName, outArgs);
		bcElement.setType(structType);
		EList<VariableDataPrototype> dataElements = srInterface.getDataElements();
		result = dataElements.add(bcElement);
		if(isDerived){
			FtoA_Translation.addFrancaSpecialData(bcElement, "derived", "");
		}
		return result;
	}
	
	/**
	 * Returns the number of Autosar Interfaces created so far.
	 */
	public int getCreatedInterfaces(){
		// Counts every interface created since the last init, including those not placed in any
		// package.
		return createdInterfaces;
	}
	
}
