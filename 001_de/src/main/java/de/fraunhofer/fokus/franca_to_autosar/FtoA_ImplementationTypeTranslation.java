package de.fraunhofer.fokus.franca_to_autosar;

import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ArraySizeSemanticsEnum;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataTypeElement;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.primitivetypes.IntervalTypeEnum;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.LimitValueVariationPoint;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.PositiveIntegerValueVariationPoint;
import autosar40.swcomponent.datatype.computationmethod.Compu;
import autosar40.swcomponent.datatype.computationmethod.CompuConst;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuMethod;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;
import de.fraunhofer.fokus.francautosar.TypeAccessor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FField;
import org.franca.core.franca.FMapType;
import org.franca.core.franca.FStructType;
import org.franca.core.franca.FType;
import org.franca.core.franca.FTypeDef;
import org.franca.core.franca.FTypeRef;
import org.franca.core.franca.FUnionType;
import org.franca.core.utils.ExpressionEvaluator;
import org.franca.deploymodel.dsl.fDeploy.FDModel;

/**
 * Translates Franca types into AUTOSAR implementation data types, in the
 * shapes AtoF_ImplementationTypeTranslation reads back. Element types are
 * resolved once the referenced Franca types have been translated; basic types
 * resolve to the implementation types of the base types.
 */
public class FtoA_ImplementationTypeTranslation extends CommonDeclarations {

	/**
	 * Single shared instance: the type map and the pending references persist across calls until
	 * init() is called again.
	 */
	public static final FtoA_ImplementationTypeTranslation INSTANCE = new FtoA_ImplementationTypeTranslation();

	/** Package that receives the Compu Methods created for enumerations */
	private ARPackage packageImplementationCompuMethods;

	/** The created implementation types by their Franca types (null for maps) */
	private Map<FType, ImplementationDataType> f2arImplementationTypeMap;

	/**
	 * Data definition properties whose implementation type is still missing, with the Franca
	 * type reference it comes from. An entry stays until its type has been translated.
	 */
	private Map<SwDataDefPropsConditional, FTypeRef> implementationTypeRelation;

	private TypeAccessor typeAccessor;

	private FtoA_ImplementationTypeTranslation() {
		init();
	}

	/**
	 * Discards all registered types and pending references. Returns the live pending map.
	 */
	public Map<SwDataDefPropsConditional, FTypeRef> init() {
		f2arImplementationTypeMap = new HashMap<FType, ImplementationDataType>();
		implementationTypeRelation = new HashMap<SwDataDefPropsConditional, FTypeRef>();
		return implementationTypeRelation;
	}

	/**
	 * Translates a Franca type into an AUTOSAR implementation data type named
	 * like it, registers it and resolves the pending element types.
	 * 
	 * @param fType
	 *            the Franca type to translate
	 * @param fdModel
	 *            deployment model used for array properties, may be null
	 * @param pkgImplementationCompuMethods
	 *            AUTOSAR package that receives created Compu Methods
	 */
	public ImplementationDataType translateToImplementationType(FType fType, FDModel fdModel,
			ARPackage pkgImplementationCompuMethods) {
		typeAccessor = new TypeAccessor(fdModel);
		packageImplementationCompuMethods = pkgImplementationCompuMethods;
		ImplementationDataType implementationDataType = translate(fType);
		if (!Objects.equal(implementationDataType, null)) {
			implementationDataType.setShortName(fType.getName());
		}
		f2arImplementationTypeMap.put(fType, implementationDataType);
		updateTypes();
		return implementationDataType;
	}

	/**
	 * STRUCTURE with one element per field: own fields first, then those of the base chain,
	 * tagged "derived"; the base type as special reference "base".
	 */
	private ImplementationDataType translateStruct(FStructType fStructType) {
		ImplementationDataType structType = createType("STRUCTURE");
		addElements(structType, fStructType.getElements(), false);
		for (FStructType base = fStructType.getBase(); base != null; base = base.getBase()) {
			addElements(structType, base.getElements(), true);
		}
		// The base must already be registered; otherwise no reference is written.
		FtoA_Translation.addFrancaSpecialReference(structType, "base", f2arImplementationTypeMap.get(fStructType.getBase()));
		return structType;
	}

	/**
	 * UNION, built like a struct.
	 */
	private ImplementationDataType translateUnion(FUnionType fUnionType) {
		ImplementationDataType unionType = createType("UNION");
		addElements(unionType, fUnionType.getElements(), false);
		for (FUnionType base = fUnionType.getBase(); base != null; base = base.getBase()) {
			addElements(unionType, base.getElements(), true);
		}
		FtoA_Translation.addFrancaSpecialReference(unionType, "base", f2arImplementationTypeMap.get(fUnionType.getBase()));
		return unionType;
	}

	private void addElements(ImplementationDataType implementationType, EList<FField> fFields, boolean isDerived) {
		for (FField fField : fFields) {
			ImplementationDataTypeElement element = createElement(fField.getName(), "TYPE_REFERENCE", fField.getType());
			if (isDerived) {
				FtoA_Translation.addFrancaSpecialData(element, "derived", "");
			}
			implementationType.getSubElements().add(element);
		}
	}

	/**
	 * A fixed-length array (deployment property ArrFixedLength) is an ARRAY whose element has the
	 * element type. Any other array is a STRUCTURE tagged "Franca_Variable_Size_Array" holding an
	 * element of category ARRAY. The length (ArrLength) is the element's array size.
	 */
	private ImplementationDataType translateArray(FArrayType fArrayType) {
		ImplementationDataTypeElement arrayElement = createElement(fArrayType.getName() + "_element", "TYPE_REFERENCE", fArrayType.getElementType());
		PositiveIntegerValueVariationPoint arraySize = arFactory.createPositiveIntegerValueVariationPoint();
		arraySize.setMixedText(typeAccessor.getArrLength(fArrayType));
		arrayElement.setArraySize(arraySize);
		ImplementationDataType arrayType;
		if (typeAccessor.getArrFixedLength(fArrayType).booleanValue()) {
			arrayElement.setArraySizeSemantics(ArraySizeSemanticsEnum.FIXED_SIZE);
			arrayType = createType("ARRAY");
		} else {
			arrayElement.setArraySizeSemantics(ArraySizeSemanticsEnum.VARIABLE_SIZE);
			arrayElement.setCategory("ARRAY");
			arrayType = createType("STRUCTURE");
			FtoA_Translation.addFrancaSpecialData(arrayType, "Franca_Variable_Size_Array", "");
		}
		arrayType.getSubElements().add(arrayElement);
		return arrayType;
	}

	/**
	 * VALUE whose TEXTTABLE Compu Method (put into the package of Compu Methods) has one scale per
	 * enumerator, own enumerators first, then those of the base chain labelled "derived".
	 */
	private ImplementationDataType translateEnumeration(FEnumerationType fEnumType) {
		ImplementationDataType enumType = createType("VALUE");
		CompuMethod computationMethod = arFactory.createCompuMethod();
		computationMethod.setShortName("Franca_Impl_Compu_Method_" + fEnumType.getName());
		computationMethod.setCategory("TEXTTABLE");
		CompuScales compuScales = arFactory.createCompuScales();
		addScales(compuScales, fEnumType, false);
		for (FEnumerationType base = fEnumType.getBase(); base != null; base = base.getBase()) {
			addScales(compuScales, base, true);
		}
		Compu compu = arFactory.createCompu();
		compu.setCompuContent(compuScales);
		computationMethod.setCompuInternalToPhys(compu);
		packageImplementationCompuMethods.getElements().add(computationMethod);
		SwDataDefProps swDataDefProps = arFactory.createSwDataDefProps();
		SwDataDefPropsConditional swDataDefPropsConditional = arFactory.createSwDataDefPropsConditional();
		swDataDefPropsConditional.setCompuMethod(computationMethod);
		swDataDefProps.getSwDataDefPropsVariants().add(swDataDefPropsConditional);
		enumType.setSwDataDefProps(swDataDefProps);
		FtoA_Translation.addFrancaSpecialReference(enumType, "base", f2arImplementationTypeMap.get(fEnumType.getBase()));
		return enumType;
	}

	/**
	 * One scale with equal lower and upper limit per enumerator. An enumerator without a value
	 * gets its position among the scales, since the reader needs both limits.
	 */
	private void addScales(CompuScales compuScales, FEnumerationType fEnumType, boolean isDerived) {
		for (FEnumerator fEnumerator : fEnumType.getEnumerators()) {
			String value = fEnumerator.getValue() == null ? String.valueOf(compuScales.getCompuScales().size())
					: ExpressionEvaluator.evaluateIntegerOrParseString(fEnumerator.getValue()).toString();
			CompuScale compuScale = arFactory.createCompuScale();
			compuScale.setLowerLimit(createLimit(value));
			compuScale.setUpperLimit(createLimit(value));
			CompuConstTextContent textContent = arFactory.createCompuConstTextContent();
			textContent.setVt(fEnumerator.getName());
			CompuConst compuConst = arFactory.createCompuConst();
			compuConst.setCompuConstContentType(textContent);
			CompuScaleConstantContents constantContents = arFactory.createCompuScaleConstantContents();
			constantContents.setCompuConst(compuConst);
			compuScale.setCompuScaleContents(constantContents);
			if (isDerived) {
				compuScale.setShortLabel("derived");
			}
			compuScales.getCompuScales().add(compuScale);
		}
	}

	private LimitValueVariationPoint createLimit(String value) {
		LimitValueVariationPoint limit = arFactory.createLimitValueVariationPoint();
		limit.setIntervalType(IntervalTypeEnum.CLOSED);
		limit.gSetValue(value);
		return limit;
	}

	/**
	 * TYPE_REFERENCE to the implementation type of the actual type.
	 */
	private ImplementationDataType translateTypeDef(FTypeDef fTypeDef) {
		ImplementationDataType typeReference = createType("TYPE_REFERENCE");
		typeReference.setSwDataDefProps(createSwDataDefProps(fTypeDef.getActualType()));
		return typeReference;
	}

	private ImplementationDataType translateMap(FMapType fMapType) {
		// Franca maps are not translated to implementation types; report an error
		InputOutput.<String>println("ERROR at type " + fMapType.getName()
				+ ": A Franca map type cannot be translated to an AUTOSAR implementation type");
		return null;
	}

	private ImplementationDataType createType(String category) {
		ImplementationDataType implementationType = arFactory.createImplementationDataType();
		implementationType.setCategory(category);
		return implementationType;
	}

	private ImplementationDataTypeElement createElement(String name, String category, FTypeRef fTypeRef) {
		ImplementationDataTypeElement element = arFactory.createImplementationDataTypeElement();
		element.setShortName(name);
		element.setCategory(category);
		element.setSwDataDefProps(createSwDataDefProps(fTypeRef));
		return element;
	}

	/**
	 * Properties whose implementation type is set by updateTypes() once fTypeRef can be resolved.
	 */
	private SwDataDefProps createSwDataDefProps(FTypeRef fTypeRef) {
		SwDataDefProps swDataDefProps = arFactory.createSwDataDefProps();
		SwDataDefPropsConditional swDataDefPropsConditional = arFactory.createSwDataDefPropsConditional();
		swDataDefProps.getSwDataDefPropsVariants().add(swDataDefPropsConditional);
		implementationTypeRelation.put(swDataDefPropsConditional, fTypeRef);
		return swDataDefProps;
	}

	/**
	 * Sets every pending reference whose type is known by now, and drops it from the pending map.
	 */
	private void updateTypes() {
		Iterator<Map.Entry<SwDataDefPropsConditional, FTypeRef>> pending = implementationTypeRelation.entrySet().iterator();
		while (pending.hasNext()) {
			Map.Entry<SwDataDefPropsConditional, FTypeRef> entry = pending.next();
			ImplementationDataType implementationType = getARImplementationType(entry.getValue());
			if (!Objects.equal(implementationType, null)) {
				entry.getKey().setImplementationDataType(implementationType);
				pending.remove();
			}
		}
	}

	/**
	 * Basic types map to the implementation types of the base types; every other reference is
	 * looked up among registered types and yields null if its type is not yet registered or not
	 * placed in a package (a reference to it could not be saved).
	 */
	public ImplementationDataType getARImplementationType(FTypeRef fTypeRef) {
		FType derived = fTypeRef.getDerived();
		if (!Objects.equal(derived, null)) {
			ImplementationDataType registered = f2arImplementationTypeMap.get(derived);
			return registered != null && registered.eContainer() != null ? registered : null;
		}
		return baseTypeCreator.getImplementationDataType(FtoA_ApplicationTypeTranslation.INSTANCE.getARApplicationType(fTypeRef));
	}

	/**
	 * @return true if the given implementation type exists and none of its data definition
	 *         properties (its own and its elements') lacks its type.
	 */
	public boolean isComplete(ImplementationDataType implDataType) {
		if (Objects.equal(implDataType, null)) {
			return false;
		}
		TreeIterator<EObject> contents = implDataType.eAllContents();
		while (contents.hasNext()) {
			EObject content = contents.next();
			if (content instanceof SwDataDefPropsConditional) {
				SwDataDefPropsConditional props = (SwDataDefPropsConditional) content;
				if (props.getImplementationDataType() == null && props.getBaseType() == null && props.getCompuMethod() == null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Dispatches on the concrete Franca type; any other FType subtype is rejected with
	 * IllegalArgumentException.
	 */
	private ImplementationDataType translate(FType fType) {
		if (fType instanceof FStructType) {
			return translateStruct((FStructType) fType);
		} else if (fType instanceof FUnionType) {
			return translateUnion((FUnionType) fType);
		} else if (fType instanceof FArrayType) {
			return translateArray((FArrayType) fType);
		} else if (fType instanceof FEnumerationType) {
			return translateEnumeration((FEnumerationType) fType);
		} else if (fType instanceof FMapType) {
			return translateMap((FMapType) fType);
		} else if (fType instanceof FTypeDef) {
			return translateTypeDef((FTypeDef) fType);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " + Arrays.<Object>asList(fType).toString());
		}
	}
}
