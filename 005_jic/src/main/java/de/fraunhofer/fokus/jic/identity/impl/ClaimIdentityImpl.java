/*
 * Stores claims in a HashMap keyed by claim type URI and lets callers read them through short
 * aliases. Only get is overridden: a String key matching one of fifteen aliases such as firstName
 * is rewritten to its full claim type URI, and then the ordinary HashMap lookup runs. Any other
 * key is looked up unchanged.
 */
package de.fraunhofer.fokus.jic.identity.impl;

import de.fraunhofer.fokus.jic.identity.Claim;
import de.fraunhofer.fokus.jic.identity.ClaimIdentity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClaimIdentityImpl extends HashMap<String,List<Claim>> implements ClaimIdentity, Serializable {
	private static final long serialVersionUID = 2284635844725662062L;
	/**
	 * The logger is static, so each constructor call reassigns the same field that all instances
	 * share.
	 */
	private static transient  Logger log = LoggerFactory.getLogger(ClaimIdentityImpl.class);
	
	public ClaimIdentityImpl(){
		log=LoggerFactory.getLogger(ClaimIdentityImpl.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Claim> get(Object obj) {
		log.debug("called get("+obj+").");
		// Non-String keys, null among them, skip alias matching entirely.
		if(!(obj instanceof String)){
			return super.get(obj);
		}else{
			// short claim names map to their full claim type URIs
			String s=(String) obj;
			// Example: get("email") looks up the list stored under the emailaddress claim URI.
			if("ppid".equals(s)){
				return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/privatepersonalidentifier");		
				}else if("lastName".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/surname");		
				}else if("firstName".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/givenname");		
				}else if("email".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/emailaddress");	
				}else if("address".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/streetaddress");	
				}else if("city".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/locality");	
				}else if("province".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/stateorprovince");	
				}else if("postalCode".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/postalcode");	
				}else if("country".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/country");	
				}else if("homePhone".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/homephone");	
				}else if("otherPhone".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/otherphone");	
				}else if("mobilePhone".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/mobilephone");	
				}else if("birthDate".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/dateofbirth");	
				}else if("gender".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/gender");	
				}else if("webPage".equals(s)){
					return super.get("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/webpage");	
				}
		}
		// A String that matches no alias, such as a full claim URI, is looked up as given and
		// yields null when absent.
		return super.get(obj);
	}
	
	
}
