package de.fraunhofer.fokus.autosar_to_franca;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.arpackage.PackageableElement;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.swcomponent.datatype.datatypes.ApplicationDataType;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;
import autosar40.swcomponent.datatype.datatypes.DataTypeMap;
import autosar40.swcomponent.datatype.datatypes.DataTypeMappingSet;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.franca.core.franca.FBasicTypeId;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FType;
import org.franca.core.franca.FTypeCollection;
import org.franca.core.franca.FTypeRef;

/**
 * This class is used to transform all AUTOSAR data types
 * to Franca data types.
 * 
 * Singleton.
 */
public class AtoF_DataTypeTranslation extends CommonDeclarations {

	private int createdTypeCollections = 0;
	private int createdTypes = 0;

	/**
	 * transient list of AR-objects which have a type and
	 * will be modified during type translation process
	 */
	private List<EObject> refSources;
	
	/**
	 * features of refSources that will be modified during 
	 * type translation process 
	 * 
	 * (refFeatures contains the features of those objects 
	 * which types need to be modified during dataType translation)
	 */
	private Map<EObject, EReference> refFeatures;

	/**
	 * the AUTOSAR types to which the references will be set
	 */
	private Map<EObject, AutosarDataType> refTargets;

	/**
	 * map that stores all "implementation data type" --to--> 
	 * 								"application data type" assignments
	 * (retrieved from "data type mappings" on AUTOSAR side)
	 */
	private Map<ImplementationDataType, ApplicationDataType> applicationTypeMap;
	
	/**
	 * map that stores all "application data type" --to--> 
	 * 								"implementation data type" assignments
	 * (retrieved from "data type mappings" on AUTOSAR side)
	 */
	private Map<ApplicationDataType, ImplementationDataType> implementationTypeMap;
	
	/**
	 * map that stores all AR-packages with corresponding type collections
	 */
	private Map<ARPackage, FTypeCollection> packageToCollectionMap;

	/**
	 * map that stores all type collections with corresponding AR-packages
	 */
	private Map<FTypeCollection, ARPackage> collectionToPackageMap;
	
	
	/*** singleton for this class ***/
	public static final AtoF_DataTypeTranslation INSTANCE 
								= new AtoF_DataTypeTranslation();
	
	private AtoF_DataTypeTranslation() {
		
	}
	
	
	/**
	 * creates for every AUTOSAR-package a corresponding FTypeCollection
	 * and inserts the data types of this package into the type collections
	 * 
	 * @param arModel data will be transformed from this model
	 * @param fModel data will be stored into this Franca model
	 */
	public void transformDataTypes(AUTOSAR arModel, FModel fModel){
		
		// The singleton keeps its state between calls. Every counter and map is recreated here,
		// and init() is called on both translators, so that each model is translated from a fresh
		// start.
		createdTypes = 0;
		createdTypeCollections = 0;
		AtoF_ImplementationTypeTranslation.INSTANCE.init();
		AtoF_ApplicationTypeTranslation.INSTANCE.init();
		refSources = new ArrayList<EObject>();
		refFeatures = new HashMap<EObject, EReference>();
		refTargets = new HashMap<EObject, AutosarDataType>();
		applicationTypeMap = new HashMap<ImplementationDataType, ApplicationDataType>();
		implementationTypeMap = new HashMap<ApplicationDataType, ImplementationDataType>();
		packageToCollectionMap = new HashMap<ARPackage, FTypeCollection>();
		collectionToPackageMap = new HashMap<FTypeCollection, ARPackage>();
		// The maps must be filled before the package walk. The walk skips every implementation
		// type that is a key in applicationTypeMap, so building the maps later would translate
		// mapped types as well.
		createTypeMaps(arModel);
		
		// search for types
		EList<ARPackage> packages = arModel.getArPackages();
		for(ARPackage pack : packages) {
			transformAllDataTypes(pack, fModel);
		}
		// now the types have been translated
		
		// the references can be set for the transformed types
		// (or for object that have types that didn't required transformation)
		for(EObject source : refSources) {
			// refFeatures and refTargets are keyed by source object. When two translations report
			// the same source, the later entry wins. refSources is a list and keeps every report.
			EReference reference = refFeatures.get(source);
			AutosarDataType autoObject = refTargets.get(source);
			// check if autosarObject is a mapped implementation type
			boolean isMapped = false;
			if(autoObject instanceof ImplementationDataType) {		
				isMapped = applicationTypeMap.containsKey((ImplementationDataType)autoObject);
			}
			
			// A mapped implementation type has no Franca type of its own, so the reference is set
			// to its application type instead.
			if(isMapped)
				autoObject = applicationTypeMap.get((ImplementationDataType)autoObject);
			
			// now autoObject should be a non-mapped implementation type
			// or an application type
			FTypeRef fTypeRef = getFTypeRef(autoObject);
			// References are set only after every package has been walked, so a reference may
			// point to a type defined in a later package.
			source.eSet(reference, fTypeRef);
		}
		
		// sort data types in their type collections
		Set<FTypeCollection> keys = collectionToPackageMap.keySet();
		// Moves the types of every collection whose package names an "application_type_package"
		// into that package's collection, then empties the source. This has to run before the
		// storing loop below so that emptied collections are not added to the model.
		for(FTypeCollection key : keys) {
			ARPackage parentPack = collectionToPackageMap.get(key);
			if(!Objects.equal(parentPack, null)) {
				ARPackage pack = collectionToPackageMap.get(key);
				FTypeCollection coll = packageToCollectionMap.get(pack);
				coll.getTypes().addAll(key.getTypes());
				key.getTypes().clear();		
			}
		}
		
		// store enclosed types
		Set<FTypeCollection> collections = collectionToPackageMap.keySet();		
		// Only non-empty collections reach the model. Iteration follows HashMap order, not package
		// order.
		for(FTypeCollection fTypeCollection : collections) {
			if(!fTypeCollection.getTypes().isEmpty()) {
				fModel.getTypeCollections().add(fTypeCollection);
			}
		}	
	}
	
	
	/**
	 * transforms all data types from an AUTOSAR-package while keeping
	 * the package structure and creates for every package a corresponding
	 * type collection
	 * 
	 * @param autoPackage a package from the autosar model 
	 * @param fModel	the franca model that will be extended
	 */
	private void transformAllDataTypes(ARPackage autoPackage, FModel fModel) {

		// One collection is created per package, even when the package has no types. The counter
		// includes collections that are later dropped as empty.
		FTypeCollection fTypeCollection = fFactory.createFTypeCollection();
		createdTypeCollections++;
		// type collection has same name like its package
		String name = autoPackage.getShortName();
		// Only the short name is used, so nested packages give collections with unqualified names.
		fTypeCollection.setName(name);
		packageToCollectionMap.put(autoPackage, fTypeCollection);
		
		EList<PackageableElement> elements = autoPackage.getElements();
		for(PackageableElement element : elements) {
			// extract all kinds of data types
			if(element instanceof ApplicationDataType) {
				ApplicationDataType autoDataType = (ApplicationDataType)element;
				
				// The presence of a "Franca_Generated_Struct" entry is enough to exclude the type.
				// An entry without a value yields an empty string, not null.
				String special = AtoF_Translation.getFrancaSpecialData(autoDataType, 
																	"Franca_Generated_Struct");
				// only types without franca struct
				if(Objects.equal(special, null)) {
					FType fType = 
							AtoF_ApplicationTypeTranslation.INSTANCE
								.transformApplicationDataType(autoDataType);
					// A null result adds nothing, and the translator's reference lists are not
					// merged for this type.
					if(!Objects.equal(fType, null)) { // happened: no FType			
						// store transformed type
						fTypeCollection.getTypes().add(fType);
						
						// remember features for which reference needs to be set
						
						List<EObject> sources = 
								AtoF_ApplicationTypeTranslation.INSTANCE.getRefSources();
						// References can't be set yet because their target types may not be
						// translated. They are collected here and set after the whole walk.
						refSources.addAll(sources);
						
						Map<EObject, EReference> features = 
								AtoF_ApplicationTypeTranslation.INSTANCE.getRefFeatures();
						refFeatures.putAll(features);
						
						Map<EObject, AutosarDataType> targets = 
								AtoF_ApplicationTypeTranslation.INSTANCE.getRefTargets();
						refTargets.putAll(targets);	
					}
				}
			}
			
			// Implementation types named in a data type mapping are not translated here.
			// References to them are redirected to their application type, both when references
			// are set and in getFTypeRef.
			if((element instanceof ImplementationDataType) && 
								!applicationTypeMap.keySet().contains((ImplementationDataType)element)) {	
				/* except implementation types mapped to an application type */
				
				ImplementationDataType autoDataType = (ImplementationDataType)element;
				
				String special = AtoF_Translation.getFrancaSpecialData(autoDataType, 
																"Franca_Generated_Struct");
				// exclude types that have a "franca struct" declaration
				if(Objects.equal(special, null)) {
					FType fType = 
							AtoF_ImplementationTypeTranslation.INSTANCE
								.transformImplementationDataType(autoDataType);
					if(!Objects.equal(fType, null)) { // happened: no FType			
						// store transformed type
						fTypeCollection.getTypes().add(fType);
						
						// remember features for which reference needs to be set
						
						List<EObject> sources = 
							AtoF_ImplementationTypeTranslation.INSTANCE.getRefSources();
						refSources.addAll(sources);
						
						Map<EObject, EReference> features = 
							AtoF_ImplementationTypeTranslation.INSTANCE.getRefFeatures();
						refFeatures.putAll(features);
						
						Map<EObject, AutosarDataType> targets = 
							AtoF_ImplementationTypeTranslation.INSTANCE.getRefTargets();
						refTargets.putAll(targets);	
					}
				}
			}
		} // for elements
		
		// perform this also for sub-packages
		EList<ARPackage> arPackages = autoPackage.getArPackages();
		
		// Each sub-package gets its own collection at the same level, so package nesting is not
		// kept in the Franca model.
		for(ARPackage arPack : arPackages) {
			
			// find all sub-packages and transform the data types 
			// they are containing
			transformAllDataTypes(arPack, fModel);
		}	
		
		// check if the package has an associated application type package
		Referrable appPackage = AtoF_Translation.getFrancaSpecialDataReference(autoPackage, 
									"application_type_package");
		
		// The instanceof test alone already excludes null. A referenced element that is not an
		// ARPackage is treated as no association.
		if((!Objects.equal(appPackage, null))&&(appPackage instanceof ARPackage)) {
			// store connection between type collection and its associated package
			collectionToPackageMap.put(fTypeCollection, (ARPackage)appPackage);	
		}
		else {
			// A null value still registers the collection, so the loops above also see collections
			// that have no associated package.
			collectionToPackageMap.put(fTypeCollection, null);
		}
	}
	
	
	/**
	 *  find data type mappings in AUTOSAR-model and 
	 *  associate implementation types with application types
	 * @param arModel
	 */
	private void createTypeMaps(AUTOSAR arModel) {
		// find data type mappings and create corresponding maps
		EList<ARPackage> packages = arModel.getArPackages();
		for(ARPackage pack : packages) {
			createTypeMaps(pack);
		}
	}
	
	/**
	 * find "DataTypeMappingSet" and create corresponding map entries
	 * 
	 * @param autoPack
	 */
	private void createTypeMaps(ARPackage autoPack) {
		EList<PackageableElement> elements = autoPack.getElements();
		for(PackageableElement element : elements) {
			if(element instanceof DataTypeMappingSet) {
				DataTypeMappingSet dataTypeSet = (DataTypeMappingSet)element;
				EList<DataTypeMap> maps = dataTypeSet.getDataTypeMaps();
				// A later DataTypeMap for the same type overwrites an earlier one in both maps.
				// Maps without an implementation type are skipped.
				for(DataTypeMap map : maps) {
					ImplementationDataType implType = map.getImplementationDataType();
					if(!Objects.equal(implType, null)) {
						// implementation type maps to corresponding application type
						implType = map.getImplementationDataType();
						ApplicationDataType appType = map.getApplicationDataType();
						applicationTypeMap.put(implType, appType);
						// application type maps to corresponding implementation type
						appType = map.getApplicationDataType();
						implType = map.getImplementationDataType();
						implementationTypeMap.put(appType, implType);
					}
				}
			}
		}
		// search for DataTypeMappingSets in sub-packages
		EList<ARPackage> subPacks = autoPack.getArPackages();
		
		for(ARPackage subPack : subPacks) {
			createTypeMaps(subPack);
		}
	}
	
	
	/**
	 * get reference to Franca type of given autosar datatype
	 * 
	 * @param arDataType
	 * @return FTypeRef
	 */
	public FTypeRef getFTypeRef(AutosarDataType arDataType) {
		
		// check if it's a predefined type
		FTypeRef fTypeRef = fFactory.createFTypeRef();
		// Counts every FTypeRef created here, predefined ones included. This is the figure
		// reported as created types.
		createdTypes++;
		FBasicTypeId basicId = null;
		// Predefined types are recognised only by exact, case-sensitive short name, in any package
		// and of either kind. For example, an implementation type "uint8" becomes UINT8 and
		// "String" becomes STRING, but "string" does not.
		String name = arDataType.getShortName();
		boolean b;
		b=false;
		if(!b&&(Objects.equal(name, "boolean"))) {
			b=true;
			basicId = FBasicTypeId.BOOLEAN;
		};
		if(!b&&(Objects.equal(name, "uint8"))) {
			b=true;
			basicId = FBasicTypeId.UINT8;
		};
		if(!b&&(Objects.equal(name, "sint8"))) {
			b=true;
			basicId = FBasicTypeId.INT8;
		};
		if(!b&&(Objects.equal(name, "uint16"))) {
			b=true;
			basicId = FBasicTypeId.UINT16;
		};
		if(!b&&(Objects.equal(name, "sint16"))) {
			b=true;
			basicId = FBasicTypeId.INT16;
		};
		if(!b&&(Objects.equal(name, "uint32"))) {
			b=true;
			basicId = FBasicTypeId.UINT32;
		};
		if(!b&&(Objects.equal(name, "sint32"))) {
			b=true;
			basicId = FBasicTypeId.INT32;
		};
		if(!b&&(Objects.equal(name, "uint64"))) {
			b=true;
			basicId = FBasicTypeId.UINT64;
		};
		if(!b&&(Objects.equal(name, "sint64"))) {
			b=true;
			basicId = FBasicTypeId.INT64;
		};
		if(!b&&(Objects.equal(name, "float"))) {
			b=true;
			basicId = FBasicTypeId.FLOAT;
		};
		if(!b&&(Objects.equal(name, "double"))) {
			b=true;
			basicId = FBasicTypeId.DOUBLE;
		};
		if(!b&&(Objects.equal(name, "String"))) {
			b=true;
			basicId = FBasicTypeId.STRING;
		};
		
		if(!Objects.equal(basicId, null)) {
			// predefined type found, just set it into reference
			fTypeRef.setPredefined(basicId);
			return fTypeRef;
		}
		else { // non-predefined type
			
			if(arDataType instanceof ApplicationDataType) {
				// extern type that has been translated
				FType fType = AtoF_ApplicationTypeTranslation.INSTANCE
						.getFType((ApplicationDataType)arDataType);
				fTypeRef.setDerived(fType);
				}
			
			// For an implementation type, its own translation is used first, otherwise the mapped
			// application type's. If neither applies, the reference is returned with neither a
			// predefined nor a derived type set.
			if(arDataType instanceof ImplementationDataType) {
				// cast
				ImplementationDataType implType 
						= (ImplementationDataType)arDataType;
				
				FType fType = 
						AtoF_ImplementationTypeTranslation.INSTANCE.getFType(implType);
				// check if implType exists on franca-side
				if(!Objects.equal(fType, null)) {
					// if it has been translated, create reference to corresponding type	
					fType = AtoF_ImplementationTypeTranslation.INSTANCE
							.getFType(implType);				
					fTypeRef.setDerived(fType);
				}
				else if(applicationTypeMap.containsKey(implType)) {
					// if it didn't need to be translated, create ref to corresponding appType		
					ApplicationDataType appType = applicationTypeMap.get(implType);
					fType = AtoF_ApplicationTypeTranslation.INSTANCE
									.getFType(appType);
					fTypeRef.setDerived(fType);			
				}
			}
		}
		return fTypeRef;
	}
	
	
	/**
	 * returns the number of type references created
	 * 
	 * @return int
	 */
	public int getCreatedTypes() {
		return createdTypes;
	}


	/**
	 * Includes collections that were emptied or never filled and so were not added to the model.
	 */
	public int getCreatedTypeCollections() {
		return createdTypeCollections;
	}

	
}
