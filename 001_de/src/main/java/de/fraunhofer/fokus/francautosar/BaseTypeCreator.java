package de.fraunhofer.fokus.francautosar;

import autosar40.commonstructure.basetypes.SwBaseType;
import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.swcomponent.datatype.datatypes.ApplicationDataType;
import autosar40.swcomponent.datatype.datatypes.DataTypeMap;
import autosar40.swcomponent.datatype.datatypes.DataTypeMappingSet;

import de.fraunhofer.fokus.franca_to_autosar.FtoA_Translation;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the AUTOSAR types that stand for the twelve Franca basic types in the given package: an
 * application primitive type (category VALUE) named as AtoF_DataTypeTranslation.getFTypeRef
 * maps it back, an implementation type with a SwBaseType of the AUTOSAR platform name, and a
 * DataTypeMap between both. The mapping makes the AUTOSAR to Franca side read references to the
 * implementation types as the application types. String has an ARRAY implementation type tagged
 * "Franca_String_Type".
 */
public class BaseTypeCreator extends CommonDeclarations {

	public ApplicationDataType booleanApplicationDataType;
	public ApplicationDataType uint8ApplicationDataType;
	public ApplicationDataType sint8ApplicationDataType;
	public ApplicationDataType uint16ApplicationDataType;
	public ApplicationDataType sint16ApplicationDataType;
	public ApplicationDataType uint32ApplicationDataType;
	public ApplicationDataType sint32ApplicationDataType;
	public ApplicationDataType uint64ApplicationDataType;
	public ApplicationDataType sint64ApplicationDataType;
	public ApplicationDataType floatApplicationDataType;
	public ApplicationDataType doubleApplicationDataType;
	public ApplicationDataType stringApplicationDataType;

	/** the implementation type mapped to each of the application types above */
	private final Map<ApplicationDataType, ImplementationDataType> implementationTypes = new HashMap<ApplicationDataType, ImplementationDataType>();

	private final ARPackage basePackage;
	private final DataTypeMappingSet mappingSet;

	public BaseTypeCreator(ARPackage basePackage) {
		this.basePackage = basePackage;
		mappingSet = arFactory.createDataTypeMappingSet();
		mappingSet.setShortName("BaseTypeMappingSet");
		basePackage.getElements().add(mappingSet);
		booleanApplicationDataType = createBaseType("boolean", "boolean", "VALUE");
		uint8ApplicationDataType = createBaseType("uint8", "uint8", "VALUE");
		sint8ApplicationDataType = createBaseType("sint8", "sint8", "VALUE");
		uint16ApplicationDataType = createBaseType("uint16", "uint16", "VALUE");
		sint16ApplicationDataType = createBaseType("sint16", "sint16", "VALUE");
		uint32ApplicationDataType = createBaseType("uint32", "uint32", "VALUE");
		sint32ApplicationDataType = createBaseType("sint32", "sint32", "VALUE");
		uint64ApplicationDataType = createBaseType("uint64", "uint64", "VALUE");
		sint64ApplicationDataType = createBaseType("sint64", "sint64", "VALUE");
		floatApplicationDataType = createBaseType("float", "float32", "VALUE");
		doubleApplicationDataType = createBaseType("double", "float64", "VALUE");
		stringApplicationDataType = createBaseType("String", "String", "ARRAY");
		FtoA_Translation.addFrancaSpecialData(implementationTypes.get(stringApplicationDataType), "Franca_Transformation", "Franca_String_Type");
	}

	/**
	 * The implementation type mapped to a base application type, null for any other type.
	 */
	public ImplementationDataType getImplementationDataType(ApplicationDataType applicationDataType) {
		return implementationTypes.get(applicationDataType);
	}

	private ApplicationDataType createBaseType(String applicationName, String implementationName, String implementationCategory) {
		ApplicationDataType applicationType = arFactory.createApplicationPrimitiveDataType();
		applicationType.setShortName(applicationName);
		applicationType.setCategory("VALUE");
		SwBaseType swBaseType = arFactory.createSwBaseType();
		swBaseType.setShortName(implementationName + "_base");
		ImplementationDataType implementationType = arFactory.createImplementationDataType();
		implementationType.setShortName(implementationName);
		implementationType.setCategory(implementationCategory);
		// AtoF_ImplementationTypeTranslation takes a VALUE type with a base type as primitive.
		SwDataDefProps swDataDefProps = arFactory.createSwDataDefProps();
		SwDataDefPropsConditional swDataDefPropsConditional = arFactory.createSwDataDefPropsConditional();
		swDataDefPropsConditional.setBaseType(swBaseType);
		swDataDefProps.getSwDataDefPropsVariants().add(swDataDefPropsConditional);
		implementationType.setSwDataDefProps(swDataDefProps);
		DataTypeMap dataTypeMap = arFactory.createDataTypeMap();
		dataTypeMap.setApplicationDataType(applicationType);
		dataTypeMap.setImplementationDataType(implementationType);
		mappingSet.getDataTypeMaps().add(dataTypeMap);
		basePackage.getElements().add(swBaseType);
		basePackage.getElements().add(applicationType);
		basePackage.getElements().add(implementationType);
		implementationTypes.put(applicationType, implementationType);
		return applicationType;
	}
}
