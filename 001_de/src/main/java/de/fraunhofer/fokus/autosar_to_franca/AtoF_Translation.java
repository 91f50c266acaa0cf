package de.fraunhofer.fokus.autosar_to_franca;

import autosar40.autosartoplevelstructure.AUTOSAR;
import autosar40.genericstructure.generaltemplateclasses.admindata.AdminData;
import autosar40.genericstructure.generaltemplateclasses.arpackage.ARPackage;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Identifiable;
import autosar40.genericstructure.generaltemplateclasses.identifiable.Referrable;
import autosar40.genericstructure.generaltemplateclasses.specialdata.Sd;
import autosar40.genericstructure.generaltemplateclasses.specialdata.Sdg;
import autosar40.genericstructure.generaltemplateclasses.specialdata.SdgContents;

import com.google.common.base.Objects;

import de.fraunhofer.fokus.francautosar.CommonDeclarations;

import java.io.PrintStream;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.franca.core.franca.FModel;

/**
 * This class contains the basic methods to perform the transformation
 * from AR-model to Franca IDL.
 */
public class AtoF_Translation extends CommonDeclarations {

	/**
	 * Creates a Franca IDL model that is equivalent to an AR-model.
	 * 
	 * @param arModel is the model that will be translated
	 * @param fModel is the model that will contain the result
	 * @return the transformed Franca IDL model
	 */
	public FModel translateFModel(AUTOSAR arModel, FModel fModel) {
		// search for types
		AtoF_DataTypeTranslation.INSTANCE.transformDataTypes(arModel, fModel);

		// search for interfaces
		InterfaceTranslation.INSTANCE.init();
		// All data types are transformed before interface translation is initialised. Only the
		// top-level packages are handed to translateInterfaces.
		EList<ARPackage> packages = arModel.getArPackages();
		for(ARPackage pack: packages) {
			InterfaceTranslation.INSTANCE.translateInterfaces(pack, fModel);
		}

		// The passed model is filled in place and returned, so the return value is the same object
		// as fModel.
		return fModel;
	}

	/**
	 * searches for a specific kind of special data in an AR-element
	 * 
	 * returns an empty String if the matching special data has no value
	 * 
	 * @param arElement is the AR-element from which the special data is retrieved
	 * @param gid the global identifier of the franca special data we are looking for
	 * 
	 * @return the raw text of the special data or null if none was found
	 */
	protected static String getFrancaSpecialData(Identifiable arElement, String gid) {
		// AUTOSAR elements may own special data
		AdminData data = arElement.getAdminData();
		if(!Objects.equal(data, null)) {
			AdminData adminData = arElement.getAdminData();

			// here the data for the Sdg with global identifier gid will be searched in
			EList<Sdg> sdgs = adminData.getSdgs();

			for(Sdg sdg : sdgs) {
				// Only Sdgs with gid "Franca_Transformation" and non-null contents are searched.
				// The first Sd with a matching gid wins, even if a later one has a value.
				if(Objects.equal(sdg.getGid(), "Franca_Transformation") 
						&& !Objects.equal(sdg.getSdgContentsType(), null)) {
					// Sdg with GID = "Franca_Transformation" exists
					SdgContents contents = sdg.getSdgContentsType();

					EList<Sd> sds = contents.getSds();

					for(Sd sd : sds) {
						// look for Sd with a specific gid
						if(Objects.equal(sd.getGid(),gid)) {
							// return value
							if(!Objects.equal(sd.getValue(), null)) {
								return sd.getValue();
							} else {
								// An Sd without a value yields "" rather than null, so callers can
								// tell an entry that is present from one that is absent.
								return "";
							}

						}
					}
				}
			}
		}	
		// if we get till this point, there's no Sdg with gid to return
		return null;
	}
	
	/**
	 * searches for a specific kind of special data reference in an AR-element,
	 * 
	 * returns null if no Franca special data with such a gid could be found
	 * 
	 * @param arElement is the AR-element from which the special data reference is retrieved
	 * @param gid the global identifier of the franca special data reference we are looking for
	 * 
	 * @return a reference to the AR-element this special data references
	 */
	protected static Referrable getFrancaSpecialDataReference(Identifiable arElement, String gid) {
		// AUTOSAR elements may own special data
		AdminData data = arElement.getAdminData();
		if(!Objects.equal(data, null)) {
			AdminData adminData = arElement.getAdminData();

			// here the data for the Sdg with global identifier gid will be searched in
			EList<Sdg> sdgs = adminData.getSdgs();

			for(Sdg sdg : sdgs) {		
				if(Objects.equal(sdg.getGid(), "Franca_Transformation") 
						&& !Objects.equal(sdg.getSdgContentsType(), null)) 
				{
					// Sdg with GID = "Franca_Transformation" exists
					SdgContents contents = sdg.getSdgContentsType();

					// retrieve nested reference groups
					EList<Sdg> sdgs_typeRefs = contents.getSdgs();

					// Only nested groups holding exactly one reference match. Groups without
					// contents or with zero or several references are passed over and the search
					// continues.
					for(Sdg sdg_typeRef : sdgs_typeRefs) {

						// look for Sdg with a specific gid holding exactly one reference
						if(Objects.equal(sdg_typeRef.getGid(), gid) 
								&& !Objects.equal(sdg_typeRef.getSdgContentsType(), null)
								&& (sdg_typeRef.getSdgContentsType().getSdxs().size() == 1)) 
						{
							// return reference
							SdgContents refContents = sdg_typeRef.getSdgContentsType();
							EList<Referrable> sdxs = refContents.getSdxs();
							// The referenced element is returned as it stands; callers check its
							// kind themselves.
							return sdxs.get(0);
						}
					}
				}
			}
		}	
		// if we get till this point, no matching reference was found
		return null;
	}

	
	protected void printSummary(PrintStream stream) {
		stream.println();
		stream.println("Franca model has been successfully created.");
		stream.println();
		stream.println("***********************************************************************************");
		stream.println("* Transformation summary:");
		// The first figure counts type references created by getFTypeRef, not FTypes. The second
		// includes empty collections that were not added to the model. All figures come from the
		// singletons and reflect the most recent run.
		stream.println("* Created " + AtoF_DataTypeTranslation.INSTANCE.getCreatedTypes() + " Franca types in " 
									+  AtoF_DataTypeTranslation.INSTANCE.getCreatedTypeCollections() + " type collections.");
		stream.println("* Created " + InterfaceTranslation.INSTANCE.getCreatedInterfaces() + " new Franca interfaces.");
		stream.println("* Created " + InterfaceTranslation.INSTANCE.getCreatedAttributes() + " new attributes.");
		stream.println("* Created " + InterfaceTranslation.INSTANCE.getCreatedMethods() + " new methods.");
		stream.println("* Created " + InterfaceTranslation.INSTANCE.getCreatedBroadcasts() + " new broadcasts.");
		stream.println("***********************************************************************************");
		stream.println();
	}

}
