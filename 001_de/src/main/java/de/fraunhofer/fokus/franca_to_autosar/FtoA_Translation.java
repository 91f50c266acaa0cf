package de.fraunhofer.fokus.franca_to_autosar;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.genericstructure.generaltemplateclasses.admindata.AdminData;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Identifiable;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.genericstructure.generaltemplateclasses.specialdata.Sd;
import autosar40.genericstructure.generaltemplateclasses.specialdata.Sdg;
import autosar40.genericstructure.generaltemplateclasses.specialdata.SdgContents;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.BaseTypeCreator;
import de.fraunhofer.fokus.francautosar.CommonDeclarations;
import de.fraunhofer.fokus.francautosar.connector.FrancaConnector;

import java.io.PrintStream;

import org.eclipse.emf.common.util.EList;
import org.franca.core.franca.FModel;
import org.franca.core.franca.FVersion;
import org.franca.deploymodel.dsl.fDeploy.FDModel;

/**
 * This class contains the basic methods to perform the transformation
 * from Franca IDL to an AR-model, and writes the special data
 * ("Franca_Transformation") that AtoF_Translation reads back.
 */
public class FtoA_Translation extends CommonDeclarations {

	/**
	 * Adds the translation of a Franca model to an AR-model: a package named after the
	 * connector (dots become underscores) holding the packages BaseTypes, ApplicationDataTypes,
	 * ImplementationDataTypes, DataTypeMappingSets and PortInterfaces. Only the connector's name is
	 * used.
	 * 
	 * @param fModel the Franca model to translate
	 * @param fdModel its deployment model, may be null
	 * @param autosar the AR-model that receives the result
	 * @param francaConnector the connector naming the models
	 */
	public void translateModel(FModel fModel, FDModel fdModel, AUTOSAR autosar, FrancaConnector francaConnector) {
		ARPackage rootPackage = createPackage(autosar.getArPackages(), francaConnector.getName().replace('.', '_'));
		// The base types are created first: every translator below resolves basic types to them.
		baseTypeCreator = new BaseTypeCreator(createPackage(rootPackage.getArPackages(), "BaseTypes"));
		ARPackage applicationTypes = createPackage(rootPackage.getArPackages(), "ApplicationDataTypes");
		ARPackage implementationTypes = createPackage(rootPackage.getArPackages(), "ImplementationDataTypes");
		ARPackage dataTypeMaps = createPackage(rootPackage.getArPackages(), "DataTypeMappingSets");
		ARPackage portInterfaces = createPackage(rootPackage.getArPackages(), "PortInterfaces");
		// Types of the type collections only; interfaces refer to them, so they go first.
		FtoA_DataTypeTranslation.INSTANCE.translateDataTypes(fModel, fdModel, applicationTypes, implementationTypes, dataTypeMaps);
		InterfaceTranslation.INSTANCE.init();
		InterfaceTranslation.INSTANCE.translate(fModel, portInterfaces);
	}

	private ARPackage createPackage(EList<ARPackage> packages, String name) {
		ARPackage arPackage = arFactory.createARPackage();
		arPackage.setShortName(name);
		packages.add(arPackage);
		return arPackage;
	}

	/**
	 * appends an Sd (gid, value) to the "Franca_Transformation" group
	 * of an AR-element
	 */
	public static void addFrancaSpecialData(Identifiable target, String gid, String value) {
		Sd sd = arFactory.createSd();
		sd.setGid(gid);
		sd.setValue(value);
		getFrancaSpecialDataContents(target).getSds().add(sd);
	}

	/**
	 * appends a group gid holding one reference to ref to the "Franca_Transformation"
	 * group of an AR-element; nothing is written for a null ref
	 */
	public static void addFrancaSpecialReference(Identifiable target, String gid, Referrable ref) {
		if (Objects.equal(ref, null)) {
			return;
		}
		Sdg refGroup = arFactory.createSdg();
		refGroup.setGid(gid);
		SdgContents refContents = arFactory.createSdgContents();
		refContents.getSdxs().add(ref);
		refGroup.setSdgContentsType(refContents);
		getFrancaSpecialDataContents(target).getSdgs().add(refGroup);
	}

	/**
	 * writes the version of a type collection as special data "version" = "major.minor";
	 * nothing for a null version
	 */
	public static void addVersion(ARPackage arPackage, FVersion version) {
		if (!Objects.equal(version, null)) {
			addFrancaSpecialData(arPackage, "version", version.getMajor() + "." + version.getMinor());
		}
	}

	/**
	 * the contents of the element's "Franca_Transformation" group, created with its admin data
	 * if missing
	 */
	private static SdgContents getFrancaSpecialDataContents(Identifiable target) {
		AdminData adminData = target.getAdminData();
		if (Objects.equal(adminData, null)) {
			adminData = arFactory.createAdminData();
			target.setAdminData(adminData);
		}
		for (Sdg sdg : adminData.getSdgs()) {
			if (Objects.equal(sdg.getGid(), "Franca_Transformation")) {
				return sdg.getSdgContentsType();
			}
		}
		Sdg sdg = arFactory.createSdg();
		sdg.setGid("Franca_Transformation");
		sdg.setSdgContentsType(arFactory.createSdgContents());
		adminData.getSdgs().add(sdg);
		return sdg.getSdgContentsType();
	}

	protected void printSummary(PrintStream stream) {
		stream.println();
		stream.println("AUTOSAR model has been successfully created.");
		stream.println();
		stream.println("***********************************************************************************");
		stream.println("* Transformation summary:");
		stream.println("* Translated " + FtoA_DataTypeTranslation.INSTANCE.getTranslatedTypes() + " Franca types.");
		stream.println("* Created " + InterfaceTranslation.INSTANCE.getCreatedInterfaces() + " AUTOSAR interfaces.");
		stream.println("***********************************************************************************");
		stream.println();
	}
}
