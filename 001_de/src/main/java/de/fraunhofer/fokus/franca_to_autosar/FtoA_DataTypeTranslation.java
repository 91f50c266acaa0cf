/*
 * Converts the Franca types of a model into AUTOSAR application and implementation data types, and
 * ties each complete pair together with a data type map. translateDataTypes has to run first. It
 * stores the deployment model and the target packages in fields of the shared singleton, creates
 * the compu-method subpackages and initialises the two per-kind translators. createARStructType
 * and createAutosarArrayType later read those same fields when they build ad hoc struct and array
 * types. getAutosarDataType resolves a type reference against the base types, or against what the
 * two translators have recorded.
 */
package de.fraunhofer.fokus.franca_to_autosar;

import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.arpackage.PackageableElement;
import autosar40.swcomponent.datatype.datatypes.ApplicationDataType;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;
import autosar40.swcomponent.datatype.datatypes.DataTypeMap;
import autosar40.swcomponent.datatype.datatypes.DataTypeMappingSet;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.franca.core.franca.FArgument;
import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FBasicTypeId;
import org.franca.core.franca.FField;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FStructType;
import org.franca.core.franca.FType;
import org.franca.core.franca.FTypeCollection;
import org.franca.core.franca.FTypeRef;
import org.franca.core.franca.FVersion;
import org.franca.deploymodel.dsl.fDeploy.FDModel;

public class FtoA_DataTypeTranslation extends CommonDeclarations {

	/**
	 * Counts the Franca types visited by the last translateDataTypes call, whether or not either
	 * translation was complete; the struct and array helpers never add to it.
	 */
	private int translatedTypes = 0;
	
	/**
	 * Single shared instance, so every field below is per-run state that a new translateDataTypes
	 * call overwrites.
	 */
	public static final FtoA_DataTypeTranslation INSTANCE = new FtoA_DataTypeTranslation();
	private FtoA_DataTypeTranslation(){};
	/**
	 * Read only by the type-collection loop in translateDataTypes.
	 */
	private FModel fModel;
	private FDModel fdModel;
	/**
	 * Target packages handed in by translateDataTypes. The struct and array helpers add their
	 * types directly to these top-level packages rather than to a type-collection subpackage, so
	 * they dereference null fields if called before any run.
	 */
	private ARPackage packageApplicationDataTypes;
	/**
	 * Created fresh in each translateDataTypes call as subpackages of the application and
	 * implementation roots; both translators receive them when they translate a type.
	 */
	private ARPackage packageApplicationCompuMethods;
	private ARPackage packageImplementationDataTypes;
	private ARPackage packageImplementationCompuMethods;
	private ARPackage packageDataTypeMaps;
	
	/**
	 * Resets the counter and per-run fields, then for every type collection creates two same-named
	 * packages, one under the application root and one under the implementation root, and
	 * translates each type of the collection into both kinds. Calling it again adds another pair
	 * of compu-method packages and another mapping set to the given packages.
	 */
	public void translateDataTypes(FModel fMod, FDModel fdMod, ARPackage pkgApplicationDataTypes, ARPackage pkgImplementationDataTypes, ARPackage pkgDataTypeMaps){
		translatedTypes = 0;
		this.fModel = fMod;
		this.fdModel = fdMod;
		this.packageApplicationDataTypes = pkgApplicationDataTypes;
		this.packageImplementationDataTypes = pkgImplementationDataTypes;
		this.packageDataTypeMaps = pkgDataTypeMaps;
		ARPackage applicationCompuMethodsPackage = arFactory.createARPackage();
		this.packageApplicationCompuMethods = applicationCompuMethodsPackage;
		this.packageApplicationCompuMethods.setShortName("ApplicationCompuMethods");
		EList<ARPackage> applicationPackages = this.packageApplicationDataTypes.getArPackages();
		applicationPackages.add(this.packageApplicationCompuMethods);
		ARPackage implementationCompuMethodsPackage = arFactory.createARPackage();
		this.packageImplementationCompuMethods = implementationCompuMethodsPackage;
		this.packageImplementationCompuMethods.setShortName("ImplementationCompuMethods");
		EList<ARPackage> implementationPackages = this.packageImplementationDataTypes.getArPackages();
		implementationPackages.add(this.packageImplementationCompuMethods);
		// Both translators are initialised once per run, after the compu packages exist and before
		// the first type is translated.
		FtoA_ApplicationTypeTranslation.INSTANCE.init();
		FtoA_ImplementationTypeTranslation.INSTANCE.init();
		// One mapping set collects the maps for all type collections of this run; it is attached
		// to the map package up front, so it exists even when no pair is complete.
		DataTypeMappingSet dataTypeMappingSet = arFactory.createDataTypeMappingSet();
		dataTypeMappingSet.setShortName("FrancaDataTypeMappingSet");
		EList<PackageableElement> mapPackageElements = this.packageDataTypeMaps.getElements();
		mapPackageElements.add(dataTypeMappingSet);
		EList<FTypeCollection> typeCollections = fModel.getTypeCollections();
		for(FTypeCollection fTypeCollection : typeCollections){
			ARPackage applicationTypeCollectionPackage = arFactory.createARPackage();
			String collectionName = fTypeCollection.getName();
			applicationTypeCollectionPackage.setShortName(collectionName);
			FVersion collectionVersion = fTypeCollection.getVersion();
			FtoA_Translation.addVersion(applicationTypeCollectionPackage, collectionVersion);
			EList<ARPackage> applicationTypeCollectionPackages = this.packageApplicationDataTypes.getArPackages();
			applicationTypeCollectionPackages.add(applicationTypeCollectionPackage);
			ARPackage implementationTypeCollectionPackage = arFactory.createARPackage();
			String implementationCollectionName = fTypeCollection.getName();
			implementationTypeCollectionPackage.setShortName(implementationCollectionName);
			// Links the implementation package back to its application twin under the key
			// application_type_package.
			FtoA_Translation.addFrancaSpecialReference(implementationTypeCollectionPackage,"application_type_package", applicationTypeCollectionPackage);
			FVersion implementationCollectionVersion = fTypeCollection.getVersion();
			FtoA_Translation.addVersion(implementationTypeCollectionPackage, implementationCollectionVersion);
			EList<ARPackage> implementationTypeCollectionPackages = this.packageImplementationDataTypes.getArPackages();
			implementationTypeCollectionPackages.add(implementationTypeCollectionPackage);
			EList<FType> types = fTypeCollection.getTypes();
			for (FType fType : types){
				// Each type goes through both translators independently, and a result that is not
				// complete is left out of its package, so a type may appear on one side only or on
				// neither.
				ApplicationDataType applicationDataType = FtoA_ApplicationTypeTranslation.INSTANCE.translateToApplicationType(fType, this.fdModel, this.packageApplicationCompuMethods);
				boolean appTypeIsComplete = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(applicationDataType);
				if(appTypeIsComplete){
					EList<PackageableElement> applicationTypeElements = applicationTypeCollectionPackage.getElements();
					applicationTypeElements.add(applicationDataType);
				}
				ImplementationDataType implementationDataType = FtoA_ImplementationTypeTranslation.INSTANCE.translateToImplementationType(fType, this.fdModel, this.packageImplementationCompuMethods);
				boolean implTypeIsComplete = FtoA_ImplementationTypeTranslation.INSTANCE.isComplete(implementationDataType);
				if(implTypeIsComplete){
					EList<PackageableElement> implementationTypeElements = implementationTypeCollectionPackage.getElements();
					implementationTypeElements.add(implementationDataType);
				}
				// Equivalent to appTypeIsComplete && implTypeIsComplete; a map is only made when
				// both sides were placed in packages, so no map points at a dropped type.
				boolean bothComplete = false;
				if(!appTypeIsComplete){
					bothComplete = false;
				}else{
					bothComplete = implTypeIsComplete;
				}
				if(bothComplete){
					DataTypeMap dataTypeMap = arFactory.createDataTypeMap();
					dataTypeMap.setApplicationDataType(applicationDataType);
					dataTypeMap.setImplementationDataType(implementationDataType);
					EList<DataTypeMap> dataTypeMaps = dataTypeMappingSet.getDataTypeMaps();
					dataTypeMaps.add(dataTypeMap);
				}
				// Counted even when both results were dropped.
				this.translatedTypes ++;
			}
		}
	}
	
	/**
	 * Returns the base application type for each predefined id listed below. Any other predefined
	 * id, and any derived type, goes to getARApplicationType first and then to
	 * getARImplementationType, giving null only when both return null.
	 */
	public AutosarDataType getAutosarDataType(FTypeRef fTypeRef){
		FBasicTypeId predefinedType = fTypeRef.getPredefined();
		if(predefinedType!=null){
			switch(predefinedType){
				case INT8:
					return baseTypeCreator.sint8ApplicationDataType;
				case UINT8:
					return baseTypeCreator.uint8ApplicationDataType;
				case INT16:
					return baseTypeCreator.sint16ApplicationDataType;
				case UINT16:
					return baseTypeCreator.uint16ApplicationDataType;
				case INT32:
					return baseTypeCreator.sint32ApplicationDataType;
				case UINT32:
					return baseTypeCreator.uint32ApplicationDataType;
				case INT64:
					return baseTypeCreator.sint64ApplicationDataType;
				case UINT64:
					return baseTypeCreator.uint64ApplicationDataType;
				case BOOLEAN:
					return baseTypeCreator.booleanApplicationDataType;
				case STRING:
					return baseTypeCreator.stringApplicationDataType;
				case FLOAT:
					return baseTypeCreator.floatApplicationDataType;
				case DOUBLE:
					return baseTypeCreator.doubleApplicationDataType;
				// Predefined ids without a case here fall through to the translator lookups.
				default:
					break;
			
			}
		}
		ApplicationDataType appType = FtoA_ApplicationTypeTranslation.INSTANCE.getARApplicationType(fTypeRef);
		boolean appTypeFound = !Objects.equal(appType,null);
		if(appTypeFound){
			return FtoA_ApplicationTypeTranslation.INSTANCE.getARApplicationType(fTypeRef);
		}else{
			ImplementationDataType implType = FtoA_ImplementationTypeTranslation.INSTANCE.getARImplementationType(fTypeRef);
			boolean implTypeFound = !Objects.equal(implType,null);
			if(implTypeFound){
				return FtoA_ImplementationTypeTranslation.INSTANCE.getARImplementationType(fTypeRef);
			}
		}
		return null;
	}
	
	/**
	 * Wraps a list of arguments into a synthetic Franca struct and translates it to both AUTOSAR
	 * kinds. For example, name foo with arguments a and b becomes struct foo_type with fields a
	 * and b. The application type is returned when complete, otherwise the implementation type
	 * when one exists, otherwise null.
	 */
	public AutosarDataType createARStructType(String typeName, EList<FArgument> argList){
		FStructType structType = fFactory.createFStructType();
		structType.setName(typeName + "_type");
		for(FArgument argument : argList){
			FField bcField = fFactory.createFField();
			
			String argumentName = argument.getName();
			bcField.setName(argumentName);
			
			// A copy, as in createAutosarArrayType: setting the argument's own reference would move
			// it out of the argument, and a second translation (an inherited broadcast or method)
			// would find the argument untyped.
			FTypeRef argumentType = argument.getType();
			bcField.setType(EcoreUtil.copy(argumentType));
			
			EList<FField> structElements = structType.getElements();
			structElements.add(bcField);
		}
		// The struct is never placed in a Franca type collection; only its AUTOSAR translations
		// are stored.
		ApplicationDataType bcApplicationDataType = FtoA_ApplicationTypeTranslation.INSTANCE.translateToApplicationType(structType, this.fdModel, this.packageApplicationCompuMethods);
		ImplementationDataType bcImplementationDataType = FtoA_ImplementationTypeTranslation.INSTANCE.translateToImplementationType(structType, this.fdModel, this.packageImplementationCompuMethods);
		AutosarDataType arStructType = null;
		boolean appTypeIsComplete = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(bcApplicationDataType);
		if(appTypeIsComplete){
			arStructType = bcApplicationDataType;
			EList<PackageableElement> applicationElements = this.packageApplicationDataTypes.getElements();
			applicationElements.add(bcApplicationDataType);
		}
		// Unlike translateDataTypes, the implementation type is stored whenever it is non-null,
		// without an isComplete check, while an incomplete application type is not stored at all.
		boolean implTypeFound = !Objects.equal(bcImplementationDataType,null);
		if(implTypeFound){
			boolean appTypeCompleteCheck = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(bcApplicationDataType);
			boolean notAppTypeComplete = ! appTypeCompleteCheck;
			if(notAppTypeComplete){
				arStructType = bcImplementationDataType;
			}
			EList<PackageableElement> implementationElements = this.packageImplementationDataTypes.getElements();
			implementationElements.add(bcImplementationDataType);
		}
		boolean arStructTypeFound = !Objects.equal(arStructType,null);
		if(arStructTypeFound){
			// Tags whichever type is returned with an empty-valued entry under
			// Franca_Generated_Struct; nothing is tagged when the result is null.
			FtoA_Translation.addFrancaSpecialData(arStructType, "Franca_Generated_Struct", "");
		}
		// A separate mapping set per call, named after typeName, so foo gives foo_mapping; it is
		// added to the map package even when it holds no map.
		DataTypeMappingSet dataTypeMappingSet = arFactory.createDataTypeMappingSet();
		dataTypeMappingSet.setShortName(typeName+ "_mapping");
		// A map needs a complete application type and a non-null implementation type; the
		// implementation side is not checked for completeness here.
		boolean bothComplete = false;
		boolean appTypeComplete = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(bcApplicationDataType);
		if(!appTypeComplete){
			bothComplete = false;
		}else{
			boolean implTypeAvailable = !Objects.equal(bcImplementationDataType,null);
			bothComplete = implTypeAvailable;
		}
		if(bothComplete){
			DataTypeMap dataTypeMap = arFactory.createDataTypeMap();
			dataTypeMap.setApplicationDataType(bcApplicationDataType);
			dataTypeMap.setImplementationDataType(bcImplementationDataType);
			EList<DataTypeMap> dataTypeMaps = dataTypeMappingSet.getDataTypeMaps();
			dataTypeMaps.add(dataTypeMap);
		}
		EList<PackageableElement> mapPackageElements = this.packageDataTypeMaps.getElements();
		mapPackageElements.add(dataTypeMappingSet);
		return arStructType;
	}
	/**
	 * Builds a synthetic Franca array whose element type is the given reference, translates it to
	 * both kinds and stores the results by the same rules as createARStructType. It returns the
	 * application type if complete, then the implementation type if non-null, then null.
	 */
	public AutosarDataType createAutosarArrayType(FTypeRef fTypeRef){
		FArrayType arrayType = fFactory.createFArrayType();
		// The name starts as the predefined id's string form followed by _array; the branch below
		// sets the same value again when the id is non-null.
		FBasicTypeId predefinedType = fTypeRef.getPredefined();
		String predefinedArrayName = predefinedType+"_array";
		arrayType.setName(predefinedArrayName);
		FBasicTypeId predefinedTypeCheck = fTypeRef.getPredefined();
		boolean hasPredefinedType = !Objects.equal(predefinedTypeCheck,null);
		if(hasPredefinedType){
			FBasicTypeId predefinedTypeName = fTypeRef.getPredefined();
			String predefinedTypeArrayName = predefinedTypeName+"_array";
			arrayType.setName(predefinedTypeArrayName);
		}
		// a derived element type names the array after the element type itself
		FType derivedType  = fTypeRef.getDerived();
		boolean hasDerivedType = !Objects.equal(derivedType,null);
		if(hasDerivedType){
			FType derived = fTypeRef.getDerived();
			String derivedName = derived.getName();
			// So an array of a struct Point is named Point, the same name as its element type, and
			// its mapping set becomes Point_mapping.
			arrayType.setName(derivedName);
		}
		// Copied because setElementType takes the reference into the new array; passing fTypeRef
		// itself would detach it from the element that owns it.
		FTypeRef copiedTypeRef = EcoreUtil.copy(fTypeRef);
		arrayType.setElementType(copiedTypeRef);
		AutosarDataType arArrayType = null;
		ApplicationDataType arrayApplicationDataType = FtoA_ApplicationTypeTranslation.INSTANCE.translateToApplicationType(arrayType, this.fdModel, this.packageApplicationCompuMethods);
		ImplementationDataType arrayImplementationDataType = FtoA_ImplementationTypeTranslation.INSTANCE.translateToImplementationType(arrayType, this.fdModel, this.packageImplementationCompuMethods);
		boolean appTypeIsComplete = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(arrayApplicationDataType);
		if(appTypeIsComplete){
			arArrayType = arrayApplicationDataType;
			EList<PackageableElement> applicationElements = this.packageApplicationDataTypes.getElements();
			applicationElements.add(arrayApplicationDataType);
		}
		// As in createARStructType, the implementation type is stored whenever it is non-null and
		// is returned only when the application type is incomplete.
		boolean implTypeFound = !Objects.equal(arrayImplementationDataType,null);
		if(implTypeFound){
			boolean appTypeCompleteCheck = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(arrayApplicationDataType);
			boolean notAppTypeComplete = ! appTypeCompleteCheck;
			if(notAppTypeComplete){
				arArrayType = arrayImplementationDataType;
			}
			EList<PackageableElement> implementationElements = this.packageImplementationDataTypes.getElements();
			implementationElements.add(arrayImplementationDataType);
		}
		boolean arArrayTypeFound = !Objects.equal(arArrayType,null);
		if(arArrayTypeFound){
			// Tags the returned type with an empty-valued entry under Franca_Generated_Array.
			FtoA_Translation.addFrancaSpecialData(arArrayType, "Franca_Generated_Array", "");
		}
		DataTypeMappingSet dataTypeMappingSet = arFactory.createDataTypeMappingSet();
		// The mapping set takes the final array name, so it reflects the derived element type's
		// name when there is one.
		String arrayTypeName = arrayType.getName();
		String mappingName = arrayTypeName+ "_mapping";
		dataTypeMappingSet.setShortName(mappingName);
		boolean bothComplete = false;
		boolean appTypeComplete = FtoA_ApplicationTypeTranslation.INSTANCE.isComplete(arrayApplicationDataType);
		if(!appTypeComplete){
			bothComplete = false;
		}else{
			boolean implTypeAvailable = !Objects.equal(arrayImplementationDataType,null);
			bothComplete = implTypeAvailable;
		}
		if(bothComplete){
			DataTypeMap dataTypeMap = arFactory.createDataTypeMap();
			dataTypeMap.setApplicationDataType(arrayApplicationDataType);
			dataTypeMap.setImplementationDataType(arrayImplementationDataType);
			EList<DataTypeMap> dataTypeMaps = dataTypeMappingSet.getDataTypeMaps();
			dataTypeMaps.add(dataTypeMap);
		}
		EList<PackageableElement> mapPackageElements = this.packageDataTypeMaps.getElements();
		mapPackageElements.add(dataTypeMappingSet);
		return arArrayType;
		
	}


	/**
	 * Value from the most recent translateDataTypes call, or zero before the first.
	 */
	public int getTranslatedTypes() {
		return translatedTypes;
	}
}
