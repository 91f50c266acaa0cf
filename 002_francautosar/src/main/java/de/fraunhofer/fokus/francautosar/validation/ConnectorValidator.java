/*
 * Validates connector models through Xtext @Check methods, which the framework calls for each
 * model object of the parameter's type. The import checks test file extensions, and for AUTOSAR
 * imports they also look the file up in the Eclipse workspace, relative to the connector model's
 * folder. The link checks match the AUTOSAR port's direction (provided or required) against
 * whether the Franca side names an interface, and against the kind of port interface
 * (client-server or sender-receiver). Each error is attached to the offending attribute or
 * reference so that the editor marks that feature.
 */
package de.fraunhofer.fokus.francautosar.validation;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.connector.AFLink;
import de.fraunhofer.fokus.francautosar.connector.AutosarImport;
import de.fraunhofer.fokus.francautosar.connector.ConnectorPackage;
import de.fraunhofer.fokus.francautosar.connector.FALink;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;
import de.fraunhofer.fokus.francautosar.connector.FrancaImport;

import gautosar.gswcomponents.gcomponents.GPPortPrototype;
import gautosar.gswcomponents.gcomponents.GPortPrototype;
import gautosar.gswcomponents.gcomponents.GRPortPrototype;
import gautosar.gswcomponents.gportinterface.GClientServerInterface;
import gautosar.gswcomponents.gportinterface.GPortInterface;
import gautosar.gswcomponents.gportinterface.GSenderReceiverInterface;

import java.io.File;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.validation.Check;
import org.eclipse.xtext.xbase.lib.ExclusiveRange;
import org.franca.core.franca.FInterface;

public class ConnectorValidator extends AbstractConnectorValidator {
	
	/**
	 * Rejects any import URI that does not end in ".fidl"; endsWith is case-sensitive, so
	 * "model.FIDL" is reported as well.
	 */
	@Check
	public void checkFrancaImportExtension(FrancaImport fi) {
		final String importURI = fi.getImportURI();
		if (!importURI.endsWith(".fidl")) {
			final EAttribute francaImportImportURI = ConnectorPackage.eINSTANCE.getFrancaImport_ImportURI();
			this.error("Import must reference a Franca IDL model", fi, francaImportImportURI);
		}
	}
	
	/**
	 * Runs two independent tests, extension and workspace existence, and both report the same
	 * message on the path attribute, so a wrong path such as "x.txt" can produce two identical
	 * markers.
	 */
	@Check
	public void checkAutosarImportExtension(AutosarImport ai) {
		final String path = ai.getPath();
		if (!path.endsWith(".arxml")) {
			final EAttribute autosarImportPath = ConnectorPackage.eINSTANCE.getAutosarImport_Path();
			this.error("Import must reference an AUTOSAR model", ai, autosarImportPath);
		}

		// check if ARXML can be resolved in workspace, relative to the
		// folder of the connector model (the first URI segment is skipped)
		EObject _eContainer = ai.eContainer();
		FrancaConnector model_OwnerModel = ((FrancaConnector) _eContainer);
		Resource eResource = model_OwnerModel.eResource();
		URI uri = eResource.getURI();
		StringBuilder storage = new StringBuilder();
		int segmentCount = uri.segmentCount();
		int _minus = (segmentCount - 1);
		// The range runs from 1 up to segmentCount-2 and so also drops the last segment, the
		// model's own file name. Example: for platform:/resource/proj/models/a.connector the
		// segments are resource, proj, models, a.connector; the count is 4, the indices are 1 and
		// 2, and the result is "proj/models/". With two or fewer segments the range is empty.
		ExclusiveRange _doubleDotLessThan = new ExclusiveRange(1, _minus, true);
		for (final Integer i : _doubleDotLessThan) {
			{
				String _segment = uri.segment((i).intValue());
				storage.append(_segment);
				String _separator = File.separator;
				storage.append(_separator);
			}
		}
		// The import path is appended as written, so "arxml/sys.arxml" resolves to
		// "proj/models/arxml/sys.arxml" in the example above.
		String _path = ai.getPath();
		storage.append(_path);

		// check for existence in workspace
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IWorkspaceRoot root = workspace.getRoot();
		final String string = storage.toString();
		final Path importPath = new Path(string);
		// The path has no leading separator and is taken relative to the workspace root, so its
		// first segment must name an existing project, or the check fails.
		final boolean importPathValid = root.exists(importPath);
		if (!importPathValid) {
			final EAttribute autosarImportPath = ConnectorPackage.eINSTANCE.getAutosarImport_Path();
			this.error("Import must reference an AUTOSAR model", ai, autosarImportPath);
		}
	}
	
	/**
	 * If the Franca side has no interface, a port that is set must be a PPortPrototype; a null
	 * port passes silently in this branch. If the Franca side has an interface, the port must be
	 * an RPortPrototype with a sender-receiver required interface. A null port fails instanceof
	 * here and is reported. Each path reports at most one error.
	 */
	@Check
	public void checkFALinkPortType(final FALink l) {
		FInterface _francaInterface = l.getFrancaInterface();
		if (Objects.equal(_francaInterface, null)) {
			GPortPrototype _arPort = l.getArPort();
			if (!Objects.equal(_arPort, null)) {
				GPortPrototype _arPort_1 = l.getArPort();
				if ((!(_arPort_1 instanceof GPPortPrototype))) {
					final EReference francaLinkArPort = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
					this.error(
							"Must be a PPortPrototype, since the Franca side does not provide an interface", l,
							francaLinkArPort);
				} else {
					GPortPrototype _arPort_2 = l.getArPort();
					final GPortInterface interf = ((GPPortPrototype)_arPort_2).gGetProvidedInterface();
					// A null provided interface is accepted here. In the RPort branch below, a
					// null required interface fails instanceof and is reported.
					if (!Objects.equal(interf, null) && !(interf instanceof GClientServerInterface)) {
						final EReference francaLinkArPort_1 = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
						this.error(
								"PPortPrototype must have ClientServerInterface for this type of connection", l,
								francaLinkArPort_1);
					}
				}
			}
		} else {
			GPortPrototype _arPort_3 = l.getArPort();
			if ((!(_arPort_3 instanceof GRPortPrototype))) {
				final EReference francaLinkArPort_2 = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
				this.error("Must be an RPortPrototype, since the Franca side provides an interface",
						l, francaLinkArPort_2);
			} else {
				GPortPrototype _arPort_4 = l.getArPort();
				final GPortInterface interf_1 = ((GRPortPrototype)_arPort_4).gGetRequiredInterface();
				if (!(interf_1 instanceof GSenderReceiverInterface)) {
					final EReference francaLinkArPort_3 = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
					this.error(
							"RPortPrototype must have SenderReceiverInterface for this type of connection", l,
							francaLinkArPort_3);
				}
			}
		}
	}
	
	/**
	 * Uses the opposite pairing to FALink. A PPortPrototype needs a sender-receiver interface and
	 * no Franca interface. An RPortPrototype needs a client-server interface and a Franca
	 * interface. The Franca side is checked only after the interface kind passes, so each link
	 * gets at most one error.
	 */
	@Check
	public void checkAFLinkPortType(final AFLink l) {
		GPortPrototype _arPort = l.getArPort();
		if ((_arPort instanceof GPPortPrototype)) {
			GPortPrototype _arPort_1 = l.getArPort();
			final GPPortPrototype pp = ((GPPortPrototype) _arPort_1);
			final GPortInterface interf = pp.gGetProvidedInterface();
			// A null provided interface fails this instanceof test, so a PPortPrototype without an
			// interface is reported.
			if (!(interf instanceof GSenderReceiverInterface)) {
				final EReference francaLinkArPort = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
				this.error(
						"PPortPrototype must have SenderReceiverInterface for this type of connection", l,
						francaLinkArPort);
			} else {
				FInterface _francaInterface = l.getFrancaInterface();
				if (!Objects.equal(_francaInterface, null)) {
					final EReference francaLinkFrancaInterface = ConnectorPackage.eINSTANCE.getFrancaLink_FrancaInterface();
					this.error(
							"The Franca side cannot provide an interface, since the AUTOSAR side already has a PPortPrototype",
							l, francaLinkFrancaInterface);
				}
			}
		} else {
			GPortPrototype _arPort_2 = l.getArPort();
			if ((_arPort_2 instanceof GRPortPrototype)) {
				GPortPrototype _arPort_3 = l.getArPort();
				final GRPortPrototype rp = ((GRPortPrototype) _arPort_3);
				final GPortInterface interf_1 = rp.gGetRequiredInterface();
				if (!(interf_1 instanceof GClientServerInterface)) {
					final EReference francaLinkArPort_1 = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
					this.error(
							"RPortPrototype must have ClientServerInterface for this type of connection", l,
							francaLinkArPort_1);
				} else {
					FInterface _francaInterface_1 = l.getFrancaInterface();
					if (Objects.equal(_francaInterface_1, null)) {
						final EReference francaLinkFrancaInterface_1 = ConnectorPackage.eINSTANCE.getFrancaLink_FrancaInterface();
						this.error(
								"The Franca side must provide an interface, since the AUTOSAR side has an RPortPrototype",
								l, francaLinkFrancaInterface_1);
					}
				}
			} else {
				// Also reached when the port is null, since both instanceof tests are false for
				// null.
				final EReference francaLinkArPort_2 = ConnectorPackage.eINSTANCE.getFrancaLink_ArPort();
				this.error(
						"Must be either PPortPrototype or RPortPRototype", l,
						francaLinkArPort_2);
			}
		}
	}
}
