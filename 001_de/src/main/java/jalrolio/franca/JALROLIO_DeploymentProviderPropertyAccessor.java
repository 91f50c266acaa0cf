package jalrolio.franca;

import org.franca.deploymodel.core.FDeployedProvider;

/**
 * This class provides a convenient interface to easily access
 * the JALROLIO_DeploymentProvider properties attached to a FDeployedProvider.
 */
public class JALROLIO_DeploymentProviderPropertyAccessor {
	private FDeployedProvider target;
	
	/**
	 * This only keeps the provider view, and no getter here reads from it.
	 */
	public JALROLIO_DeploymentProviderPropertyAccessor(FDeployedProvider target) {
		this.target = target;
	}
}
