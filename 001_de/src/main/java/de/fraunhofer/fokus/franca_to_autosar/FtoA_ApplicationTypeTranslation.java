/*
 * Converts Franca type definitions into AUTOSAR application data types through one shared
 * instance. translateToApplicationType picks a translation by the Franca type's kind, names the
 * result after the Franca type, stores it in a map keyed by that Franca type, and then calls
 * updateTypes. Arrays and structures do not type their elements directly. Each element is queued
 * with its Franca type reference in applicationTypeRelation, and it gets its type once
 * getARApplicationType finds a matching type that is registered, complete and contained in a
 * package. Enumerations become primitive types backed by a TEXTTABLE compu method, which is placed
 * in the package passed to the current call. Maps, unions and typedefs produce null.
 */
package de.fraunhofer.fokus.franca_to_autosar;

import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ArraySizeSemanticsEnum;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.arpackage.PackageableElement;
import autosar40.genericstructure.generaltemplateclasses.primitivetypes.IntervalTypeEnum;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.LimitValueVariationPoint;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.PositiveIntegerValueVariationPoint;
import autosar40.swcomponent.datatype.computationmethod.Compu;
import autosar40.swcomponent.datatype.computationmethod.CompuConst;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuContent;
import autosar40.swcomponent.datatype.computationmethod.CompuMethod;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationArrayElement;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationCompositeElementDataPrototype;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationRecordElement;
import autosar40.swcomponent.datatype.datatypes.ApplicationArrayDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationPrimitiveDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationRecordDataType;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;
import de.fraunhofer.fokus.francautosar.TypeAccessor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FBasicTypeId;
import org.franca.core.franca.FEnumerationType;
import org.franca.core.franca.FEnumerator;
import org.franca.core.franca.FExpression;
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
 * Translates Franca types into AUTOSAR application data types. Element types
 * of arrays and structures are resolved lazily once the referenced Franca
 * types have been translated.
 */
public class FtoA_ApplicationTypeTranslation extends CommonDeclarations {

	/**
	 * Single shared instance; the private constructor calls init, so both maps exist before the
	 * first translation.
	 */
	public static final FtoA_ApplicationTypeTranslation INSTANCE = new FtoA_ApplicationTypeTranslation();

	/** Package that receives the Compu Methods created for enumerations */
	private ARPackage packageApplicationCompuMethods;

	/** Container for storing the created AUTOSAR Application Types in a map according to their Franca types */
	private Map<FType,ApplicationDataType> f2arApplicationTypeMap;
	/**
	 * This container is used for assigning the created AUTOSAR Application
	 * Types to those ApplicationCompositeElementDataPrototypes that lack their
	 * typing. Elements are removed from it once they are typed.
	 */
	private Map<ApplicationCompositeElementDataPrototype,FTypeRef> applicationTypeRelation;

	/**
	 * Rebuilt from the deployment model on each translateToApplicationType call; translateArray
	 * reads array length and fixed-length properties through it.
	 */
	private TypeAccessor typeAccessor;

	/**
	 * Replaces both maps, which drops every registered type and every pending element. It returns
	 * the new pending map, so a caller can later see which elements are still untyped.
	 */
	public Map<ApplicationCompositeElementDataPrototype,FTypeRef> init() {
		Map<ApplicationCompositeElementDataPrototype,FTypeRef> result = null;
		f2arApplicationTypeMap = new HashMap<FType,ApplicationDataType>();
		applicationTypeRelation = new HashMap<ApplicationCompositeElementDataPrototype,FTypeRef>();
		result = applicationTypeRelation;
		return result;
	}

	private FtoA_ApplicationTypeTranslation() {
		init();
	}

	/**
	 * Translates a Franca type into an AUTOSAR application data type, registers
	 * it and resolves the pending element types.
	 * 
	 * @param fType
	 *            the Franca type to translate
	 * @param fdModel
	 *            deployment model used for array properties
	 * @param pkgApplicationCompuMethods
	 *            AUTOSAR package that receives created Compu Methods
	 */
	public ApplicationDataType translateToApplicationType(final FType fType,
			final FDModel fdModel, final ARPackage pkgApplicationCompuMethods) {
		// typeAccessor and the compu method package must be set before translate runs, because
		// translateArray and translateEnumeration read them.
		typeAccessor = new TypeAccessor(fdModel);
		this.packageApplicationCompuMethods = pkgApplicationCompuMethods;
		// Throws IllegalArgumentException for Franca type kinds that translate does not dispatch
		// on; in that case nothing is registered.
		ApplicationDataType applicationDataType = translate(fType);
		// Map, union and typedef translations return null, so no short name can be set for them.
		Boolean _notEquals = (!Objects.equal(applicationDataType, null));
		if ((_notEquals).booleanValue()) {
			String _name = fType.getName();
			applicationDataType.setShortName(_name);
		}
		// Registered before updateTypes(), but pending elements that reference fType resolve only
		// in a later call, once the caller has placed it in a package. A null result is stored too,
		// and later lookups of fType yield null.
		this.f2arApplicationTypeMap.put(fType, applicationDataType);
		// This retries every pending element, including those queued just now by translateArray or
		// translateStruct.
		this.updateTypes();
		return applicationDataType;
	}

	/**
	 * Builds an ARRAY type with a single element named "<arrayName>_element"; for array "Buf" that
	 * is "Buf_element". Size semantics and maximum element count come from the deployment model,
	 * and the element's type is left for updateTypes to fill in.
	 */
	private ApplicationDataType translateArray(final FArrayType fArrayType) {
		final ApplicationArrayDataType arrayType = CommonDeclarations.arFactory
				.createApplicationArrayDataType();
		arrayType.setCategory("ARRAY");
		ApplicationArrayElement _createApplicationArrayElement = CommonDeclarations.arFactory
				.createApplicationArrayElement();
		final ApplicationArrayElement arrayElement = _createApplicationArrayElement;
		String _name = fArrayType.getName();
		String _plus = (_name + "_element");
		arrayElement.setShortName(_plus);
		// A true fixed-length property gives FIXED_SIZE; any other value gives VARIABLE_SIZE.
		Boolean fixedLength = this.typeAccessor.getArrFixedLength(fArrayType);
		if ((fixedLength).booleanValue()) {
			arrayElement.setArraySizeSemantics(ArraySizeSemanticsEnum.FIXED_SIZE);
		} else {
			arrayElement.setArraySizeSemantics(ArraySizeSemanticsEnum.VARIABLE_SIZE);
		}
		PositiveIntegerValueVariationPoint _createPositiveIntegerValueVariationPoint = CommonDeclarations.arFactory
				.createPositiveIntegerValueVariationPoint();
		final PositiveIntegerValueVariationPoint integerVariationPoint = _createPositiveIntegerValueVariationPoint;
		// The length string from the deployment model becomes the variation point's mixed text as
		// is; it is not parsed into a number here.
		String _arrLength = this.typeAccessor.getArrLength(fArrayType);
		integerVariationPoint.setMixedText(_arrLength);
		arrayElement.setMaxNumberOfElements(integerVariationPoint);
		FTypeRef _elementType = fArrayType.getElementType();
		// The element is queued under its Franca element type reference; updateTypes removes it
		// from the queue once that type resolves.
		this.applicationTypeRelation.put(arrayElement, _elementType);
		arrayType.setElement(arrayElement);
		return arrayType;
	}

	/**
	 * Builds a STRUCTURE record whose elements are the struct's own fields followed by the fields
	 * of every base struct, ordered from nearest to farthest base.
	 */
	private ApplicationDataType translateStruct(final FStructType fStructType) {
		final ApplicationRecordDataType recordType = CommonDeclarations.arFactory
				.createApplicationRecordDataType();
		recordType.setCategory("STRUCTURE");
		EList<FField> _elements = fStructType.getElements();
		FStructType _base = fStructType.getBase();
		final boolean fieldsTypesCanBeTranslated = this.translateAllFields(_elements, _base,
				recordType, false);
		boolean _not = (!fieldsTypesCanBeTranslated);
		if (_not) {
			return null;
		}
		FStructType _base_1 = fStructType.getBase();
		final boolean hasBase = (!Objects.equal(_base_1, null));
		if (hasBase) {
			FStructType _base_2 = fStructType.getBase();
			// Finds the base's translation only if the base was translated in an earlier call;
			// otherwise HashMap.get returns null and that null is passed on as the reference
			// target.
			final ApplicationDataType baseType = this.f2arApplicationTypeMap.get(_base_2);
			FtoA_Translation.addFrancaSpecialReference(recordType, "base", baseType);
		}
		return recordType;
	}

	/**
	 * Recurses along the base chain and appends fields into the same record. For example, with B
	 * extends A, B having field b1 and A having field a1, the record holds b1 and then a1, and
	 * only a1 is marked derived. Only the outermost call's result is returned; the results of the
	 * recursive calls are ignored.
	 */
	private boolean translateAllFields(final EList<FField> fFields, final FStructType fBaseType,
			final ApplicationRecordDataType recordType, final boolean isDerived) {
		final boolean fieldsTypesCanBeTranslated = this.translateFields(fFields, recordType, isDerived);
		boolean _notEquals = (!Objects.equal(fBaseType, null));
		if (_notEquals) {
			EList<FField> _elements = fBaseType.getElements();
			FStructType _base = fBaseType.getBase();
			this.translateAllFields(_elements, _base, recordType, true);
		}
		return fieldsTypesCanBeTranslated;
	}

	private boolean translateFields(final EList<FField> fFields,
			final ApplicationRecordDataType recordType, final boolean isDerived) {
		// Nothing in the loop changes this flag, so the method returns true whenever it returns.
		boolean fieldsTypesCanBeTranslated = true;
		for (final FField fField : fFields) {
			// Create a record element for the field
			ApplicationRecordElement _createApplicationRecordElement = CommonDeclarations.arFactory
					.createApplicationRecordElement();
			final ApplicationRecordElement recordElement = _createApplicationRecordElement;
			String _name = fField.getName();
			recordElement.setShortName(_name);
			// Marks fields inherited from a base struct, so they can be told apart from the
			// struct's own fields in the same flat record.
			if (isDerived) {
				FtoA_Translation.addFrancaSpecialData(recordElement, "derived", "");
			}
			FTypeRef _type = fField.getType();
			// Each record element is queued with its Franca field type and typed later by
			// updateTypes.
			this.applicationTypeRelation.put(recordElement, _type);
			EList<ApplicationRecordElement> _elements = recordType.getElements();
			_elements.add(recordElement);
		}
		return fieldsTypesCanBeTranslated;
	}

	private ApplicationDataType translateUnion(final FUnionType fUnionType) {
		return null;
	}

	/**
	 * Produces a VALUE primitive type whose meaning is carried by a TEXTTABLE compu method named
	 * "Franca_Compu_Method_<enumName>". The compu method holds one scale per enumerator, inherited
	 * ones included, and is linked to the type through a single SwDataDefPropsConditional variant.
	 */
	private ApplicationDataType translateEnumeration(final FEnumerationType fEnumType) {
		// Create an application primitive type for the enumeration
		final ApplicationDataType enumType = CommonDeclarations.arFactory
				.createApplicationPrimitiveDataType();
		enumType.setCategory("VALUE");

		// Create a compu method and set type
		final CompuMethod computationMethod = CommonDeclarations.arFactory.createCompuMethod();
		String _name = fEnumType.getName();
		String _plus = ("Franca_Compu_Method_" + _name);
		computationMethod.setShortName(_plus);
		computationMethod.setCategory("TEXTTABLE");

		// Translate the enumeration names and their values to a compu method's
		// compu content
		final Compu enumerators = this.translateAllEnumerators(fEnumType, 0, false);
		computationMethod.setCompuInternalToPhys(enumerators);

		// Add the created Compu Method to its package
		EList<PackageableElement> _elements = this.packageApplicationCompuMethods.getElements();
		_elements.add(computationMethod);

		// Add the software data definition properties
		final SwDataDefProps swDataDefProps = CommonDeclarations.arFactory.createSwDataDefProps();
		final SwDataDefPropsConditional swDataDefPropsConditional = CommonDeclarations.arFactory
				.createSwDataDefPropsConditional();
		swDataDefPropsConditional.setCompuMethod(computationMethod);
		EList<SwDataDefPropsConditional> _swDataDefPropsVariants = swDataDefProps.getSwDataDefPropsVariants();
		_swDataDefPropsVariants.add(swDataDefPropsConditional);
		enumType.setSwDataDefProps(swDataDefProps);

		// Add a reference to a potential base enumeration
		FEnumerationType _base = fEnumType.getBase();
		final boolean hasBase = (!Objects.equal(_base, null));
		if (hasBase) {
			FEnumerationType _base_1 = fEnumType.getBase();
			// As with structures, this yields null when the base enumeration has not been
			// translated in an earlier call.
			final ApplicationDataType baseType = this.f2arApplicationTypeMap.get(_base_1);
			FtoA_Translation.addFrancaSpecialReference(enumType, "base", baseType);
		}
		return enumType;
	}

	/**
	 * Produces the enumeration's own scales first and then appends the scales of each base
	 * enumeration, passing along the running count so implicit positions keep increasing. For
	 * example, if E extends Base, E has X and Y, Base has P, and none has a value, then X=0, Y=1
	 * and P=2, and P carries the "derived" label.
	 */
	private Compu translateAllEnumerators(final FEnumerationType fEnumerationType, final int count,
			final boolean isDerived) {
		final Compu compu = this.translateEnumerators(fEnumerationType, count, isDerived);
		CompuContent _compuContent = compu.getCompuContent();
		// The cast holds because translateEnumerators always sets a CompuScales object as the
		// compu content.
		EList<CompuScale> _compuScales = ((CompuScales) _compuContent).getCompuScales();
		final EList<CompuScale> compuScalesList = _compuScales;
		FEnumerationType _base = fEnumerationType.getBase();
		final boolean hasBase = (!Objects.equal(_base, null));
		if (hasBase) {
			FEnumerationType _base_1 = fEnumerationType.getBase();
			// The offset for the base equals the count this call started with plus the number of
			// scales this enumeration just produced.
			final int size = count + compuScalesList.size();
			final Compu baseCompu = this.translateAllEnumerators(_base_1, size, true);
			CompuContent _compuContent_1 = baseCompu.getCompuContent();
			EList<CompuScale> _compuScales_1 = ((CompuScales) _compuContent_1).getCompuScales();
			compuScalesList.addAll(_compuScales_1);
		}
		return compu;
	}

	/**
	 * Each enumerator becomes one scale with equal closed lower and upper limits, mapping that
	 * single value to the enumerator's name as text.
	 */
	private Compu translateEnumerators(final FEnumerationType fEnumerationType, final int count,
			final boolean isDerived) {
		// Create a compu with one compu scale per enumerator
		final Compu compu = CommonDeclarations.arFactory.createCompu();
		final CompuScales compuScales = CommonDeclarations.arFactory.createCompuScales();
		EList<FEnumerator> _enumerators = fEnumerationType.getEnumerators();
		for (final FEnumerator fEnumerator : _enumerators) {
			{
				final CompuScale compuScale = CommonDeclarations.arFactory.createCompuScale();
				final LimitValueVariationPoint lowerLimit = CommonDeclarations.arFactory
						.createLimitValueVariationPoint();
				lowerLimit.setIntervalType(IntervalTypeEnum.CLOSED);
				FExpression _value = fEnumerator.getValue();
				final boolean hasValue = (!Objects.equal(_value, null));
				// Without a value, both limits get the enumerator's position among the scales, count
				// being the number of scales before this enumeration's own.
				final String position = String.valueOf(count + compuScales.getCompuScales().size());
				if (hasValue) {
					FExpression _value_1 = fEnumerator.getValue();
					// An explicit value is evaluated and written in its string form; the
					// evaluator's result is used whatever the enumerator's position is.
					lowerLimit.gSetValue(_value_1==null?null:ExpressionEvaluator.evaluateIntegerOrParseString(_value_1).toString());
				} else {
					lowerLimit.gSetValue(position);
				}
				compuScale.setLowerLimit(lowerLimit);
				final LimitValueVariationPoint upperLimit = CommonDeclarations.arFactory
						.createLimitValueVariationPoint();
				upperLimit.setIntervalType(IntervalTypeEnum.CLOSED);
				FExpression _value_2 = fEnumerator.getValue();
				// Uses the same value as the lower limit, so each scale covers exactly one point.
				upperLimit.gSetValue(_value_2==null?position:ExpressionEvaluator.evaluateIntegerOrParseString(_value_2).toString());
				compuScale.setUpperLimit(upperLimit);
				
				
				CompuScaleConstantContents _createCompuScaleConstantContents = CommonDeclarations.arFactory.createCompuScaleConstantContents();
				final CompuScaleConstantContents constantContents = _createCompuScaleConstantContents;
				CompuConst _createCompuConst = CommonDeclarations.arFactory.createCompuConst();
				final CompuConst compuConst = _createCompuConst;
				CompuConstTextContent _createCompuConstTextContent = CommonDeclarations.arFactory.createCompuConstTextContent();
				final CompuConstTextContent textContent = _createCompuConstTextContent;
				String _name = fEnumerator.getName();
				textContent.setVt(_name);
				compuConst.setCompuConstContentType(textContent);
				constantContents.setCompuConst(compuConst);
				compuScale.setCompuScaleContents(constantContents);
				
				// Scales that come from a base enumeration are labelled "derived", the same marker
				// record elements get for inherited fields.
				if (isDerived) {
					compuScale.setShortLabel("derived");
				}
				EList<CompuScale> _compuScales = compuScales.getCompuScales();
				_compuScales.add(compuScale);
			}
		}
		// The compu content is set after the loop, so all of this enumeration's scales are already
		// in the list.
		compu.setCompuContent(compuScales);
		return compu;
	}

	private ApplicationDataType translateTypeDef(final FTypeDef fTypeDefType) {
		return null;
	}

	/**
	 * Writes the error to standard output and returns null. The null is still registered under the
	 * map type, so elements that reference a map type never get typed.
	 */
	private ApplicationDataType translateMap(final FMapType fMapType) {
		// Franca maps are not translated to application types; report an error
		String _name = fMapType.getName();
		String _plus = ("ERROR at type " + _name);
		String _plus_1 = (_plus + 
			": A Franca map type cannot be translated to an AUTOSAR application type");
		InputOutput.<String>println(_plus_1);
		return null;
	}

	/**
	 * Runs on every translation and retries every pending element. Typed elements are removed from
	 * the map; the others stay until their type is registered.
	 */
	private void updateTypes() {
		// Collects the elements that were typed in this pass, so they can be removed once the
		// iteration is finished.
		final Set<ApplicationCompositeElementDataPrototype> typedElements = new HashSet<ApplicationCompositeElementDataPrototype>();
		Set<ApplicationCompositeElementDataPrototype> _keySet = this.applicationTypeRelation.keySet();
		for (final ApplicationCompositeElementDataPrototype elementDataPrototype : _keySet) {
			{
				final FTypeRef typeRef = this.applicationTypeRelation.get(elementDataPrototype);
				final ApplicationDataType arApplicationType = this.getARApplicationType(typeRef);
				// The type is set even when the lookup gives null, so an element that is still
				// unresolved stays untyped until a later pass.
				elementDataPrototype.setType(arApplicationType);
				ApplicationDataType _type = elementDataPrototype.getType();
				final boolean _equals = Objects.equal(_type, null);
				final boolean hasType = (!_equals);
				if (hasType) {
					ApplicationDataType _type_1 = elementDataPrototype.getType();
					final String category = _type_1.getCategory();
					// The element takes its type's category, for example "ARRAY", "STRUCTURE" or
					// "VALUE", so it matches whatever the type was translated to.
					elementDataPrototype.setCategory(category);
					// Typed elements are removed after the loop; removing them during the keySet
					// iteration would throw ConcurrentModificationException. Elements that cannot
					// be typed yet are retried by later calls.
					typedElements.add(elementDataPrototype);
				}
			}
		}
		for (final ApplicationCompositeElementDataPrototype typedElement : typedElements) {
			applicationTypeRelation.remove(typedElement);
		}
	}

	/**
	 * fTypeRef must not be null. Basic types map to the shared base types; every other reference
	 * is looked up among registered types and yields null if its type is not yet registered,
	 * incomplete or not placed in a package (a reference to it could not be saved).
	 */
	public ApplicationDataType getARApplicationType(final FTypeRef fTypeRef) {
		// Basic types are checked first and never go through the registration map.
		FBasicTypeId _predefined = fTypeRef.getPredefined();
		if (_predefined != null) {
			switch (_predefined) {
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
			// Basic type ids not listed above fall through to the derived lookup. There getDerived
			// is likely null, and the map never holds a null key because translate throws before
			// registration when given null, so the result is null.
			default:
				break;
			}
		}
		FType _derived = fTypeRef.getDerived();
		ApplicationDataType _registered = this.f2arApplicationTypeMap.get(_derived);
		// A non-null eContainer means the caller has placed the type in a package. Until then the
		// type is treated as unavailable even if it is complete.
		return isComplete(_registered) && _registered.eContainer() != null ? _registered : null;
	}

	/**
	 * @return true if the given application datatype has no shallow AUTOSAR
	 *         application datatype missing.
	 */
	public boolean isComplete(final ApplicationDataType appDataType) {
		// Looks only one level deep: it checks that the direct elements have a type, not that
		// those element types are complete themselves.
		final boolean _equals = Objects.equal(appDataType, null);
		if (_equals) {
			return false;
		}
		// Primitive types, enumerations included, have no elements, so they are complete once they
		// exist.
		if (appDataType instanceof ApplicationPrimitiveDataType) {
			return true;
		}
		if (appDataType instanceof ApplicationArrayDataType) {
			final ApplicationArrayDataType appArrayDataType = ((ApplicationArrayDataType) appDataType);
			ApplicationArrayElement _element = appArrayDataType.getElement();
			ApplicationDataType _type = _element.getType();
			final boolean typeIsNull = Objects.equal(_type, null);
			if (typeIsNull) {
				return false;
			}
		}
		// One untyped record element is enough to make the record incomplete. A record with no
		// elements counts as complete.
		if (appDataType instanceof ApplicationRecordDataType) {
			final ApplicationRecordDataType appRecordDataType = ((ApplicationRecordDataType) appDataType);
			EList<ApplicationRecordElement> _elements = appRecordDataType.getElements();
			for (final ApplicationRecordElement recordElement : _elements) {
				ApplicationDataType _type_1 = recordElement.getType();
				final boolean typeIsNull_1 = Objects.equal(_type_1, null);
				if (typeIsNull_1) {
					return false;
				}
			}
		}
		// Any application type kind not tested above is also treated as complete.
		return true;
	}

	/**
	 * Picks a translation by Franca type kind, testing structs first and typedefs last. Any other
	 * kind, or a null argument, fails every instanceof test and reaches the exception.
	 */
	private ApplicationDataType translate(final FType fType) {
		if (fType instanceof FStructType) {
			return translateStruct((FStructType)fType);
		} else if (fType instanceof FUnionType) {
			return translateUnion((FUnionType)fType);
		} else if (fType instanceof FArrayType) {
			return translateArray((FArrayType)fType);
		} else if (fType instanceof FEnumerationType) {
			return translateEnumeration((FEnumerationType)fType);
		} else if (fType instanceof FMapType) {
			return translateMap((FMapType)fType);
		} else if (fType instanceof FTypeDef) {
			return translateTypeDef((FTypeDef)fType);
		} else {
			throw new IllegalArgumentException("Unhandled parameter types: " +
				Arrays.<Object>asList(fType).toString());
		}
	}
}
