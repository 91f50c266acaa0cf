/*
 * Writes the tokens that no model feature carries while connector files are serialized, mainly the
 * two optional empty blocks of a FrancaConnector. init runs at injection and builds one alias for
 * the instances block and one for the connections block; emitUnassignedTokens later compares each
 * ambiguous syntax of a transition with these aliases. A match goes to its emit method and
 * anything else goes straight to acceptNodes. Because the aliases are created in init, that
 * injection must happen before any serialization.
 */
package de.fraunhofer.fokus.francautosar.serializer;

import com.google.inject.Inject;

import de.fraunhofer.fokus.francautosar.services.ConnectorGrammarAccess;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.serializer.analysis.GrammarAlias;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider;
import org.eclipse.xtext.serializer.sequencer.AbstractSyntacticSequencer;

@SuppressWarnings("all")
public class ConnectorSyntacticSequencer extends AbstractSyntacticSequencer {

	/**
	 * Obtained by casting the injected grammar access in init, which fails with a
	 * ClassCastException if a different grammar is injected.
	 */
	protected ConnectorGrammarAccess grammarAccess;
	protected GrammarAlias.AbstractElementAlias match_FrancaConnector___ConnectionsKeyword_8_0_LeftCurlyBracketKeyword_8_1_RightCurlyBracketKeyword_8_3__q;
	protected GrammarAlias.AbstractElementAlias match_FrancaConnector___InstancesKeyword_7_0_LeftCurlyBracketKeyword_7_1_RightCurlyBracketKeyword_7_3__q;
	
	@Inject
	protected void init(IGrammarAccess access) {
		grammarAccess = (ConnectorGrammarAccess) access;
		// The first flag false means the group cannot repeat, and the second flag true makes it
		// optional; its three required tokens give the ('connections' '{' '}')? pattern.
		match_FrancaConnector___ConnectionsKeyword_8_0_LeftCurlyBracketKeyword_8_1_RightCurlyBracketKeyword_8_3__q = new GrammarAlias.GroupAlias(false, true, new GrammarAlias.TokenAlias(false, false, grammarAccess.getFrancaConnectorAccess().getConnectionsKeyword_8_0()), new GrammarAlias.TokenAlias(false, false, grammarAccess.getFrancaConnectorAccess().getLeftCurlyBracketKeyword_8_1()), new GrammarAlias.TokenAlias(false, false, grammarAccess.getFrancaConnectorAccess().getRightCurlyBracketKeyword_8_3()));
		match_FrancaConnector___InstancesKeyword_7_0_LeftCurlyBracketKeyword_7_1_RightCurlyBracketKeyword_7_3__q = new GrammarAlias.GroupAlias(false, true, new GrammarAlias.TokenAlias(false, false, grammarAccess.getFrancaConnectorAccess().getInstancesKeyword_7_0()), new GrammarAlias.TokenAlias(false, false, grammarAccess.getFrancaConnectorAccess().getLeftCurlyBracketKeyword_7_1()), new GrammarAlias.TokenAlias(false, false, grammarAccess.getFrancaConnectorAccess().getRightCurlyBracketKeyword_7_3()));
	}
	
	@Override
	protected String getUnassignedRuleCallToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Every unassigned rule call gets an empty string as its token text.
		return "";
	}
	
	
	@Override
	protected void emitUnassignedTokens(EObject semanticObject, ISyntacticSequencerPDAProvider.ISynTransition transition, INode fromNode, INode toNode) {
		// With no ambiguous syntax on this transition there is nothing to decide, so the node
		// collection below is skipped.
		if (transition.getAmbiguousSyntaxes().isEmpty()) return;
		// Gathers the parsed nodes between the two positions, so that existing text can be matched
		// against each ambiguous syntax.
		List<INode> transitionNodes = collectNodes(fromNode, toNode);
		for (GrammarAlias.AbstractElementAlias syntax : transition.getAmbiguousSyntaxes()) {
			List<INode> syntaxNodes = getNodesFor(transitionNodes, syntax);
			// Aliases are compared with equals against those built in init; a syntax matching
			// neither is passed to acceptNodes unchanged.
			if(match_FrancaConnector___ConnectionsKeyword_8_0_LeftCurlyBracketKeyword_8_1_RightCurlyBracketKeyword_8_3__q.equals(syntax))
				emit_FrancaConnector___ConnectionsKeyword_8_0_LeftCurlyBracketKeyword_8_1_RightCurlyBracketKeyword_8_3__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else if(match_FrancaConnector___InstancesKeyword_7_0_LeftCurlyBracketKeyword_7_1_RightCurlyBracketKeyword_7_3__q.equals(syntax))
				emit_FrancaConnector___InstancesKeyword_7_0_LeftCurlyBracketKeyword_7_1_RightCurlyBracketKeyword_7_3__q(semanticObject, getLastNavigableState(), syntaxNodes);
			else acceptNodes(getLastNavigableState(), syntaxNodes);
		}
	}

	/**
	 * Ambiguous syntax:
	 *     ('connections' '{' '}')?
	 */
	protected void emit_FrancaConnector___ConnectionsKeyword_8_0_LeftCurlyBracketKeyword_8_1_RightCurlyBracketKeyword_8_3__q(EObject semanticObject, ISyntacticSequencerPDAProvider.ISynNavigable transition, List<INode> nodes) {
		// Does the same as the fallback branch, handing the matched nodes to acceptNodes; a
		// separate way of writing or leaving out the empty connections block would be placed in
		// this method.
		acceptNodes(transition, nodes);
	}
	
	/**
	 * Ambiguous syntax:
	 *     ('instances' '{' '}')?
	 */
	protected void emit_FrancaConnector___InstancesKeyword_7_0_LeftCurlyBracketKeyword_7_1_RightCurlyBracketKeyword_7_3__q(EObject semanticObject, ISyntacticSequencerPDAProvider.ISynNavigable transition, List<INode> nodes) {
		acceptNodes(transition, nodes);
	}
}
