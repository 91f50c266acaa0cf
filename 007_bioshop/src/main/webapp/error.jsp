<%-- Shows the error that the detach filter left in the session. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>BioMiniShop: error</title></head>
<body>
<h1>Error <%= session.getAttribute("ERR_CODE") %></h1>
<p><%= session.getAttribute("ERR_TEXT") %></p>
<a href="<%= session.getAttribute("ERR_LINK") %>"><%= session.getAttribute("ERR_LINK_TITLE") %></a>
</body>
</html>
