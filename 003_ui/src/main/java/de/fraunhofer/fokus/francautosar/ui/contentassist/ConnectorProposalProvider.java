/*
 * Connector content assist, inheriting all behaviour from AbstractConnectorProposalProvider
 * unchanged.
 */
package de.fraunhofer.fokus.francautosar.ui.contentassist;

public class ConnectorProposalProvider extends
		AbstractConnectorProposalProvider {

}
