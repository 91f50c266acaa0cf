/*
 * Takes all description labeling unchanged from the Xtext default provider and adds no behavior.
 */
package de.fraunhofer.fokus.francautosar.ui.labeling;

import org.eclipse.xtext.ui.label.DefaultDescriptionLabelProvider;

public class ConnectorDescriptionLabelProvider extends DefaultDescriptionLabelProvider {
}
