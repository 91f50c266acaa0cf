package de.fraunhofer.fokus.jic.identity.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.fraunhofer.fokus.jic.identity.Claim;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The short claim names reach the lists stored under the claim type URIs. */
public class ClaimIdentityImplTest {

	private static final String CLAIMS = "http://schemas.xmlsoap.org/ws/2005/05/identity/claims/";

	@Test
	public void aliasesMapToClaimTypeUris() {
		ClaimIdentityImpl id = new ClaimIdentityImpl();
		List<Claim> mail = new ArrayList<Claim>();
		List<Claim> ppid = new ArrayList<Claim>();
		id.put(CLAIMS + "emailaddress", mail);
		id.put(CLAIMS + "privatepersonalidentifier", ppid);

		assertSame(mail, id.get("email"));
		assertSame(ppid, id.get("ppid"));
		// the full URI still works, an alias with nothing stored under its URI gives null
		assertSame(mail, id.get(CLAIMS + "emailaddress"));
		assertNull(id.get("webPage"));
	}

	@Test
	public void aliasShadowsALiteralKey() {
		ClaimIdentityImpl id = new ClaimIdentityImpl();
		id.put("email", new ArrayList<Claim>());
		// only get translates: a list stored under the literal alias can't be read back
		assertNull(id.get("email"));
	}
}
