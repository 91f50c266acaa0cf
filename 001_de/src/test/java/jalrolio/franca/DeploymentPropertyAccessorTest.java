/*
 * Loads the Probe interface from its .fidl and the matching deployment model through ModelAccess.
 * The first deployment is wrapped as an FDeployedInterface and read with two generated accessors,
 * one for the JALROLIO specification and one for array deployment. Each getter takes the Franca
 * element it is asked about. The checks cover interface, attribute, broadcast, method and array
 * properties of one deployment.
 */
package jalrolio.franca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.fraunhofer.fokus.francautosar.ModelAccess;

import java.io.File;
import java.util.Arrays;

import jalrolio.franca.JALROLIO_DeploymentInterfacePropertyAccessor.MCallSemantic;

import org.franca.core.franca.FArrayType;
import org.franca.core.franca.FInterface;
import org.franca.deploymodel.core.FDeployedInterface;
import org.franca.deploymodel.dsl.fDeploy.FDInterface;
import org.franca.deploymodel.dsl.fDeploy.FDModel;
import org.junit.Test;

import test.FrancaArrayDeploymentSpecInterfacePropertyAccessor;

/**
 * The deployment property accessors on an interface deployment of deploy/Probe.fdepl, loaded with
 * its .fidl through ModelAccess.
 */
public class DeploymentPropertyAccessorTest {

	@Test
	public void accessorsReadTypedPropertiesOfAnInterfaceDeployment() {
		String fidlPath = new File("src/test/resources/deploy/Probe.fidl").getAbsolutePath();
		FInterface probe = ModelAccess.getInstance().loadFModel(fidlPath).getInterfaces().get(0);
		FDModel fdModel = ModelAccess.getInstance().loadFDModel(fidlPath);
		// The cast requires the first deployment in the model to be an interface deployment.
		FDeployedInterface deployed = new FDeployedInterface((FDInterface) fdModel.getDeployments().get(0));

		JALROLIO_DeploymentInterfacePropertyAccessor jalrolio = new JALROLIO_DeploymentInterfacePropertyAccessor(deployed);
		assertEquals("127.0.0.1", jalrolio.getIPAddress(probe));
		// Integer properties come back boxed, so they are compared with Integer values.
		assertEquals(Integer.valueOf(30490), jalrolio.getIPPort(probe));
		assertEquals(Integer.valueOf(7), jalrolio.getGMethodID(probe.getAttributes().get(0)));
		// A list-valued property comes back as a list in its declared order.
		assertEquals(Arrays.asList(1, 2), jalrolio.getBInEventGroups(probe.getBroadcasts().get(0)));
		// a method without deployment gets the default, an unset optional enumeration null
		assertEquals(MCallSemantic.synchronous, jalrolio.getMCallSemantic(probe.getMethods().get(0)));
		assertNull(jalrolio.getIModifier(probe));

		FArrayType samples = (FArrayType) probe.getTypes().get(0);
		FrancaArrayDeploymentSpecInterfacePropertyAccessor arrays = new FrancaArrayDeploymentSpecInterfacePropertyAccessor(deployed);
		// The fixed-length flag and the length 16 are both read from the array type at index 0.
		assertTrue(arrays.getArrFixedLength(samples));
		assertEquals(Integer.valueOf(16), arrays.getArrLength(samples));
	}
}
