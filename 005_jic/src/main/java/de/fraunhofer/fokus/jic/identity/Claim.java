/*
 * One claim: type and value strings plus subject and issuer identities.
 */
package de.fraunhofer.fokus.jic.identity;

public interface Claim {
	public String getType();
	public String getValue();
	public ClaimIdentity getSubject();
	public ClaimIdentity getIsuuer();
}
