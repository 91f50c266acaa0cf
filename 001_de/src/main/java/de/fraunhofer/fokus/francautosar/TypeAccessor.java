package de.fraunhofer.fokus.francautosar;

import org.eclipse.emf.ecore.EObject;
import org.franca.core.franca.FArrayType;
import org.franca.deploymodel.core.FDeployedInterface;
import org.franca.deploymodel.core.FDeployedTypeCollection;
import org.franca.deploymodel.core.MappingGenericPropertyAccessor;
import org.franca.deploymodel.dsl.fDeploy.FDInterface;
import org.franca.deploymodel.dsl.fDeploy.FDModel;
import org.franca.deploymodel.dsl.fDeploy.FDRootElement;
import org.franca.deploymodel.dsl.fDeploy.FDTypes;

/**
 * Reads the array deployment properties "ArrFixedLength" (Boolean) and "ArrLength" (Integer) of
 * a Franca array type, as test.FrancaArrayDeploymentSpecInterfacePropertyAccessor reads them,
 * from the type collection or interface deployment of the deployment model that targets the
 * array's container. The deployment model must share its resource set with the Franca model,
 * otherwise no deployment matches the array.
 */
public class TypeAccessor {

	/** may be null: then every array is of variable length without a length */
	private final FDModel fdModel;

	public TypeAccessor(FDModel fdModel) {
		this.fdModel = fdModel;
	}

	/**
	 * false unless the deployment sets the property.
	 */
	public Boolean getArrFixedLength(FArrayType fArrayType) {
		MappingGenericPropertyAccessor accessor = getDeployment(fArrayType);
		Boolean fixedLength = accessor == null ? null : accessor.getBoolean(fArrayType, "ArrFixedLength");
		return fixedLength == null ? Boolean.FALSE : fixedLength;
	}

	/**
	 * The length as text, or null if the deployment sets none.
	 */
	public String getArrLength(FArrayType fArrayType) {
		MappingGenericPropertyAccessor accessor = getDeployment(fArrayType);
		Integer length = accessor == null ? null : accessor.getInteger(fArrayType, "ArrLength");
		return length == null ? null : length.toString();
	}

	/**
	 * The first deployment whose target is the type collection or interface declaring the array;
	 * null for arrays outside any (the generated ones) or without a deployment model.
	 */
	private MappingGenericPropertyAccessor getDeployment(FArrayType fArrayType) {
		EObject container = fArrayType.eContainer();
		if (fdModel == null || container == null) {
			return null;
		}
		for (FDRootElement deployment : fdModel.getDeployments()) {
			if (deployment instanceof FDTypes && ((FDTypes) deployment).getTarget() == container) {
				return new FDeployedTypeCollection((FDTypes) deployment);
			}
			if (deployment instanceof FDInterface && ((FDInterface) deployment).getTarget() == container) {
				return new FDeployedInterface((FDInterface) deployment);
			}
		}
		return null;
	}
}
