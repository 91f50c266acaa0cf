/*
 * An identity is just a map from claim type keys to lists of claims.
 */
package de.fraunhofer.fokus.jic.identity;

import java.util.List;
import java.util.Map;

public interface ClaimIdentity extends Map<String,List<Claim>>{
	
}
