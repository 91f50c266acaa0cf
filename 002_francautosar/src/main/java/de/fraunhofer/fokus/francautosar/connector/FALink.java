package de.fraunhofer.fokus.francautosar.connector;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>FA Link</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see de.fraunhofer.fokus.francautosar.connector.ConnectorPackage#getFALink()
 * @model
 * @generated
 */
public interface FALink extends FrancaLink {
} // FALink
