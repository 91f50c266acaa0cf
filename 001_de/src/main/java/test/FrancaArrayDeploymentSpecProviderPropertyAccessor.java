/*
 * Keeps an FDeployedProvider for provider-level deployment lookups, but no method reads from it,
 * so the class only stores that reference.
 */
package test;

import org.franca.deploymodel.core.FDeployedProvider;

@SuppressWarnings("all")
public class FrancaArrayDeploymentSpecProviderPropertyAccessor {
  private FDeployedProvider target;
  
  public FrancaArrayDeploymentSpecProviderPropertyAccessor(final FDeployedProvider target) {
    this.target = target;
  }
}
