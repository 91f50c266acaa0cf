/*
 * Stand-in for Franca's org.franca.deploymodel.core.FDeployedProvider, which Franca 0.13.1 no longer has. The code
 * only passes it around and stores it, so it has no members.
 */
package org.franca.deploymodel.core;

/**
 * Deployment view of a Franca provider definition.
 */
public class FDeployedProvider {
}
