package de.fraunhofer.fokus.francautosar.connector;

import de.fraunhofer.fokus.francautosar.connector.impl.ConnectorFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage
 * @generated
 */
public interface ConnectorFactory extends EFactory {
    /**
     * The singleton instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    ConnectorFactory eINSTANCE = ConnectorFactoryImpl.init();

    /**
     * Returns a new object of class '<em>Franca Connector</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Franca Connector</em>'.
     * @generated
     */
    FrancaConnector createFrancaConnector();

    /**
     * Returns a new object of class '<em>Autosar Import</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Autosar Import</em>'.
     * @generated
     */
    AutosarImport createAutosarImport();

    /**
     * Returns a new object of class '<em>Franca Import</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Franca Import</em>'.
     * @generated
     */
    FrancaImport createFrancaImport();

    /**
     * Returns a new object of class '<em>Franca Instance</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Franca Instance</em>'.
     * @generated
     */
    FrancaInstance createFrancaInstance();

    /**
     * Returns a new object of class '<em>Franca Link</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>Franca Link</em>'.
     * @generated
     */
    FrancaLink createFrancaLink();

    /**
     * Returns a new object of class '<em>AF Link</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>AF Link</em>'.
     * @generated
     */
    AFLink createAFLink();

    /**
     * Returns a new object of class '<em>FA Link</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return a new object of class '<em>FA Link</em>'.
     * @generated
     */
    FALink createFALink();

    /**
     * Returns the package supported by this factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the package supported by this factory.
     * @generated
     */
    ConnectorPackage getConnectorPackage();

} //ConnectorFactory
