package de.fraunhofer.fokus.francautosar.connector;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Autosar Import</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.AutosarImport#getPath <em>Path</em>}</li>
 * </ul>
 *
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getAutosarImport()
 * @model
 * @generated
 */
public interface AutosarImport extends EObject {
    /**
     * Returns the value of the '<em><b>Path</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Path</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Path</em>' attribute.
     * @see #setPath(String)
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getAutosarImport_Path()
     * @model
     * @generated
     */
    String getPath();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.AutosarImport#getPath <em>Path</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Path</em>' attribute.
     * @see #getPath()
     * @generated
     */
    void setPath(String value);

} // AutosarImport
