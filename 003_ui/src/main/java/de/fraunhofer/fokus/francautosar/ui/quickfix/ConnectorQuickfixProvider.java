package de.fraunhofer.fokus.francautosar.ui.quickfix;

import org.eclipse.xtext.ui.editor.quickfix.DefaultQuickfixProvider;

/**
 * Custom quickfixes.
 */
public class ConnectorQuickfixProvider extends DefaultQuickfixProvider {
}
