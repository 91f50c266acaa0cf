/*
 * Sets the layout Xtext applies when it serializes or formats connector models.
 * configureFormatting fetches keywords and rules from ConnectorGrammarAccess and attaches spacing
 * and line-break rules to them. Keywords that recur, such as every brace pair, comma and dot, are
 * found by their text. Single keywords and rules are reached through the generated accessors.
 */
package de.fraunhofer.fokus.francautosar.formatting;

import de.fraunhofer.fokus.francautosar.services.ConnectorGrammarAccess;

import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.formatting.impl.AbstractDeclarativeFormatter;
import org.eclipse.xtext.formatting.impl.FormattingConfig;
import org.eclipse.xtext.util.Pair;

/**
 * Layout of serialized and formatted connector models: blocks in braces are indented, each
 * import, export, instance and link takes one line of its own.
 */
public class ConnectorFormatter extends AbstractDeclarativeFormatter {

	@Override
	protected void configureFormatting(FormattingConfig c) {
		ConnectorGrammarAccess g = (ConnectorGrammarAccess) getGrammarAccess();
		// links are long; they are not broken up
		c.setAutoLinewrap(400);
		// Every matching brace pair in the grammar gets an indented body, a line break after the
		// opening brace and line breaks on both sides of the closing one.
		for (Pair<Keyword, Keyword> braces : g.findKeywordPairs("{", "}")) {
			c.setIndentation(braces.getFirst(), braces.getSecond());
			c.setLinewrap().after(braces.getFirst());
			c.setLinewrap().before(braces.getSecond());
			c.setLinewrap().after(braces.getSecond());
		}
		for (Keyword comma : g.findKeywords(",")) {
			c.setNoSpace().before(comma);
		}
		for (Keyword dot : g.findKeywords(".")) {
			// No space around dots keeps qualified names such as imported.Conn joined.
			c.setNoSpace().around(dot);
		}
		// The colon in both AF and FA links sits right after the token before it.
		c.setNoSpace().before(g.getAFLinkAccess().getColonKeyword_2());
		c.setNoSpace().before(g.getFALinkAccess().getColonKeyword_2());
		c.setLinewrap().before(g.getFrancaImportRule());
		c.setLinewrap().before(g.getAutosarImportRule());
		c.setLinewrap().before(g.getFrancaConnectorAccess().getFrancaExportKeyword_5_0());
		c.setLinewrap().before(g.getFrancaConnectorAccess().getAutosarExportKeyword_6_0());
		c.setLinewrap().before(g.getFrancaConnectorAccess().getInstancesKeyword_7_0());
		c.setLinewrap().before(g.getFrancaConnectorAccess().getConnectionsKeyword_8_0());
		c.setLinewrap().before(g.getFrancaInstanceRule());
		c.setLinewrap().before(g.getFrancaLinkRule());
		// The three numbers are the minimum, default and maximum count of line breaks. A comment
		// starts on a fresh line, and at most one blank line before it is kept.
		c.setLinewrap(0, 1, 2).before(g.getSL_COMMENTRule());
		c.setLinewrap(0, 1, 2).before(g.getML_COMMENTRule());
		// After a multi-line comment at most one line break is kept, so no blank line follows it.
		c.setLinewrap(0, 1, 1).after(g.getML_COMMENTRule());
	}
}
