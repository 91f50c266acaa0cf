package de.fraunhofer.fokus.francautosar.connector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Model Path</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.ModelPath#getSegments <em>Segments</em>}</li>
 * </ul>
 *
 * @model
 * @generated
 */
public interface ModelPath extends EObject {
    /**
     * Returns the value of the '<em><b>Segments</b></em>' attribute list.
     * The list contents are of type {@link java.lang.String}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Segments</em>' attribute list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Segments</em>' attribute list.
     * @model unique="false"
     * @generated
     */
    EList<String> getSegments();

} // ModelPath
