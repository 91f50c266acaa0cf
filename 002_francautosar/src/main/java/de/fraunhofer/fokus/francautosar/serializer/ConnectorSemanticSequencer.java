/*
 * Serializes connector model objects back to text by choosing, for each object, a sequencing
 * routine that fits both its type and the grammar rule it is written under. createSequence first
 * checks that the object belongs to the connector package, then switches on its classifier ID and
 * calls the matching sequence_ method only when the context is a rule that accepts that type.
 * AutosarImport and FrancaImport each hold a single string feature and feed it directly; every
 * other type is handed to the generic sequencer. Any type and context pair left unmatched is
 * reported as a diagnostic.
 */
package de.fraunhofer.fokus.francautosar.serializer;

import com.google.inject.Inject;

import de.fraunhofer.fokus.francautosar.connector.AFLink;
import de.fraunhofer.fokus.francautosar.connector.AutosarImport;
import de.fraunhofer.fokus.francautosar.connector.ConnectorPackage;
import de.fraunhofer.fokus.francautosar.connector.FALink;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;
import de.fraunhofer.fokus.francautosar.connector.FrancaImport;
import de.fraunhofer.fokus.francautosar.connector.FrancaInstance;
import de.fraunhofer.fokus.francautosar.services.ConnectorGrammarAccess;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.serializer.acceptor.SequenceFeeder;
import org.eclipse.xtext.serializer.sequencer.AbstractDelegatingSemanticSequencer;
import org.eclipse.xtext.serializer.sequencer.ISemanticNodeProvider;
import org.eclipse.xtext.serializer.sequencer.ITransientValueService;

@SuppressWarnings("all")
public class ConnectorSemanticSequencer extends AbstractDelegatingSemanticSequencer {
	
	@Inject
	private ConnectorGrammarAccess grammarAccess;
	
	@Override
	public void createSequence(EObject context, EObject semanticObject) {
		// Classifier IDs are only comparable within one package, so objects from any other package
		// skip the switch and go straight to the diagnostic below.
		if(semanticObject.eClass().getEPackage() == ConnectorPackage.eINSTANCE) switch(semanticObject.eClass().getClassifierID()) {
			case ConnectorPackage.AF_LINK:
				// An AFLink is accepted under its own rule and also under the FrancaLink rule, so
				// a link reached through the FrancaLink rule is still serialized as an AFLink.
				if(context == grammarAccess.getAFLinkRule() ||
				   context == grammarAccess.getFrancaLinkRule()) {
					sequence_AFLink(context, (AFLink) semanticObject); 
					return; 
				}
				else break;
			case ConnectorPackage.AUTOSAR_IMPORT:
				if(context == grammarAccess.getAutosarImportRule()) {
					sequence_AutosarImport(context, (AutosarImport) semanticObject); 
					return; 
				}
				else break;
			case ConnectorPackage.FA_LINK:
				if(context == grammarAccess.getFALinkRule() ||
				   context == grammarAccess.getFrancaLinkRule()) {
					sequence_FALink(context, (FALink) semanticObject); 
					return; 
				}
				else break;
			case ConnectorPackage.FRANCA_CONNECTOR:
				if(context == grammarAccess.getFrancaConnectorRule()) {
					sequence_FrancaConnector(context, (FrancaConnector) semanticObject); 
					return; 
				}
				else break;
			case ConnectorPackage.FRANCA_IMPORT:
				if(context == grammarAccess.getFrancaImportRule()) {
					sequence_FrancaImport(context, (FrancaImport) semanticObject); 
					return; 
				}
				else break;
			case ConnectorPackage.FRANCA_INSTANCE:
				if(context == grammarAccess.getFrancaInstanceRule()) {
					sequence_FrancaInstance(context, (FrancaInstance) semanticObject); 
					return; 
				}
				else break;
			}
		// Reached only through a break or a foreign package, because every successful case
		// returns; for example, a FrancaImport under the AutosarImport rule breaks here and is
		// reported.
		if (errorAcceptor != null)
			errorAcceptor.accept(diagnosticProvider.createInvalidContextOrTypeDiagnostic(semanticObject, context));
	}
	
	protected void sequence_AFLink(EObject context, AFLink semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Constraint:
	 *     path=STRING
	 */
	protected void sequence_AutosarImport(EObject context, AutosarImport semanticObject) {
		// A path marked transient is only reported as missing; the value is still fed to the
		// sequence below.
		if(errorAcceptor != null) {
			if(transientValues.isValueTransient(semanticObject, ConnectorPackage.Literals.AUTOSAR_IMPORT__PATH) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ConnectorPackage.Literals.AUTOSAR_IMPORT__PATH));
		}
		ISemanticNodeProvider.INodesForEObjectProvider nodes = createNodeProvider(semanticObject);
		SequenceFeeder feeder = createSequencerFeeder(semanticObject, nodes);
		// Writes the path as the STRING terminal of the AutosarImport rule; finish must follow so
		// that the collected tokens are emitted.
		feeder.accept(grammarAccess.getAutosarImportAccess().getPathSTRINGTerminalRuleCall_1_0(), semanticObject.getPath());
		feeder.finish();
	}
	
	
	/**
	 * The generic sequencer works out the token order for an FALink from the grammar itself.
	 */
	protected void sequence_FALink(EObject context, FALink semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	protected void sequence_FrancaConnector(EObject context, FrancaConnector semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
	
	
	/**
	 * Constraint:
	 *     importURI=STRING
	 */
	protected void sequence_FrancaImport(EObject context, FrancaImport semanticObject) {
		if(errorAcceptor != null) {
			if(transientValues.isValueTransient(semanticObject, ConnectorPackage.Literals.FRANCA_IMPORT__IMPORT_URI) == ITransientValueService.ValueTransient.YES)
				errorAcceptor.accept(diagnosticProvider.createFeatureValueMissing(semanticObject, ConnectorPackage.Literals.FRANCA_IMPORT__IMPORT_URI));
		}
		ISemanticNodeProvider.INodesForEObjectProvider nodes = createNodeProvider(semanticObject);
		SequenceFeeder feeder = createSequencerFeeder(semanticObject, nodes);
		feeder.accept(grammarAccess.getFrancaImportAccess().getImportURISTRINGTerminalRuleCall_1_0(), semanticObject.getImportURI());
		feeder.finish();
	}
	
	
	protected void sequence_FrancaInstance(EObject context, FrancaInstance semanticObject) {
		genericSequencer.createSequence(context, semanticObject);
	}
}
