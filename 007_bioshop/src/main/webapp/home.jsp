<%-- The shop's start page: log-in with user id and password; a logged-in user goes on to profile_cs.jsp. --%>
<%@ page contentType="text/html; charset=UTF-8" import="de.fraunhofer.fokus.jic.bioshop.BioMiniShopUserManager" %>
<%
	String uid = request.getParameter("uid");
	String pswd = request.getParameter("pswd");
	String message = null;
	if (uid != null || pswd != null) {
		if (uid != null && uid.trim().length() != 0 && pswd != null && pswd.length() != 0
				&& BioMiniShopUserManager.getInstance().login(uid, pswd)) {
			session.setAttribute("USER_ID", uid.trim());
			response.sendRedirect("profile_cs.jsp");
			return;
		}
		message = "Log-in failed: wrong user id or password.";
	}
%>
<html>
<head><title>BioMiniShop</title></head>
<body>
<h1>BioMiniShop</h1>
<% if (message != null) { %><p><%= message %></p><% } %>
<form method="post" action="home.jsp">
	User id: <input type="text" name="uid"/>
	Password: <input type="password" name="pswd"/>
	<input type="submit" value="Log in"/>
</form>
</body>
</html>
