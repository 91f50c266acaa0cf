/*
 * Provides content assist hooks for the Connector grammar, which Xtext's proposal provider calls
 * by name: completeRule_Feature for an assignment and complete_Rule for a rule call. Each
 * assignment method takes one of two paths, depending on what the assignment holds. A rule call
 * goes to completeRuleCall, which in turn calls the called rule's complete_ method. A
 * cross-reference goes to lookupCrossReference, which proposes the names of objects in scope. The
 * complete_Rule methods here add nothing, so proposals for those rules come only from subclass
 * overrides or from the terminal rules handled in TerminalsProposalProvider.
 */
package de.fraunhofer.fokus.francautosar.ui.contentassist;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.Assignment;

/**
 * Extends TerminalsProposalProvider, so the complete_ methods for the common terminal rules are
 * inherited rather than declared here.
 */
public class AbstractConnectorProposalProvider extends
		org.eclipse.xtext.common.ui.contentassist.TerminalsProposalProvider {

	/**
	 * The cast holds only while the grammar assigns the name through a rule call; if it became a
	 * keyword or a cross-reference, completion would fail here with a ClassCastException.
	 */
	public void completeFrancaConnector_Name(EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * completeRuleCall dispatches on the called rule's name, so the proposals offered depend on
	 * which rule the grammar calls here, not on this method's name.
	 */
	public void completeFrancaConnector_FrancaImport(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * Proposals are reported through the acceptor rather than returned, so several methods can add
	 * to one completion list.
	 */
	public void completeFrancaConnector_AutosarImport(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	public void completeFrancaConnector_FrancaExport(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	public void completeFrancaConnector_AutosarExport(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	public void completeFrancaConnector_FrancaInstances(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	public void completeFrancaConnector_FrancaLinks(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * Path completion gets no file or package listing here; it yields only what the called rule's
	 * complete_ method adds.
	 */
	public void completeAutosarImport_Path(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * Import URI completion likewise does not browse resources; it only delegates to the called
	 * rule.
	 */
	public void completeFrancaImport_ImportURI(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	public void completeFrancaInstance_Name(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * The assignment holds a cross-reference, so lookupCrossReference proposes the names of the
	 * candidates that scoping yields for it; an empty scope gives no proposals.
	 */
	public void completeFrancaInstance_ImplementedFInterfaces(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeAFLink_Name(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * This call applies no filter of its own, so narrowing the candidates has to happen in the
	 * scope provider or in an override.
	 */
	public void completeAFLink_ArComposition(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeAFLink_ArComponentInstance(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeAFLink_ArPort(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	/**
	 * The cast to CrossReference fails with a ClassCastException if the grammar turns this feature
	 * into a plain rule call.
	 */
	public void completeAFLink_FrancaInstance(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeAFLink_FrancaInterface(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	/**
	 * FALink mirrors AFLink: the name goes through a rule call, and every other feature goes
	 * through cross-reference lookup.
	 */
	public void completeFALink_Name(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		completeRuleCall(
				(org.eclipse.xtext.RuleCall) assignment.getTerminal(),
				context, acceptor);
	}

	/**
	 * These methods are declared in a different order from AFLink's, but the order has no effect,
	 * because each one is found by its name.
	 */
	public void completeFALink_FrancaInstance(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeFALink_FrancaInterface(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeFALink_ArComposition(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeFALink_ArComponentInstance(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	public void completeFALink_ArPort(
			EObject model,
			Assignment assignment,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		lookupCrossReference(
				((org.eclipse.xtext.CrossReference) assignment.getTerminal()),
				context, acceptor);
	}

	/**
	 * An empty hook for the FrancaConnector rule; when completeRuleCall reaches it, no proposals
	 * are added until a subclass overrides it.
	 */
	public void complete_FrancaConnector(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	public void complete_AutosarImport(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	public void complete_FrancaImport(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	/**
	 * FQN completion adds nothing here, so any assignment that calls the FQN rule gets proposals
	 * only from an override.
	 */
	public void complete_FQN(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	public void complete_FrancaInstance(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	public void complete_FrancaLink(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	/**
	 * Overrides receive the RuleCall itself, not an Assignment, so they run wherever the grammar
	 * calls AFLink, whatever feature it fills.
	 */
	public void complete_AFLink(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

	/**
	 * A subclass that overrides only this hook changes completion for FALink rule calls alone; the
	 * feature-level FALink methods above are unaffected.
	 */
	public void complete_FALink(
			EObject model,
			org.eclipse.xtext.RuleCall ruleCall,
			org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext context,
			org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor acceptor) {
		// subclasses may override
	}

}
