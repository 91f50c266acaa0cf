package de.fraunhofer.fokus.jic.bioshop;

import de.fraunhofer.fokus.jic.rp.IRPManager;
import de.fraunhofer.fokus.jic.rp.RPException;
import de.fraunhofer.fokus.jic.rp.RPManager;
import de.fraunhofer.fokus.jic.rp.UserDataObject;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b><code>BioShopDetachInformationCardFilter</code></b> handles detaching of selected information card profile or ppid.
 */
public class BioShopDetachInformationCardFilter implements Filter {

	private final Log log = LogFactory.getLog(BioShopDetachInformationCardFilter.class); 
	
	/* (non-Javadoc)
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
		log.debug("process destroy() method ...");
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		//by using this filter class we are dealing with the following post request operations
		//<< 1. do.delete.attachment.ppid >> -> detach the information card identified by the given ppid from the user account
		//<< 2. do.delete.attachment >> -> detach the information card given as xml token from the user account
		//on success the request is redirected to profile_cs.jsp, on failure to error.jsp
		
		//get the parameter describing the action 
		log.debug("process doFilter(ServletRequest, ServletResponse, FilterChain) method ...");
		String action = req.getParameter( "_action_" );
		assert( action!=null );
		// The action is lower-cased and trimmed, so the comparisons below match regardless of case
		// and surrounding spaces and must use lower-case literals.
		action = action == null ? "" : action.toLowerCase().trim();

		String uid = null;
		// Every branch that calls sendRedirect sets this first, because once a redirect is sent
		// the request must not also be passed on to the chain.
		boolean b_redirect = false; //set to true in case of redirection

		//get the existing session without creating a new one
		HttpSession s = ((HttpServletRequest)req).getSession( false );	

		//cast response object to HttpServletResponse
		HttpServletResponse hsresp = (HttpServletResponse)resp;

		// Without an existing session nothing is detached, and the request always goes on to the
		// chain.
		if (s!=null) {

			//get uid parameter from session
			uid = (String)s.getAttribute( "USER_ID" );
			// The user is identified only by the USER_ID stored in the session, never by a request
			// parameter; this check runs only when assertions are enabled.
			assert( uid!=null && uid.length()!=0 );
			
			if (action.equals("do.delete.attachment.ppid")) {
				log.debug("this is a <<do.delete.attachment.ppid>> operation");
				//detach information card from BioShop application by
				//deleting a ppid associated to a given user account identifier
				IRPManager manager = null;
				try {
					//get user data object and set user id as property
					UserDataObject uhandle = new UserDataObject();
					assert( uhandle!=null );
					uhandle.setProperty("uid", uid);
					//create new RPManager object - no input parameter here!
					manager = new RPManager();
					// The ppid is taken straight from the request and passed on unchanged.
					manager.unregisterInfoCardPPID( req.getParameter("ppid"), uhandle);
					//filter has been used -> no need to call next doFilter method
					//but we have to redirect the request to profile_cs.jsp page
					b_redirect=true;
					System.out.println("BioShopDetachInformationCardFilter: sending redirection to profile_cs.jsp");
					hsresp.sendRedirect("profile_cs.jsp");

				} 
				catch(RPException ex) {					
					// The error details go into the session because error.jsp is reached by a
					// separate request after the redirect and can only read them from there.
					log.error("couldn't detach the information card from account");
					//set error parameters to session
					s.setAttribute( "ERR_CODE" , ex.getErrnoAsString() );
					//try to get the error message as string
					try {
						// If the text lookup fails it is only logged, so ERR_TEXT is not set by
						// this request.
						s.setAttribute( "ERR_TEXT" , manager.getErrorMessageHandler().getErrorMessage(ex.getErrno()) );  
					}
					catch(RPException rpe) {
						log.error("couldn't get the error message for given error code: " + ex.getErrno());
					}

					//set default error link values
					s.setAttribute( "ERR_LINK_TITLE" , "home" );
					s.setAttribute( "ERR_LINK" , "home.jsp" );
					b_redirect=true;					
					hsresp.sendRedirect( "error.jsp" );
				}
			
			}
			else if (action.equals("do.delete.attachment")) {
				log.debug("this is a <<do.delete.attachment>> operation");
				//detach information card from BioShop application by
				//deleting the card given by the xml token from the user account
				//first we have to check whether the token is still available					
				String value = req.getParameter("xmltoken");
				// Without an xmltoken nothing is unregistered, but the user is still redirected to
				// profile_cs.jsp rather than passed to the chain.
				if (value!=null){
					IRPManager manager = null;
					try {

						//get user data object and set user id as property
						UserDataObject uhandle = new UserDataObject();
						assert( uhandle!=null );
						uhandle.setProperty("uid", uid);
						//create new RPManager object
						manager = new RPManager();
						// The manager reads the token from the request itself, using the parameter
						// name given here.
						manager.unregisterInfoCard(req,  "xmltoken", uhandle);
						//filter has been used -> no need to call next doFilter method
						//but we have to redirect the request to profile_cs.jsp page
						b_redirect=true;
						hsresp.sendRedirect("profile_cs.jsp");
					} 
					catch(RPException ex) {					
						// Same error handling as the ppid branch: details go into the session,
						// then a redirect to error.jsp.
						log.error("couldn't detach the information card from account");
						//set error parameters to session
						s.setAttribute( "ERR_CODE" , ex.getErrnoAsString() );
						//try to get the error message as string
						try {
							s.setAttribute( "ERR_TEXT" , manager.getErrorMessageHandler().getErrorMessage(ex.getErrno()) );  
						}
						catch(RPException rpe) {
							log.error("couldn't get the error message for given error code: " + ex.getErrno());
						}
						//set default error link values
						s.setAttribute( "ERR_LINK_TITLE" , "home" );
						s.setAttribute( "ERR_LINK" , "home.jsp" );
						b_redirect=true;					
						hsresp.sendRedirect( "error.jsp" );
					}
					
				}
				else {
					//no xml token given
					//redirect request to default page -> profile_cs.jsp
					b_redirect=true;
					hsresp.sendRedirect("profile_cs.jsp");
				}

			}
			else {
				//unknown operation
				log.debug("unknown operation -> nothing to do -> going on :-)");
			}

		}				

		//finally invoke next filter object / relay the request to the chain object
		if (b_redirect==false) {
			log.debug("process filter method on chain object ...");
			// Reached only when no redirect was sent, that is, without a session or with an
			// unknown action.
			chain.doFilter(req, resp);
		}

	} 

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) throws ServletException {
		log.debug("process init(FilterConfig) method ...");
	}

}
