<%-- The user's profile: the information cards linked to the account, each of which can be detached. --%>
<%@ page contentType="text/html; charset=UTF-8" import="de.fraunhofer.fokus.jic.rp.*" %>
<%
	String uid = (String) session.getAttribute("USER_ID");
	if (uid == null) {
		response.sendRedirect("home.jsp");
		return;
	}
	UserDataObject user = new UserDataObject();
	user.setProperty("uid", uid);
	AttachmentData[] cards = new RPManager().listAttachments(user);
%>
<html>
<head><title>BioMiniShop: profile</title></head>
<body>
<h1>Profile of <%= uid %></h1>
<h2>Linked information cards</h2>
<% for (AttachmentData card : cards) { %>
<form method="post" action="detach">
	<%= card.getPpid() %>
	<input type="hidden" name="_action_" value="do.delete.attachment.ppid"/>
	<input type="hidden" name="ppid" value="<%= card.getPpid() %>"/>
	<input type="submit" value="Detach"/>
</form>
<% } %>
<h2>Detach the card you select</h2>
<form method="post" action="detach">
	<input type="hidden" name="_action_" value="do.delete.attachment"/>
	<%-- the identity selector posts the selected card's token as xmltoken --%>
	<object type="application/x-informationCard" name="xmltoken">
		<param name="tokenType" value="urn:oasis:names:tc:SAML:1.0:assertion"/>
		<param name="requiredClaims" value="http://schemas.xmlsoap.org/ws/2005/05/identity/claims/privatepersonalidentifier"/>
	</object>
	<input type="submit" value="Detach"/>
</form>
</body>
</html>
