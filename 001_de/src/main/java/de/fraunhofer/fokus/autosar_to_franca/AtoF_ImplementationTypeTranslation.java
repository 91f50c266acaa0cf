/*
 * Translates AUTOSAR ImplementationDataTypes into Franca types through one shared instance.
 * transformImplementationDataType picks a builder by the type's category string and records every
 * result, including null, in a map that getFType exposes and that later calls read for base types.
 * Builders name each new Franca type after the AUTOSAR short name but do not link it to other
 * types directly. Each reference to another ImplementationDataType is instead recorded as a Franca
 * source object, the EReference feature to set on it and the AUTOSAR target, and these three
 * collections are handed out through getters. Base types given by the "base" special data are
 * looked up in the map, so a base must be translated before any type that extends it.
 */
package de.fraunhofer.fokus.autosar_to_franca;

import autosar40.commonstructure.basetypes.SwBaseType;
import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataTypeElement;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.LimitValueVariationPoint;
import autosar40.swcomponent.datatype.computationmethod.Compu;
import autosar40.swcomponent.datatype.computationmethod.CompuConst;
import autosar40.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuContent;
import autosar40.swcomponent.datatype.computationmethod.CompuMethod;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;
import autosar40.swcomponent.datatype.datatypes.AutosarDataType;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FField;
import org.franca.core.franca.FStringConstant;
import org.franca.core.franca.FStructType;
import org.franca.core.franca.FType;
import org.franca.core.franca.FTypeDef;
import org.franca.core.franca.FUnionType;
import org.franca.core.franca.FrancaFactory;
import org.franca.core.franca.FrancaPackage;

/**
 * All translation state (the type map, the pending-reference collections and the counter) lives in
 * this object, so every call through INSTANCE shares it until init replaces the collections.
 */
public class AtoF_ImplementationTypeTranslation extends CommonDeclarations {
	
	/**
	 * Incremented once for each Franca type object a builder creates; init does not reset it.
	 */
	private int createdTypes = 0;
	
	/**
	 * Eagerly created singleton; the private constructor runs init, so the collections exist
	 * before any transform call.
	 */
	public static final AtoF_ImplementationTypeTranslation  INSTANCE = new AtoF_ImplementationTypeTranslation();

	/**
	 * Gets one entry per call to transformImplementationDataType. A null value means the type was
	 * handled but produced no Franca type, for instance a primitive VALUE or a generated array.
	 * Base-type lookups read this map, so a base that is not yet translated yields null.
	 */
	private Map<ImplementationDataType, FType> arImpl2fTypeMap; 

	//return parameters further to add a reference(FeatureName) when the reference source and target is known.
	private List<EObject>refSources;
	/**
	 * Keyed by the Franca source object, so each source holds one pending feature, and a later put
	 * for the same source overwrites the earlier one.
	 */
	private Map<EObject, EReference> refFeatures;
	/**
	 * Same keys as refFeatures; the value is the AUTOSAR type that the feature must finally point
	 * to, and getFType gives its Franca counterpart once that type is translated.
	 */
	private Map<EObject, AutosarDataType> refTargets;
	
	
	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private AtoF_ImplementationTypeTranslation() {
		init();
	}
	
	/**
	 * Replaces the type map and all three pending-reference collections with fresh empty ones,
	 * dropping earlier results, and returns the new refTargets map; createdTypes is left
	 * unchanged. Collections handed out earlier by the getters stay bound to the old objects.
	 */
	public Map<EObject, AutosarDataType> init() {
		Map<EObject, AutosarDataType> result = null;
		HashMap<ImplementationDataType, FType> implToFTypeMap = new HashMap<ImplementationDataType, FType>();
		arImpl2fTypeMap = implToFTypeMap;
	
		ArrayList<EObject> sources = new ArrayList<EObject>();
		refSources = sources;
		
		HashMap<EObject, EReference> features = new HashMap<EObject, EReference>();
		refFeatures = features;			
		
		HashMap<EObject, AutosarDataType> targets = new HashMap<EObject, AutosarDataType>();
		refTargets = targets;
		
		// result is the same object as refTargets, so the caller receives the live target map.
		result = refTargets;
		return result;
	}
	
	/**
	 * The getters return the live collections, not copies, so each later transform call appends to
	 * what the caller already holds.
	 */
	public List<EObject> getRefSources() {return this.refSources;}
	public Map<EObject, EReference> getRefFeatures() {return this.refFeatures;}
	public Map<EObject, AutosarDataType> getRefTargets() {return this.refTargets;}

	/**
	 * Dispatches on the category with a null-safe comparison, so a null or unknown category
	 * matches no branch and the type maps to null. STRUCTURE and UNION share one builder, which
	 * checks the category again. For example, category "TYPE_REFERENCE" yields an FTypeDef whose
	 * actual type is recorded as pending.
	 */
	public FType transformImplementationDataType(ImplementationDataType arDataType) {		
		FType fType = null;
		String _category = arDataType.getCategory();
		boolean _matched = false;
		if (!_matched) {
			if (Objects.equal(_category, "ARRAY")) {
				_matched=true;
				fType = transformArrayType(arDataType);
			}
		}
		if (!_matched) {
			if (Objects.equal(_category, "VALUE")) {
				_matched=true;
				fType = transformValueType(arDataType);
			}
		}
		if (!_matched) {
			if (Objects.equal(_category, "STRUCTURE")) {
				_matched=true;
				fType = transformTypeWithElements(arDataType);
			}
		}
		if (!_matched) {
			if (Objects.equal(_category, "UNION")) {
				_matched=true;
				fType = transformTypeWithElements(arDataType);
			}
		}
		if (!_matched) {
			if (Objects.equal(_category, "TYPE_REFERENCE")) {
				//typedef structHandle = uint8
				_matched=true;
				fType = transformReferenceType(arDataType);
			}
		}
		// The put runs on every call whatever the outcome, so translating the same type again
		// overwrites its entry.
		this.arImpl2fTypeMap.put(arDataType, fType); //store ARImplDataType to FType relation
		return fType;
	}
	
	/**
	 * Returns null for the listed primitive names, so no Franca type is made for them. Otherwise
	 * it returns an enumeration only when the compu method has single-value scales, and null in
	 * all other cases.
	 */
	private FType transformValueType(ImplementationDataType arDataType) {
		//is primitive Datatype?
		boolean isPrimitive = isPrimitiveDataType(arDataType);
		if (isPrimitive)
			return null;
		//else if is single value CompuMethod?
		else if (!Objects.equal(transformEnumerationType(arDataType), null))
			return transformEnumerationType(arDataType);
		// Reached for a value type that is neither primitive nor an enumeration, e.g. one whose
		// only scale runs from 0 to 255; such types map to null.
		return null; 
	}
	
	/**
	 * True only when the short name is one of the eleven listed names and at least one variant has
	 * a base type. The name test does not depend on the variant, so the loop really only checks
	 * whether any variant has a base type. An empty variant list gives false, and a type named
	 * e.g. "Speed" based on uint16 is not primitive here.
	 */
	private boolean isPrimitiveDataType(ImplementationDataType arDataType) {
	SwDataDefProps swDataDefProps = arDataType.getSwDataDefProps();
    EList<SwDataDefPropsConditional> swDataDefPropsVariants = swDataDefProps.getSwDataDefPropsVariants();
    for (SwDataDefPropsConditional props : swDataDefPropsVariants) {
      SwBaseType baseType = props.getBaseType();
      boolean _notEquals = (!Objects.equal(baseType, null));
      if (_notEquals) {
        String shortName = arDataType.getShortName();
        boolean _matched = false;
        if (!_matched) {
          if (Objects.equal(shortName, "boolean")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "uint8")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "sint8")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "uint16")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "sint16")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "uint32")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "sint32")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "uint64")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "sint64")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "float32")) { _matched=true; return true;}
        }
        if (!_matched) {
          if (Objects.equal(shortName, "float64")) { _matched=true; return true;}
        }
      }
	}
    // Reached when no variant has a base type or the short name is not in the list.
    return false;
	}
	
	/**
	 * Returns the built enumeration only if at least one internal-to-physical compu scale not
	 * labelled "derived" covers a single value; otherwise it returns null. An enumerator is added
	 * for such a scale only when its content is a text constant, so the result can have no
	 * enumerators at all. Example: scales 0..0 "OFF" and 1..1 "ON" give enumerators OFF = "0" and
	 * ON = "1".
	 */
	private FType transformEnumerationType(ImplementationDataType arDataType) {
		boolean isEnumerationType = false;
		List<String> enumeratorList = new ArrayList<String>();
		List<String> valueList = new ArrayList<String>();

		// Created before it is known whether the type qualifies, so createdTypes rises even when
		// null is returned.
		FEnumerationType fEnumerationType = fFactory.createFEnumerationType();
		this.createdTypes ++; 
		

		String _shortName = arDataType.getShortName();
		fEnumerationType.setName(_shortName);
		
		//does this inherit from an ImplementationDataType?
		Referrable ref0 = AtoF_Translation.getFrancaSpecialDataReference(arDataType, "base");
		// Only a "base" reference to an ImplementationDataType sets a base; any other referrable
		// kind, or none, leaves the base unset.
		boolean _notEquals = (!Objects.equal(ref0, null));
		boolean _cond_1 = false;
		if (_notEquals) {
			_cond_1 = (ref0 instanceof ImplementationDataType);
		} else
			_cond_1 = false;
		if (_cond_1) {
			// The base must already have been translated into an enumeration. If it is not yet in
			// the map, the base is set to null, and a base mapped to another Franca kind fails the
			// cast.
			FType baseType = arImpl2fTypeMap.get((ImplementationDataType)ref0);
			fEnumerationType.setBase((FEnumerationType)baseType);
		}
	
		SwDataDefProps swDataDefProps = arDataType.getSwDataDefProps();
		EList<SwDataDefPropsConditional> swDataDefPropsVariants = swDataDefProps.getSwDataDefPropsVariants();
		// Scales are read from every variant's compu method, so enumerators from several variants
		// are appended to the same type in variant order.
		for (SwDataDefPropsConditional props : swDataDefPropsVariants) {
			CompuMethod compuMethod = props.getCompuMethod();				
			boolean _notEquals_1 = (!Objects.equal(compuMethod, null));
			if (_notEquals_1) {
				CompuMethod compuMethod_1 = props.getCompuMethod();
				Compu compu = compuMethod_1.getCompuInternalToPhys();
				boolean _and = false;
				boolean _notEquals_2 = (!Objects.equal(compu, null));
				if (!_notEquals_2) {
					_and = false;
				} else {
					CompuContent _compuContent = compu.getCompuContent();
					_and = (_compuContent instanceof CompuScales);
				}
				// Only scale-based internal-to-physical content can yield enumerators; other
				// content kinds leave the type non-enumerated.
				if (_and) {
					CompuContent _compuContent_1 = compu.getCompuContent();
					final CompuScales cs = ((CompuScales) _compuContent_1);
					EList<CompuScale> compuScales = cs.getCompuScales();
					for (CompuScale compuScale : compuScales) {
						String _shortLabel = compuScale.getShortLabel();
						// Scales labelled "derived" are skipped entirely: they neither add an
						// enumerator nor mark the type as an enumeration.
						boolean _notEquals_3 = (!Objects.equal(_shortLabel, "derived"));
						if (_notEquals_3) {
							boolean _and_1 = false;
							LimitValueVariationPoint _lowerLimit = compuScale.getLowerLimit();
							boolean _notEquals_4 = (!Objects.equal(_lowerLimit, null));
							if (!_notEquals_4) {
								_and_1 = false;
							} else {
								LimitValueVariationPoint _lowerLimit_1 = compuScale.getLowerLimit();
								String lowerLimit = _lowerLimit_1.gGetValue();
								LimitValueVariationPoint _upperLimit = compuScale.getUpperLimit();
								String upperLimit = Objects.equal(_upperLimit, null) ? lowerLimit : _upperLimit.gGetValue();
								// A scale counts as an enumerator only when it covers a single
								// value, e.g. lower 3 and upper 3. A scale without an upper limit
								// covers its lower limit only.
								boolean _equals = lowerLimit.equals(upperLimit);
								_and_1 = _equals;
							}
							// From here on the type counts as an enumeration, even if this scale
							// then yields no enumerator.
							if (_and_1) {
								isEnumerationType = true;
								boolean _and_2 = false;
								CompuScaleContents _compuScaleContents = compuScale.getCompuScaleContents();
								boolean _notEquals_5 = (!Objects.equal(_compuScaleContents, null));
								if (!_notEquals_5) {
									_and_2 = false;
								} else {
									CompuScaleContents _compuScaleContents_1 = compuScale.getCompuScaleContents();
									_and_2 = (_compuScaleContents_1 instanceof CompuScaleConstantContents);
								}
								if (_and_2) {
									CompuScaleContents _compuScaleContents_2 = compuScale.getCompuScaleContents();
									final CompuScaleConstantContents compuScaleConstantContent = ((CompuScaleConstantContents) _compuScaleContents_2);
									boolean _and_3 = false;
									CompuConst _compuConst = compuScaleConstantContent.getCompuConst();
									boolean _notEquals_6 = (!Objects.equal(_compuConst, null));
									if (!_notEquals_6) {
										_and_3 = false;
									} else {
										CompuConst _compuConst_1 = compuScaleConstantContent.getCompuConst();
										CompuConstContent _compuConstContentType = _compuConst_1.getCompuConstContentType();
										_and_3 = (_compuConstContentType instanceof CompuConstTextContent);
									}
									if (_and_3) {
										CompuConst _compuConst_2 = compuScaleConstantContent.getCompuConst();
										CompuConstContent _compuConstContentType_1 = _compuConst_2.getCompuConstContentType();
										final CompuConstTextContent compuConstTextContent = ((CompuConstTextContent) _compuConstContentType_1);
										String _vt = compuConstTextContent.getVt();
										boolean _notEquals_7 = (!Objects.equal(_vt, null));
										// The enumerator's name is the text constant's vt, and its
										// value is the lower limit kept as a string constant, not
										// parsed, so "3" stays "3".
										if (_notEquals_7) {
											String _vt_1 = compuConstTextContent.getVt();
											enumeratorList.add(_vt_1);
											LimitValueVariationPoint _lowerLimit_2 = compuScale.getLowerLimit();
											String _gGetValue = _lowerLimit_2.gGetValue();
											valueList.add(_gGetValue);											
											FEnumerator fEnumerator = fFactory.createFEnumerator();
											String _vt_2 = compuConstTextContent.getVt();
											fEnumerator.setName(_vt_2);
											LimitValueVariationPoint _lowerLimit_3 = compuScale.getLowerLimit();
											String _gGetValue_1 = _lowerLimit_3.gGetValue();
											boolean _notEquals_8 = (!Objects.equal(_gGetValue_1, null));
											if (_notEquals_8) {
												FStringConstant value = FrancaFactory.eINSTANCE.createFStringConstant();
												LimitValueVariationPoint _lowerLimit_4 = compuScale.getLowerLimit();
												String _gGetValue_2 = _lowerLimit_4.gGetValue();
												value.setVal(_gGetValue_2);
												fEnumerator.setValue(value);
												
											}
											EList<FEnumerator> _enumerators = fEnumerationType.getEnumerators();
											_enumerators.add(fEnumerator);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (isEnumerationType)
			return fEnumerationType;
		else
			return null;
	}	

	/**
	 * Builds an FArrayType named after the type, unless one of the two special-data checks below
	 * makes it return null before anything is created.
	 */
	private FType transformArrayType(ImplementationDataType arDataType) {
			// Any non-null value of this special data counts; the value itself is not inspected.
			String fCheck = AtoF_Translation.getFrancaSpecialData(arDataType, "Franca_Generated_Array");
			boolean _notEquals = (!Objects.equal(fCheck, null));
			if (_notEquals) {
				return null;
			}
				
			// Arrays marked as string types also map to null here, so getFType returns no Franca
			// type for them.
			String checkValue = AtoF_Translation.getFrancaSpecialData(arDataType, "Franca_Transformation");
			boolean _matched = false;
			if (!_matched)
				if (Objects.equal(checkValue,"Franca_String_Type")) {
					_matched=true;
					return null;
				}
			
			FArrayType fArrayType = fFactory.createFArrayType();
			this.createdTypes ++; 
			String _shortName = arDataType.getShortName();
			fArrayType.setName(_shortName);
				
			// Each sub-element variant that names an ImplementationDataType registers the array
			// for its elementType feature. With several such variants, refSources gets the array
			// once per match, while refFeatures and refTargets keep only the last target. Variants
			// with only a base type record no element type.
			EList<ImplementationDataTypeElement> subElements = arDataType.getSubElements();
			for (ImplementationDataTypeElement implementationDataTypeElement : subElements) {
				boolean _and = false;
				SwDataDefProps _swDataDefProps = implementationDataTypeElement.getSwDataDefProps();
				boolean _notEquals_1 = (!Objects.equal(_swDataDefProps, null));
				if (!_notEquals_1) {
					_and = false;
				} else {
					SwDataDefProps _swDataDefProps_1 = implementationDataTypeElement.getSwDataDefProps();
					EList<SwDataDefPropsConditional> _swDataDefPropsVariants = _swDataDefProps_1.getSwDataDefPropsVariants();
					boolean _notEquals_2 = (!Objects.equal(_swDataDefPropsVariants, null));
					_and = _notEquals_2;
				}
				if (_and) {
					SwDataDefProps _swDataDefProps_2 = implementationDataTypeElement.getSwDataDefProps();
					EList<SwDataDefPropsConditional> _swDataDefPropsVariants_1 = _swDataDefProps_2.getSwDataDefPropsVariants();
					for (final SwDataDefPropsConditional dataDefProps : _swDataDefPropsVariants_1) {
						ImplementationDataType _implementationDataType = dataDefProps.getImplementationDataType();
						boolean _notEquals_3 = (!Objects.equal(_implementationDataType, null));
						if (_notEquals_3) {
							refSources.add(fArrayType);
							EReference feature = FrancaPackage.eINSTANCE.getFArrayType_ElementType();
							refFeatures.put(fArrayType, feature);
							ImplementationDataType _implementationDataType_1 = dataDefProps.getImplementationDataType();
							refTargets.put(fArrayType, _implementationDataType_1);												
					}
				}
			}
		}
		return fArrayType;
	}

	/**
	 * Always returns an FTypeDef named after the type. Its actual type is recorded as pending from
	 * each variant that names an ImplementationDataType, and the last such variant wins in
	 * refTargets.
	 */
	private FType transformReferenceType(ImplementationDataType arDataType) {
		FTypeDef fTypeDef = fFactory.createFTypeDef(); 
		this.createdTypes ++; 
		String _shortName = arDataType.getShortName();
		fTypeDef.setName(_shortName);
		
		boolean _and = false;
    SwDataDefProps _swDataDefProps = arDataType.getSwDataDefProps();
    boolean _notEquals = (!Objects.equal(_swDataDefProps, null));
    if (!_notEquals) {
      _and = false;
    } else {
      SwDataDefProps _swDataDefProps_1 = arDataType.getSwDataDefProps();
      EList<SwDataDefPropsConditional> _swDataDefPropsVariants = _swDataDefProps_1.getSwDataDefPropsVariants();
      boolean _notEquals_1 = (!Objects.equal(_swDataDefPropsVariants, null));
      _and = _notEquals_1;
    }
    if (_and) {
			SwDataDefProps _swDataDefProps_2 = arDataType.getSwDataDefProps();
			EList<SwDataDefPropsConditional> _swDataDefPropsVariants_1 = _swDataDefProps_2.getSwDataDefPropsVariants();
			for (final SwDataDefPropsConditional dataDefProps : _swDataDefPropsVariants_1) {
				ImplementationDataType _implementationDataType = dataDefProps.getImplementationDataType();
				boolean _notEquals_2 = (!Objects.equal(_implementationDataType, null));
				if (_notEquals_2) {
					refSources.add(fTypeDef);
					EReference actualType = FrancaPackage.eINSTANCE.getFTypeDef_ActualType();
					refFeatures.put(fTypeDef, actualType);
					ImplementationDataType _implementationDataType_1 = dataDefProps.getImplementationDataType();
					refTargets.put(fTypeDef, _implementationDataType_1);								
			}
		}
		return fTypeDef;
	}
		// Reached when the props or their variant list are null; the typedef is returned with
		// nothing recorded.
		return fTypeDef;
	}

	/**
	 * For a STRUCTURE marked "Franca_Variable_Size_Array", returns an FArrayType built from its
	 * first ARRAY sub-element. Otherwise it builds an FStructType or FUnionType by category, sets
	 * an optional base, and adds fields whose types are left pending. The dispatcher calls it only
	 * for STRUCTURE or UNION, the two categories that set fTypeWithElements.
	 */
	private FType transformTypeWithElements(ImplementationDataType arDataType) {
		boolean _and = false;
		String _category = arDataType.getCategory();
		boolean _equals = Objects.equal(_category, "STRUCTURE");
		if (!_equals) {
			_and = false;
		} else {
			String fCheck = AtoF_Translation.getFrancaSpecialData(arDataType, "Franca_Variable_Size_Array");
			boolean _notEquals = (!Objects.equal(fCheck, null));
			_and = _notEquals;
		}
		// Writes the find to standard output through Xtend's InputOutput before converting.
		if (_and) {
			InputOutput.<String>println();
			String _shortName = arDataType.getShortName();
			String _plus = ("found struct that is an array " + _shortName);
			InputOutput.<String>println(_plus);
				EList<ImplementationDataTypeElement> subElements = arDataType.getSubElements();
				// Only the first sub-element with category ARRAY is used, because the method
				// returns from inside this loop. A struct marked variable-size that has no ARRAY
				// sub-element falls through and is built as an ordinary struct.
				for (final ImplementationDataTypeElement implDataTypeElement : subElements) {
					String _category_1 = implDataTypeElement.getCategory();
					boolean _equals_1 = Objects.equal(_category_1, "ARRAY");
					if (_equals_1) {
						String _shortName_1 = implDataTypeElement.getShortName();
						String _plus_1 = ("found array " + _shortName_1);
						InputOutput.<String>println(_plus_1);
						// The generated-array and string checks read the special data of the
						// enclosing struct, not of the ARRAY sub-element, and return null for the
						// whole struct.
						String fCheck = AtoF_Translation.getFrancaSpecialData(arDataType, "Franca_Generated_Array");
						boolean _notEquals = (!Objects.equal(fCheck, null));
						if (_notEquals) {
							return null;
						}
							
						String checkValue = AtoF_Translation.getFrancaSpecialData(arDataType, "Franca_Transformation");
						boolean _matched = false;
						if (!_matched)
							if (Objects.equal(checkValue,"Franca_String_Type")) {
								_matched=true;
								return null;
							}
						
						FArrayType fArrayType = fFactory.createFArrayType();
						this.createdTypes ++; 
						// The array is named after the struct, not after the ARRAY sub-element,
						// and the struct's other sub-elements are not translated.
						String _shortName_2 = arDataType.getShortName();
						fArrayType.setName(_shortName_2);
							
						// The element type is taken from the ARRAY sub-element only, not from the
						// struct's other sub-elements (e.g. a length). Because refFeatures and
						// refTargets are keyed by the array, with several matching variants the
						// last one wins, while refSources gets one entry per match.
						EList<ImplementationDataTypeElement> _subElements = arDataType.getSubElements();
						for (ImplementationDataTypeElement implementationDataTypeElement : _subElements) {
							boolean _and_1 = false;
							SwDataDefProps _swDataDefProps = implementationDataTypeElement.getSwDataDefProps();
							boolean _notEquals_1 = (!Objects.equal(_swDataDefProps, null)) && Objects.equal(implementationDataTypeElement, implDataTypeElement);
							if (!_notEquals_1) {
								_and_1 = false;
							} else {
								SwDataDefProps _swDataDefProps_1 = implementationDataTypeElement.getSwDataDefProps();
								EList<SwDataDefPropsConditional> _swDataDefPropsVariants = _swDataDefProps_1.getSwDataDefPropsVariants();
								boolean _notEquals_2 = (!Objects.equal(_swDataDefPropsVariants, null));
								_and_1 = _notEquals_2;
							}
							if (_and_1) {
								SwDataDefProps _swDataDefProps_2 = implementationDataTypeElement.getSwDataDefProps();
								EList<SwDataDefPropsConditional> _swDataDefPropsVariants_1 = _swDataDefProps_2.getSwDataDefPropsVariants();
								for (final SwDataDefPropsConditional dataDefProps_1 : _swDataDefPropsVariants_1) {
									ImplementationDataType _implementationDataType = dataDefProps_1.getImplementationDataType();
									boolean _notEquals_3 = (!Objects.equal(_implementationDataType, null));
									if (_notEquals_3) {
										refSources.add(fArrayType);
										EReference feature = FrancaPackage.eINSTANCE.getFArrayType_ElementType();
										refFeatures.put(fArrayType, feature);
										ImplementationDataType _implementationDataType_1 = dataDefProps_1.getImplementationDataType();
										refTargets.put(fArrayType, _implementationDataType_1);																
								}
							}
						}
					}
						// Returned even when the ARRAY sub-element names no
						// ImplementationDataType, in which case no element type is recorded.
						return fArrayType;
					}
				}
		}
		
		// Ordinary struct or union: exactly one of the two category checks below matches.
		FType fTypeWithElements = null;
		
		String _category_2 = arDataType.getCategory();
		boolean _equals_2 = Objects.equal(_category_2, "STRUCTURE");
		if (_equals_2) {
			FStructType fStructType = fFactory.createFStructType(); 
			fTypeWithElements=fStructType;
			this.createdTypes ++; 
		}
		
		String _category_3 = arDataType.getCategory(); 
		boolean _equals_3 = Objects.equal(_category_3, "UNION");
		if (_equals_3) {
			FUnionType fUnionType = fFactory.createFUnionType();
			fTypeWithElements=fUnionType;
			this.createdTypes ++; 
		}
		
		String _shortName_3 = arDataType.getShortName();
		fTypeWithElements.setName(_shortName_3);
		
		//does this inherit from an ImplementationDataType?
		Referrable ref0 = AtoF_Translation.getFrancaSpecialDataReference(arDataType, "base");
		boolean _notEquals_4 = (!Objects.equal(ref0, null));
		boolean _cond_1 = false;
		if (_notEquals_4) {
			_cond_1 = (ref0 instanceof ImplementationDataType);
		} else
			_cond_1 = false;
		// Same precondition as for enumerations: the base must already be in the map and be of the
		// same kind. A base of another kind fails the cast, and an untranslated base gives a null
		// base.
		if (_cond_1) {
			if (fTypeWithElements instanceof FStructType) {
				FType baseType = arImpl2fTypeMap.get((ImplementationDataType)ref0);
				((FStructType)fTypeWithElements).setBase((FStructType)baseType);
			}
			if (fTypeWithElements instanceof FUnionType) {
				FType baseType = arImpl2fTypeMap.get((ImplementationDataType)ref0);
				((FUnionType)fTypeWithElements).setBase((FUnionType)baseType);
			}
		}
		
	// transform Struct|Union Elements
		EList<ImplementationDataTypeElement> subElements = arDataType.getSubElements();
		// Sub-elements with "derived" special data, of any value, are skipped. Each other
		// sub-element gets a field for every variant that names an ImplementationDataType, so two
		// such variants yield two fields of the same name, and a sub-element with only a base type
		// yields none.
		for (ImplementationDataTypeElement implementationDataTypeElement : subElements) {
			String check = AtoF_Translation.getFrancaSpecialData(implementationDataTypeElement, "derived");
			boolean _notEquals_5 = (!Objects.equal(check, null));
			if (!_notEquals_5) {
				boolean _and_1 = false;
				SwDataDefProps _swDataDefProps = implementationDataTypeElement.getSwDataDefProps();
				boolean _notEquals_6 = (!Objects.equal(_swDataDefProps, null));
				if (!_notEquals_6) {
					_and_1 = false;
				} else {
					SwDataDefProps _swDataDefProps_1 = implementationDataTypeElement.getSwDataDefProps();
					EList<SwDataDefPropsConditional> _swDataDefPropsVariants = _swDataDefProps_1.getSwDataDefPropsVariants();
					boolean _notEquals_7 = (!Objects.equal(_swDataDefPropsVariants, null));
					_and_1 = _notEquals_7;
				}
				if (_and_1) {
					SwDataDefProps _swDataDefProps_2 = implementationDataTypeElement.getSwDataDefProps();
					EList<SwDataDefPropsConditional> _swDataDefPropsVariants_1 = _swDataDefProps_2.getSwDataDefPropsVariants();
					for (final SwDataDefPropsConditional dataDefProps_1 : _swDataDefPropsVariants_1) {
						ImplementationDataType _implementationDataType = dataDefProps_1.getImplementationDataType();
						boolean _notEquals_8 = (!Objects.equal(_implementationDataType, null));
						// The field's type is not set here; the field is registered as a pending
						// source for the FTypedElement type feature, with the AUTOSAR type as its
						// target.
						if (_notEquals_8) {
							FField fField = fFactory.createFField();
							String shortName = implementationDataTypeElement.getShortName();
							fField.setName(shortName);
							refSources.add(fField);
							EReference feature = FrancaPackage.eINSTANCE.getFTypedElement_Type();
							refFeatures.put(fField, feature);
							ImplementationDataType _implementationDataType_1 = dataDefProps_1.getImplementationDataType();
							refTargets.put(fField, _implementationDataType_1);
							// Field order follows the sub-element order, then the variant order.
							if (fTypeWithElements instanceof FStructType) {
								EList<FField> _elements = ((FStructType)fTypeWithElements).getElements();
								_elements.add(fField);
							}
							if (fTypeWithElements instanceof FUnionType) {
								EList<FField> _elements_1 = ((FUnionType)fTypeWithElements).getElements();
								_elements_1.add(fField);
							}
						}
					}
				}
			}
		}
		return fTypeWithElements;
	}
	
	/**
	 * Returns null both for types never translated and for types translated to nothing; this
	 * lookup cannot tell the two cases apart.
	 */
	public FType getFType(ImplementationDataType arDataType) {
		return this.arImpl2fTypeMap.get(arDataType);
	}
	
	/**
	 * Counts every type created since construction, across init calls.
	 */
	public int getCreatedTypes() {
		return createdTypes;
	}
	
}
