package de.fraunhofer.fokus.francautosar.connector;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>AF Link</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getAFLink()
 * @model
 * @generated
 */
public interface AFLink extends FrancaLink {
} // AFLink
