package de.fraunhofer.fokus.francautosar.connector;

import gautosar.gswcomponents.gcomponents.GPortPrototype;
import gautosar.gswcomponents.gcomposition.GCompositionSwComponentType;
import gautosar.gswcomponents.gcomposition.GSwComponentPrototype;

import org.eclipse.emf.ecore.EObject;
import org.franca.core.franca.FInterface;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Franca Link</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getName <em>Name</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComposition <em>Ar Composition</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComponentInstance <em>Ar Component Instance</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArPort <em>Ar Port</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInstance <em>Franca Instance</em>}</li>
 *   <li>{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInterface <em>Franca Interface</em>}</li>
 * </ul>
 *
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink()
 * @model
 * @generated
 */
public interface FrancaLink extends EObject {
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
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink_Name()
     * @model
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Ar Composition</b></em>' reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Ar Composition</em>' reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Ar Composition</em>' reference.
     * @see #setArComposition(GCompositionSwComponentType)
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink_ArComposition()
     * @model
     * @generated
     */
    GCompositionSwComponentType getArComposition();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComposition <em>Ar Composition</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Ar Composition</em>' reference.
     * @see #getArComposition()
     * @generated
     */
    void setArComposition(GCompositionSwComponentType value);

    /**
     * Returns the value of the '<em><b>Ar Component Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Ar Component Instance</em>' reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Ar Component Instance</em>' reference.
     * @see #setArComponentInstance(GSwComponentPrototype)
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink_ArComponentInstance()
     * @model
     * @generated
     */
    GSwComponentPrototype getArComponentInstance();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArComponentInstance <em>Ar Component Instance</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Ar Component Instance</em>' reference.
     * @see #getArComponentInstance()
     * @generated
     */
    void setArComponentInstance(GSwComponentPrototype value);

    /**
     * Returns the value of the '<em><b>Ar Port</b></em>' reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Ar Port</em>' reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Ar Port</em>' reference.
     * @see #setArPort(GPortPrototype)
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink_ArPort()
     * @model
     * @generated
     */
    GPortPrototype getArPort();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getArPort <em>Ar Port</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Ar Port</em>' reference.
     * @see #getArPort()
     * @generated
     */
    void setArPort(GPortPrototype value);

    /**
     * Returns the value of the '<em><b>Franca Instance</b></em>' reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Franca Instance</em>' reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Franca Instance</em>' reference.
     * @see #setFrancaInstance(FrancaInstance)
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink_FrancaInstance()
     * @model
     * @generated
     */
    FrancaInstance getFrancaInstance();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInstance <em>Franca Instance</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Franca Instance</em>' reference.
     * @see #getFrancaInstance()
     * @generated
     */
    void setFrancaInstance(FrancaInstance value);

    /**
     * Returns the value of the '<em><b>Franca Interface</b></em>' reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Franca Interface</em>' reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * @return the value of the '<em>Franca Interface</em>' reference.
     * @see #setFrancaInterface(FInterface)
     * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFrancaLink_FrancaInterface()
     * @model
     * @generated
     */
    FInterface getFrancaInterface();

    /**
     * Sets the value of the '{@link de.fraunhofer.fokus.francautosar.connector.FrancaLink#getFrancaInterface <em>Franca Interface</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Franca Interface</em>' reference.
     * @see #getFrancaInterface()
     * @generated
     */
    void setFrancaInterface(FInterface value);

} // FrancaLink
