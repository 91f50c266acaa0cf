/*
 * Reads array deployment properties of Franca model elements through a wrapped FDeployedInterface,
 * looking each up by its fixed property name, and keeps no state besides that reference.
 */
package test;

import org.eclipse.emf.ecore.EObject;
import org.franca.deploymodel.core.FDeployedInterface;

@SuppressWarnings("all")
public class FrancaArrayDeploymentSpecInterfacePropertyAccessor {
  private FDeployedInterface target;
  
  public FrancaArrayDeploymentSpecInterfacePropertyAccessor(final FDeployedInterface target) {
    this.target = target;
  }
  
  /**
   * The wrapped deployment's boxed result is passed back unchanged.
   */
  public Boolean getArrFixedLength(final EObject obj) {
    return this.target.getBoolean(obj, "ArrFixedLength");
  }
  
  public Integer getArrLength(final EObject obj) {
    return this.target.getInteger(obj, "ArrLength");
  }
}
