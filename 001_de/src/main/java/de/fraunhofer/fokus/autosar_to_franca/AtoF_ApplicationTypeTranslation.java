package de.fraunhofer.fokus.autosar_to_franca;

import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.LimitValueVariationPoint;
import autosar40.swcomponent.datatype.computationmethod.Compu;
import autosar40.swcomponent.datatype.computationmethod.CompuConst;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuMethod;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationArrayElement;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationRecordElement;
import autosar40.swcomponent.datatype.datatypes.ApplicationArrayDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationPrimitiveDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationRecordDataType;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FField;
import org.franca.core.franca.FStringConstant;
import org.franca.core.franca.FStructType;
import org.franca.core.franca.FType;
import org.franca.core.franca.FrancaPackage;

/**
 * Translates AUTOSAR application data types into Franca types. It is the
 * application-type counterpart of AtoF_ImplementationTypeTranslation and reads
 * back what FtoA_ApplicationTypeTranslation writes: records become structs,
 * arrays become arrays and primitive types with a TEXTTABLE compu method become
 * enumerations. Element and field types are not set here; they are handed to
 * AtoF_DataTypeTranslation as pending references.
 * 
 * Singleton.
 */
public class AtoF_ApplicationTypeTranslation extends CommonDeclarations {

	/**
	 * Counts every Franca type object created since the class was loaded.
	 */
	private int createdTypes = 0;

	/**
	 * Single shared instance. State accumulates across calls until init is called again.
	 */
	public static final AtoF_ApplicationTypeTranslation INSTANCE = new AtoF_ApplicationTypeTranslation();

	/**
	 * Lookup used to resolve "base" references and by getFType. It holds only types transformed so
	 * far, including those that translated to null.
	 */
	private Map<ApplicationDataType, FType> arApp2fTypeMap;

	// pending references: the source object, its feature and the AUTOSAR type it will point to
	private List<EObject> refSources;
	private Map<EObject, EReference> refFeatures;
	private Map<EObject, AutosarDataType> refTargets;

	private AtoF_ApplicationTypeTranslation() {
		init();
	}

	/**
	 * Replaces all maps with empty ones, discarding translated types and pending references.
	 */
	public void init() {
		arApp2fTypeMap = new HashMap<ApplicationDataType, FType>();
		refSources = new ArrayList<EObject>();
		refFeatures = new HashMap<EObject, EReference>();
		refTargets = new HashMap<EObject, AutosarDataType>();
	}

	public List<EObject> getRefSources() {return this.refSources;}
	public Map<EObject, EReference> getRefFeatures() {return this.refFeatures;}
	public Map<EObject, AutosarDataType> getRefTargets() {return this.refTargets;}

	/**
	 * Translates an application data type into a Franca type.
	 * 
	 * @param arDataType the application data type to translate
	 * @return the Franca type, or null if the type has no Franca counterpart
	 * 		   (primitive base types, generated arrays)
	 */
	public FType transformApplicationDataType(ApplicationDataType arDataType) {
		FType fType = null;
		if (arDataType instanceof ApplicationRecordDataType) {
			fType = transformRecordType((ApplicationRecordDataType)arDataType);
		}
		if (arDataType instanceof ApplicationArrayDataType) {
			fType = transformArrayType((ApplicationArrayDataType)arDataType);
		}
		if (arDataType instanceof ApplicationPrimitiveDataType) {
			fType = transformEnumerationType((ApplicationPrimitiveDataType)arDataType);
		}
		// Stored even when fType is null, so getFType answers null for primitive types.
		this.arApp2fTypeMap.put(arDataType, fType);
		return fType;
	}

	/**
	 * A record becomes a struct with one field per record element that is not
	 * inherited ("derived"). The base struct must have been translated before.
	 */
	private FType transformRecordType(ApplicationRecordDataType arDataType) {
		FStructType fStructType = fFactory.createFStructType();
		this.createdTypes++;
		fStructType.setName(arDataType.getShortName());

		//does this inherit from an ApplicationDataType?
		Referrable base = AtoF_Translation.getFrancaSpecialDataReference(arDataType, "base");
		if (base instanceof ApplicationDataType) {
			// A base translated to something other than a struct makes this cast throw.
			fStructType.setBase((FStructType)arApp2fTypeMap.get((ApplicationDataType)base));
		}

		for (ApplicationRecordElement recordElement : arDataType.getElements()) {
			// Elements inherited from the base were copied into the record and tagged "derived".
			if (Objects.equal(AtoF_Translation.getFrancaSpecialData(recordElement, "derived"), null)) {
				FField fField = fFactory.createFField();
				fField.setName(recordElement.getShortName());
				fStructType.getElements().add(fField);
				// An element without a type gives an untyped field.
				addReference(fField, FrancaPackage.eINSTANCE.getFTypedElement_Type(), recordElement.getType());
			}
		}
		return fStructType;
	}

	/**
	 * An array becomes a Franca array whose element type is set later. Arrays generated for array
	 * attributes ("Franca_Generated_Array") are not types of their own and yield null.
	 */
	private FType transformArrayType(ApplicationArrayDataType arDataType) {
		if (!Objects.equal(AtoF_Translation.getFrancaSpecialData(arDataType, "Franca_Generated_Array"), null)) {
			return null;
		}
		FArrayType fArrayType = fFactory.createFArrayType();
		this.createdTypes++;
		fArrayType.setName(arDataType.getShortName());
		ApplicationArrayElement element = arDataType.getElement();
		if (!Objects.equal(element, null)) {
			addReference(fArrayType, FrancaPackage.eINSTANCE.getFArrayType_ElementType(), element.getType());
		}
		return fArrayType;
	}

	/**
	 * A primitive type whose compu method holds compu scales becomes an enumeration: each scale
	 * that covers a single value and is not labelled "derived" gives an enumerator named after its
	 * text constant, valued with its lower limit. Other primitive types (the base types) yield null.
	 */
	private FType transformEnumerationType(ApplicationPrimitiveDataType arDataType) {
		SwDataDefProps swDataDefProps = arDataType.getSwDataDefProps();
		if (Objects.equal(swDataDefProps, null)) {
			return null;
		}
		FEnumerationType fEnumerationType = null;
		for (SwDataDefPropsConditional props : swDataDefProps.getSwDataDefPropsVariants()) {
			CompuMethod compuMethod = props.getCompuMethod();
			Compu compu = Objects.equal(compuMethod, null) ? null : compuMethod.getCompuInternalToPhys();
			if (!Objects.equal(compu, null) && (compu.getCompuContent() instanceof CompuScales)) {
				// This is set even if no scale qualifies, so a type can come back as an
				// enumeration with no enumerators.
				if (Objects.equal(fEnumerationType, null)) {
					fEnumerationType = fFactory.createFEnumerationType();
					this.createdTypes++;
					fEnumerationType.setName(arDataType.getShortName());
				}
				for (CompuScale compuScale : ((CompuScales)compu.getCompuContent()).getCompuScales()) {
					FEnumerator fEnumerator = transformEnumerator(compuScale);
					if (!Objects.equal(fEnumerator, null)) {
						fEnumerationType.getEnumerators().add(fEnumerator);
					}
				}
			}
		}
		if (Objects.equal(fEnumerationType, null)) {
			return null;
		}

		//does this inherit from an ApplicationDataType?
		Referrable base = AtoF_Translation.getFrancaSpecialDataReference(arDataType, "base");
		if (base instanceof ApplicationDataType) {
			fEnumerationType.setBase((FEnumerationType)arApp2fTypeMap.get((ApplicationDataType)base));
		}
		return fEnumerationType;
	}

	/**
	 * @return the enumerator of a compu scale, or null if the scale is inherited, covers a
	 * 		   range or has no text constant
	 */
	private FEnumerator transformEnumerator(CompuScale compuScale) {
		if (Objects.equal(compuScale.getShortLabel(), "derived")) {
			return null;
		}
		String lowerLimit = getLimit(compuScale.getLowerLimit());
		// A scale without values (an enumerator without value) has two equal null limits, and a
		// scale without an upper limit covers its lower limit only.
		if (!Objects.equal(compuScale.getUpperLimit(), null) && !Objects.equal(lowerLimit, getLimit(compuScale.getUpperLimit()))) {
			return null;
		}
		if (!(compuScale.getCompuScaleContents() instanceof CompuScaleConstantContents)) {
			return null;
		}
		CompuConst compuConst = ((CompuScaleConstantContents)compuScale.getCompuScaleContents()).getCompuConst();
		if (Objects.equal(compuConst, null) || !(compuConst.getCompuConstContentType() instanceof CompuConstTextContent)) {
			return null;
		}
		String vt = ((CompuConstTextContent)compuConst.getCompuConstContentType()).getVt();
		if (Objects.equal(vt, null)) {
			return null;
		}
		FEnumerator fEnumerator = fFactory.createFEnumerator();
		fEnumerator.setName(vt);
		if (!Objects.equal(lowerLimit, null)) {
			// As in AtoF_ImplementationTypeTranslation, the value is the lower limit kept as text.
			FStringConstant value = fFactory.createFStringConstant();
			value.setVal(lowerLimit);
			fEnumerator.setValue(value);
		}
		return fEnumerator;
	}

	private String getLimit(LimitValueVariationPoint limit) {
		return Objects.equal(limit, null) ? null : limit.gGetValue();
	}

	/**
	 * Records a reference of source to the Franca type of target, which is set once all
	 * types are translated. Nothing is recorded for a null target.
	 */
	private void addReference(EObject source, EReference feature, ApplicationDataType target) {
		if (!Objects.equal(target, null)) {
			refSources.add(source);
			refFeatures.put(source, feature);
			refTargets.put(source, target);
		}
	}

	/**
	 * Returns null both for types never transformed and for types that translated to null.
	 */
	public FType getFType(ApplicationDataType arDataType) {
		return this.arApp2fTypeMap.get(arDataType);
	}

	public int getCreatedTypes() {
		return createdTypes;
	}

}
