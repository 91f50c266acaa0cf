/*
 * Stand-in for Artop's autosar40.util.Autosar40Factory (the AUTOSAR 4.0 factory of the Artop AUTOSAR tool platform):
 * one create method per concrete metamodel class, each handing on to the EMF factory generated for its package.
 */
package autosar40.util;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.autosartoplevelstructure.AutosartoplevelstructureFactory;
import autosar40.commonstructure.basetypes.BasetypesFactory;
import autosar40.commonstructure.basetypes.SwBaseType;
import autosar40.commonstructure.datadefproperties.DatadefpropertiesFactory;
import autosar40.commonstructure.datadefproperties.SwDataDefProps;
import autosar40.commonstructure.datadefproperties.SwDataDefPropsConditional;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataType;
import autosar40.commonstructure.implementationdatatypes.ImplementationDataTypeElement;
import autosar40.commonstructure.implementationdatatypes.ImplementationdatatypesFactory;
import autosar40.genericstructure.generaltemplateclasses.admindata.AdminData;
import autosar40.genericstructure.generaltemplateclasses.admindata.AdmindataFactory;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ArpackageFactory;
import autosar40.genericstructure.generaltemplateclasses.specialdata.Sd;
import autosar40.genericstructure.generaltemplateclasses.specialdata.Sdg;
import autosar40.genericstructure.generaltemplateclasses.specialdata.SdgContents;
import autosar40.genericstructure.generaltemplateclasses.specialdata.SpecialdataFactory;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.AttributevaluevariationpointsFactory;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.LimitValueVariationPoint;
import autosar40.genericstructure.varianthandling.attributevaluevariationpoints.PositiveIntegerValueVariationPoint;
import autosar40.swcomponent.components.ApplicationSwComponentType;
import autosar40.swcomponent.components.ComponentsFactory;
import autosar40.swcomponent.components.PPortPrototype;
import autosar40.swcomponent.components.PortPrototype;
import autosar40.swcomponent.components.RPortPrototype;
import autosar40.swcomponent.composition.CompositionFactory;
import autosar40.swcomponent.composition.CompositionSwComponentType;
import autosar40.swcomponent.composition.SwComponentPrototype;
import autosar40.swcomponent.datatype.computationmethod.Compu;
import autosar40.swcomponent.datatype.computationmethod.CompuConst;
import autosar40.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar40.swcomponent.datatype.computationmethod.CompuMethod;
import autosar40.swcomponent.datatype.computationmethod.CompuScale;
import autosar40.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar40.swcomponent.datatype.computationmethod.CompuScales;
import autosar40.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationArrayElement;
import autosar40.swcomponent.datatype.dataprototypes.ApplicationRecordElement;
import autosar40.swcomponent.datatype.dataprototypes.DataprototypesFactory;
import autosar40.swcomponent.datatype.dataprototypes.VariableDataPrototype;
import autosar40.swcomponent.datatype.datatypes.ApplicationArrayDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationPrimitiveDataType;
import autosar40.swcomponent.datatype.datatypes.ApplicationRecordDataType;
import autosar40.swcomponent.datatype.datatypes.DataTypeMap;
import autosar40.swcomponent.datatype.datatypes.DataTypeMappingSet;
import autosar40.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar40.swcomponent.portinterface.ApplicationError;
import autosar40.swcomponent.portinterface.ArgumentDataPrototype;
import autosar40.swcomponent.portinterface.ClientServerInterface;
import autosar40.swcomponent.portinterface.ClientServerOperation;
import autosar40.swcomponent.portinterface.PortinterfaceFactory;
import autosar40.swcomponent.portinterface.SenderReceiverInterface;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Single entry point for creating AUTOSAR model objects, whatever EPackage they belong to.
 */
public class Autosar40Factory {
	/**
	 * The singleton instance of the factory.
	 */
	public static final Autosar40Factory eINSTANCE = new Autosar40Factory();

	static {
		// Standalone there is no plug-in registry: once this factory is used, .arxml files load and save in every
		// resource set (the resource factory in turn registers all EPackages of the stand-in).
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
				.putIfAbsent(Autosar40ResourceFactoryImpl.ARXML_EXTENSION, new Autosar40ResourceFactoryImpl());
	}

	protected Autosar40Factory() {
	}

	public AUTOSAR createAUTOSAR() {
		return AutosartoplevelstructureFactory.eINSTANCE.createAUTOSAR();
	}

	public SwBaseType createSwBaseType() {
		return BasetypesFactory.eINSTANCE.createSwBaseType();
	}

	public SwDataDefProps createSwDataDefProps() {
		return DatadefpropertiesFactory.eINSTANCE.createSwDataDefProps();
	}

	public SwDataDefPropsConditional createSwDataDefPropsConditional() {
		return DatadefpropertiesFactory.eINSTANCE.createSwDataDefPropsConditional();
	}

	public ImplementationDataType createImplementationDataType() {
		return ImplementationdatatypesFactory.eINSTANCE.createImplementationDataType();
	}

	public ImplementationDataTypeElement createImplementationDataTypeElement() {
		return ImplementationdatatypesFactory.eINSTANCE.createImplementationDataTypeElement();
	}

	public AdminData createAdminData() {
		return AdmindataFactory.eINSTANCE.createAdminData();
	}

	public ARPackage createARPackage() {
		return ArpackageFactory.eINSTANCE.createARPackage();
	}

	public Sd createSd() {
		return SpecialdataFactory.eINSTANCE.createSd();
	}

	public Sdg createSdg() {
		return SpecialdataFactory.eINSTANCE.createSdg();
	}

	public SdgContents createSdgContents() {
		return SpecialdataFactory.eINSTANCE.createSdgContents();
	}

	public LimitValueVariationPoint createLimitValueVariationPoint() {
		return AttributevaluevariationpointsFactory.eINSTANCE.createLimitValueVariationPoint();
	}

	public PositiveIntegerValueVariationPoint createPositiveIntegerValueVariationPoint() {
		return AttributevaluevariationpointsFactory.eINSTANCE.createPositiveIntegerValueVariationPoint();
	}

	public ApplicationSwComponentType createApplicationSwComponentType() {
		return ComponentsFactory.eINSTANCE.createApplicationSwComponentType();
	}

	public PortPrototype createPortPrototype() {
		return ComponentsFactory.eINSTANCE.createPortPrototype();
	}

	public PPortPrototype createPPortPrototype() {
		return ComponentsFactory.eINSTANCE.createPPortPrototype();
	}

	public RPortPrototype createRPortPrototype() {
		return ComponentsFactory.eINSTANCE.createRPortPrototype();
	}

	public CompositionSwComponentType createCompositionSwComponentType() {
		return CompositionFactory.eINSTANCE.createCompositionSwComponentType();
	}

	public SwComponentPrototype createSwComponentPrototype() {
		return CompositionFactory.eINSTANCE.createSwComponentPrototype();
	}

	public CompuMethod createCompuMethod() {
		return ComputationmethodFactory.eINSTANCE.createCompuMethod();
	}

	public Compu createCompu() {
		return ComputationmethodFactory.eINSTANCE.createCompu();
	}

	public CompuScales createCompuScales() {
		return ComputationmethodFactory.eINSTANCE.createCompuScales();
	}

	public CompuScale createCompuScale() {
		return ComputationmethodFactory.eINSTANCE.createCompuScale();
	}

	public CompuScaleConstantContents createCompuScaleConstantContents() {
		return ComputationmethodFactory.eINSTANCE.createCompuScaleConstantContents();
	}

	public CompuConst createCompuConst() {
		return ComputationmethodFactory.eINSTANCE.createCompuConst();
	}

	public CompuConstTextContent createCompuConstTextContent() {
		return ComputationmethodFactory.eINSTANCE.createCompuConstTextContent();
	}

	public VariableDataPrototype createVariableDataPrototype() {
		return DataprototypesFactory.eINSTANCE.createVariableDataPrototype();
	}

	public ApplicationArrayElement createApplicationArrayElement() {
		return DataprototypesFactory.eINSTANCE.createApplicationArrayElement();
	}

	public ApplicationRecordElement createApplicationRecordElement() {
		return DataprototypesFactory.eINSTANCE.createApplicationRecordElement();
	}

	public ApplicationPrimitiveDataType createApplicationPrimitiveDataType() {
		return DatatypesFactory.eINSTANCE.createApplicationPrimitiveDataType();
	}

	public ApplicationArrayDataType createApplicationArrayDataType() {
		return DatatypesFactory.eINSTANCE.createApplicationArrayDataType();
	}

	public ApplicationRecordDataType createApplicationRecordDataType() {
		return DatatypesFactory.eINSTANCE.createApplicationRecordDataType();
	}

	public DataTypeMappingSet createDataTypeMappingSet() {
		return DatatypesFactory.eINSTANCE.createDataTypeMappingSet();
	}

	public DataTypeMap createDataTypeMap() {
		return DatatypesFactory.eINSTANCE.createDataTypeMap();
	}

	public SenderReceiverInterface createSenderReceiverInterface() {
		return PortinterfaceFactory.eINSTANCE.createSenderReceiverInterface();
	}

	public ClientServerInterface createClientServerInterface() {
		return PortinterfaceFactory.eINSTANCE.createClientServerInterface();
	}

	public ClientServerOperation createClientServerOperation() {
		return PortinterfaceFactory.eINSTANCE.createClientServerOperation();
	}

	public ArgumentDataPrototype createArgumentDataPrototype() {
		return PortinterfaceFactory.eINSTANCE.createArgumentDataPrototype();
	}

	public ApplicationError createApplicationError() {
		return PortinterfaceFactory.eINSTANCE.createApplicationError();
	}
}
