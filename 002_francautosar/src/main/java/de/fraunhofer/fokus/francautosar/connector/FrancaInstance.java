package de.fraunhofer.fokus.francautosar.connector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.franca.core.franca.FInterface;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Franca Instance</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getName <em>Name</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getImplementedFInterfaces <em>Implemented FInterfaces</em>}</li>
 * </ul>
 *
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaInstance()
 * @model
 * @generated
 */
public interface FrancaInstance extends EObject {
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
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaInstance_Name()
     * @model
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaInstance#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Implemented FInterfaces</b></em>' reference list.
     * The list contents are of type {@link org.franca.core.franca.FInterface}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Implemented FInterfaces</em>' reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Implemented FInterfaces</em>' reference list.
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaInstance_ImplementedFInterfaces()
     * @model
     * @generated
     */
    EList<FInterface> getImplementedFInterfaces();

} // FrancaInstance
