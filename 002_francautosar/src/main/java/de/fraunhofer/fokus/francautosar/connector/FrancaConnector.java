package de.fraunhofer.fokus.francautosar.connector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Franca Connector</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getName <em>Name</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaImport <em>Franca Import</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarImport <em>Autosar Import</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaExport <em>Franca Export</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarExport <em>Autosar Export</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaInstances <em>Franca Instances</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaLinks <em>Franca Links</em>}</li>
 * </ul>
 *
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector()
 * @model
 * @generated
 */
public interface FrancaConnector extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Franca Import</b></em>' containment reference list.
	 * The list contents are of type {@link de.fraunhofer.fokus.francautosar.connector.FrancaImport}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Franca Import</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Franca Import</em>' containment reference list.
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_FrancaImport()
	 * @model containment="true"
	 * @generated
	 */
	EList<FrancaImport> getFrancaImport();

	/**
	 * Returns the value of the '<em><b>Autosar Import</b></em>' reference list.
	 * The list contents are of type {@link de.fraunhofer.fokus.francautosar.connector.AutosarImport}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Autosar Import</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Autosar Import</em>' reference list.
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_AutosarImport()
	 * @model
	 * @generated
	 */
	EList<AutosarImport> getAutosarImport();

	/**
	 * Returns the value of the '<em><b>Franca Export</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Franca Export</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Franca Export</em>' attribute.
	 * @see #setFrancaExport(String)
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_FrancaExport()
	 * @model
	 * @generated
	 */
	String getFrancaExport();

	/**
	 * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getFrancaExport <em>Franca Export</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Franca Export</em>' attribute.
	 * @see #getFrancaExport()
	 * @generated
	 */
	void setFrancaExport(String value);

	/**
	 * Returns the value of the '<em><b>Autosar Export</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Autosar Export</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Autosar Export</em>' attribute.
	 * @see #setAutosarExport(String)
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_AutosarExport()
	 * @model
	 * @generated
	 */
	String getAutosarExport();

	/**
	 * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaConnector#getAutosarExport <em>Autosar Export</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Autosar Export</em>' attribute.
	 * @see #getAutosarExport()
	 * @generated
	 */
	void setAutosarExport(String value);

	/**
	 * Returns the value of the '<em><b>Franca Instances</b></em>' containment reference list.
	 * The list contents are of type {@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Franca Instances</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Franca Instances</em>' containment reference list.
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_FrancaInstances()
	 * @model containment="true"
	 * @generated
	 */
	EList<FrancaInstance> getFrancaInstances();

	/**
	 * Returns the value of the '<em><b>Franca Links</b></em>' containment reference list.
	 * The list contents are of type {@link de.fraunhofer.fokus.francautosar.connector.FrancaLink}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Franca Links</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Franca Links</em>' containment reference list.
	 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaConnector_FrancaLinks()
	 * @model containment="true"
	 * @generated
	 */
	EList<FrancaLink> getFrancaLinks();

} // FrancaConnector
