package de.fraunhofer.fokus.francautosar.connector;

import de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorFactory
 * @model kind="package"
 * @generated
 */
public interface ConnectorPackage extends EPackage {
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "connector";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://www.fraunhofer.de/fokus/francautosar/Connector";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "connector";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    ConnectorPackage eINSTANCE = ConnectorPackageImpl.init();

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaConnectorImpl <em>Franca Connector</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaConnectorImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaConnector()
     * @generated
     */
    int FRANCA_CONNECTOR = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__NAME = 0;

    /**
     * The feature id for the '<em><b>Franca Import</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__FRANCA_IMPORT = 1;

    /**
     * The feature id for the '<em><b>Autosar Import</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__AUTOSAR_IMPORT = 2;

    /**
     * The feature id for the '<em><b>Franca Export</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__FRANCA_EXPORT = 3;

    /**
     * The feature id for the '<em><b>Autosar Export</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__AUTOSAR_EXPORT = 4;

    /**
     * The feature id for the '<em><b>Franca Instances</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__FRANCA_INSTANCES = 5;

    /**
     * The feature id for the '<em><b>Franca Links</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR__FRANCA_LINKS = 6;

    /**
     * The number of structural features of the '<em>Franca Connector</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_CONNECTOR_FEATURE_COUNT = 7;

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.AutosarImportImpl <em>Autosar Import</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.AutosarImportImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getAutosarImport()
     * @generated
     */
    int AUTOSAR_IMPORT = 1;

    /**
     * The feature id for the '<em><b>Path</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AUTOSAR_IMPORT__PATH = 0;

    /**
     * The number of structural features of the '<em>Autosar Import</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AUTOSAR_IMPORT_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaImportImpl <em>Franca Import</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaImportImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaImport()
     * @generated
     */
    int FRANCA_IMPORT = 2;

    /**
     * The feature id for the '<em><b>Import URI</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_IMPORT__IMPORT_URI = 0;

    /**
     * The number of structural features of the '<em>Franca Import</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_IMPORT_FEATURE_COUNT = 1;

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaInstanceImpl <em>Franca Instance</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaInstanceImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaInstance()
     * @generated
     */
    int FRANCA_INSTANCE = 3;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_INSTANCE__NAME = 0;

    /**
     * The feature id for the '<em><b>Implemented FInterfaces</b></em>' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_INSTANCE__IMPLEMENTED_FINTERFACES = 1;

    /**
     * The number of structural features of the '<em>Franca Instance</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_INSTANCE_FEATURE_COUNT = 2;

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaLinkImpl <em>Franca Link</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaLinkImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaLink()
     * @generated
     */
    int FRANCA_LINK = 4;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK__NAME = 0;

    /**
     * The feature id for the '<em><b>Ar Composition</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK__AR_COMPOSITION = 1;

    /**
     * The feature id for the '<em><b>Ar Component Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK__AR_COMPONENT_INSTANCE = 2;

    /**
     * The feature id for the '<em><b>Ar Port</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK__AR_PORT = 3;

    /**
     * The feature id for the '<em><b>Franca Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK__FRANCA_INSTANCE = 4;

    /**
     * The feature id for the '<em><b>Franca Interface</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK__FRANCA_INTERFACE = 5;

    /**
     * The number of structural features of the '<em>Franca Link</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FRANCA_LINK_FEATURE_COUNT = 6;

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.AFLinkImpl <em>AF Link</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.AFLinkImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getAFLink()
     * @generated
     */
    int AF_LINK = 5;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK__NAME = FRANCA_LINK__NAME;

    /**
     * The feature id for the '<em><b>Ar Composition</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK__AR_COMPOSITION = FRANCA_LINK__AR_COMPOSITION;

    /**
     * The feature id for the '<em><b>Ar Component Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK__AR_COMPONENT_INSTANCE = FRANCA_LINK__AR_COMPONENT_INSTANCE;

    /**
     * The feature id for the '<em><b>Ar Port</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK__AR_PORT = FRANCA_LINK__AR_PORT;

    /**
     * The feature id for the '<em><b>Franca Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK__FRANCA_INSTANCE = FRANCA_LINK__FRANCA_INSTANCE;

    /**
     * The feature id for the '<em><b>Franca Interface</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK__FRANCA_INTERFACE = FRANCA_LINK__FRANCA_INTERFACE;

    /**
     * The number of structural features of the '<em>AF Link</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AF_LINK_FEATURE_COUNT = FRANCA_LINK_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FALinkImpl <em>FA Link</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see de.fraunhofer.fokus.francautosar.connector.impl.FALinkImpl
     * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFALink()
     * @generated
     */
    int FA_LINK = 6;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK__NAME = FRANCA_LINK__NAME;

    /**
     * The feature id for the '<em><b>Ar Composition</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK__AR_COMPOSITION = FRANCA_LINK__AR_COMPOSITION;

    /**
     * The feature id for the '<em><b>Ar Component Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK__AR_COMPONENT_INSTANCE = FRANCA_LINK__AR_COMPONENT_INSTANCE;

    /**
     * The feature id for the '<em><b>Ar Port</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK__AR_PORT = FRANCA_LINK__AR_PORT;

    /**
     * The feature id for the '<em><b>Franca Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK__FRANCA_INSTANCE = FRANCA_LINK__FRANCA_INSTANCE;

    /**
     * The feature id for the '<em><b>Franca Interface</b></em>' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK__FRANCA_INTERFACE = FRANCA_LINK__FRANCA_INTERFACE;

    /**
     * The number of structural features of the '<em>FA Link</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int FA_LINK_FEATURE_COUNT = FRANCA_LINK_FEATURE_COUNT + 0;


    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector <em>Franca Connector</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Franca Connector</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector
     * @generated
     */
    EClass getFrancaConnector();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getName()
     * @see #getFrancaConnector()
     * @generated
     */
    EAttribute getFrancaConnector_Name();

    /**
     * Returns the meta object for the containment reference list '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaImport <em>Franca Import</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Franca Import</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaImport()
     * @see #getFrancaConnector()
     * @generated
     */
    EReference getFrancaConnector_FrancaImport();

    /**
     * Returns the meta object for the reference list '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarImport <em>Autosar Import</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference list '<em>Autosar Import</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarImport()
     * @see #getFrancaConnector()
     * @generated
     */
    EReference getFrancaConnector_AutosarImport();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaExport <em>Franca Export</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Franca Export</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaExport()
     * @see #getFrancaConnector()
     * @generated
     */
    EAttribute getFrancaConnector_FrancaExport();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarExport <em>Autosar Export</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Autosar Export</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarExport()
     * @see #getFrancaConnector()
     * @generated
     */
    EAttribute getFrancaConnector_AutosarExport();

    /**
     * Returns the meta object for the containment reference list '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaInstances <em>Franca Instances</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Franca Instances</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaInstances()
     * @see #getFrancaConnector()
     * @generated
     */
    EReference getFrancaConnector_FrancaInstances();

    /**
     * Returns the meta object for the containment reference list '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaLinks <em>Franca Links</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Franca Links</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaLinks()
     * @see #getFrancaConnector()
     * @generated
     */
    EReference getFrancaConnector_FrancaLinks();

    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.AutosarImport <em>Autosar Import</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Autosar Import</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.AutosarImport
     * @generated
     */
    EClass getAutosarImport();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.AutosarImport#getPath <em>Path</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Path</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.AutosarImport#getPath()
     * @see #getAutosarImport()
     * @generated
     */
    EAttribute getAutosarImport_Path();

    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.FrancaImport <em>Franca Import</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Franca Import</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaImport
     * @generated
     */
    EClass getFrancaImport();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.FrancaImport#getImportURI <em>Import URI</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Import URI</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaImport#getImportURI()
     * @see #getFrancaImport()
     * @generated
     */
    EAttribute getFrancaImport_ImportURI();

    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance <em>Franca Instance</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Franca Instance</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaInstance
     * @generated
     */
    EClass getFrancaInstance();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getName()
     * @see #getFrancaInstance()
     * @generated
     */
    EAttribute getFrancaInstance_Name();

    /**
     * Returns the meta object for the reference list '{@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getImplementedFInterfaces <em>Implemented FInterfaces</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference list '<em>Implemented FInterfaces</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getImplementedFInterfaces()
     * @see #getFrancaInstance()
     * @generated
     */
    EReference getFrancaInstance_ImplementedFInterfaces();

    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink <em>Franca Link</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Franca Link</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink
     * @generated
     */
    EClass getFrancaLink();

    /**
     * Returns the meta object for the attribute '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink#getName()
     * @see #getFrancaLink()
     * @generated
     */
    EAttribute getFrancaLink_Name();

    /**
     * Returns the meta object for the reference '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComposition <em>Ar Composition</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Ar Composition</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComposition()
     * @see #getFrancaLink()
     * @generated
     */
    EReference getFrancaLink_ArComposition();

    /**
     * Returns the meta object for the reference '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComponentInstance <em>Ar Component Instance</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Ar Component Instance</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComponentInstance()
     * @see #getFrancaLink()
     * @generated
     */
    EReference getFrancaLink_ArComponentInstance();

    /**
     * Returns the meta object for the reference '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArPort <em>Ar Port</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Ar Port</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArPort()
     * @see #getFrancaLink()
     * @generated
     */
    EReference getFrancaLink_ArPort();

    /**
     * Returns the meta object for the reference '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInstance <em>Franca Instance</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Franca Instance</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInstance()
     * @see #getFrancaLink()
     * @generated
     */
    EReference getFrancaLink_FrancaInstance();

    /**
     * Returns the meta object for the reference '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInterface <em>Franca Interface</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Franca Interface</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInterface()
     * @see #getFrancaLink()
     * @generated
     */
    EReference getFrancaLink_FrancaInterface();

    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.AFLink <em>AF Link</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>AF Link</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.AFLink
     * @generated
     */
    EClass getAFLink();

    /**
     * Returns the meta object for class '{@link de.fraunhofer.fokus.francautosar.connector.FALink <em>FA Link</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>FA Link</em>'.
     * @see de.fraunhofer.fokus.francautosar.connector.FALink
     * @generated
     */
    EClass getFALink();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    ConnectorFactory getConnectorFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaConnectorImpl <em>Franca Connector</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaConnectorImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaConnector()
         * @generated
         */
        EClass FRANCA_CONNECTOR = eINSTANCE.getFrancaConnector();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute FRANCA_CONNECTOR__NAME = eINSTANCE.getFrancaConnector_Name();

        /**
         * The meta object literal for the '<em><b>Franca Import</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_CONNECTOR__FRANCA_IMPORT = eINSTANCE.getFrancaConnector_FrancaImport();

        /**
         * The meta object literal for the '<em><b>Autosar Import</b></em>' reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_CONNECTOR__AUTOSAR_IMPORT = eINSTANCE.getFrancaConnector_AutosarImport();

        /**
         * The meta object literal for the '<em><b>Franca Export</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute FRANCA_CONNECTOR__FRANCA_EXPORT = eINSTANCE.getFrancaConnector_FrancaExport();

        /**
         * The meta object literal for the '<em><b>Autosar Export</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute FRANCA_CONNECTOR__AUTOSAR_EXPORT = eINSTANCE.getFrancaConnector_AutosarExport();

        /**
         * The meta object literal for the '<em><b>Franca Instances</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_CONNECTOR__FRANCA_INSTANCES = eINSTANCE.getFrancaConnector_FrancaInstances();

        /**
         * The meta object literal for the '<em><b>Franca Links</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_CONNECTOR__FRANCA_LINKS = eINSTANCE.getFrancaConnector_FrancaLinks();

        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.AutosarImportImpl <em>Autosar Import</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.AutosarImportImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getAutosarImport()
         * @generated
         */
        EClass AUTOSAR_IMPORT = eINSTANCE.getAutosarImport();

        /**
         * The meta object literal for the '<em><b>Path</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute AUTOSAR_IMPORT__PATH = eINSTANCE.getAutosarImport_Path();

        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaImportImpl <em>Franca Import</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaImportImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaImport()
         * @generated
         */
        EClass FRANCA_IMPORT = eINSTANCE.getFrancaImport();

        /**
         * The meta object literal for the '<em><b>Import URI</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute FRANCA_IMPORT__IMPORT_URI = eINSTANCE.getFrancaImport_ImportURI();

        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaInstanceImpl <em>Franca Instance</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaInstanceImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaInstance()
         * @generated
         */
        EClass FRANCA_INSTANCE = eINSTANCE.getFrancaInstance();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute FRANCA_INSTANCE__NAME = eINSTANCE.getFrancaInstance_Name();

        /**
         * The meta object literal for the '<em><b>Implemented FInterfaces</b></em>' reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_INSTANCE__IMPLEMENTED_FINTERFACES = eINSTANCE.getFrancaInstance_ImplementedFInterfaces();

        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FrancaLinkImpl <em>Franca Link</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.FrancaLinkImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFrancaLink()
         * @generated
         */
        EClass FRANCA_LINK = eINSTANCE.getFrancaLink();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute FRANCA_LINK__NAME = eINSTANCE.getFrancaLink_Name();

        /**
         * The meta object literal for the '<em><b>Ar Composition</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_LINK__AR_COMPOSITION = eINSTANCE.getFrancaLink_ArComposition();

        /**
         * The meta object literal for the '<em><b>Ar Component Instance</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_LINK__AR_COMPONENT_INSTANCE = eINSTANCE.getFrancaLink_ArComponentInstance();

        /**
         * The meta object literal for the '<em><b>Ar Port</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_LINK__AR_PORT = eINSTANCE.getFrancaLink_ArPort();

        /**
         * The meta object literal for the '<em><b>Franca Instance</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_LINK__FRANCA_INSTANCE = eINSTANCE.getFrancaLink_FrancaInstance();

        /**
         * The meta object literal for the '<em><b>Franca Interface</b></em>' reference feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference FRANCA_LINK__FRANCA_INTERFACE = eINSTANCE.getFrancaLink_FrancaInterface();

        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.AFLinkImpl <em>AF Link</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.AFLinkImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getAFLink()
         * @generated
         */
        EClass AF_LINK = eINSTANCE.getAFLink();

        /**
         * The meta object literal for the '{@link de.fraunhofer.fokus.francautosar.connector.impl.FALinkImpl <em>FA Link</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see de.fraunhofer.fokus.francautosar.connector.impl.FALinkImpl
         * @see de.fraunhofer.fokus.francautosar.connector.impl.ConnectorPackageImpl#getFALink()
         * @generated
         */
        EClass FA_LINK = eINSTANCE.getFALink();

    }

} //ConnectorPackage
