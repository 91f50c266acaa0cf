package de.fraunhofer.fokus.francautosar.ui.outline;

import org.eclipse.xtext.ui.editor.outline.impl.DefaultOutlineTreeProvider;

/**
 * Customization of the default outline structure.
 */
@SuppressWarnings("restriction")
public class ConnectorOutlineTreeProvider extends DefaultOutlineTreeProvider {
}
