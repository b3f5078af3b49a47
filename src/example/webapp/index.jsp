<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.net.URLEncoder,java.util.*,com.qc.util.*,com.qc.util.enums.E,org.apache.tomcat.util.security.Escape" %>
<%@ taglib prefix="qc" uri="urn:com.qc.util:tags" %>
<%
	request.setCharacterEncoding("UTF-8");
	String name = request.getParameter("name") == null ? "" : request.getParameter("name");
	String order = request.getParameter("order") == null ? "1" : request.getParameter("order");
	Condition.Cs cs = Condition.getConditions(Condition.Con.getCon("u.name", E.LIKE, name));
	cs.initOrder(Orders.Od.getOd("u.name", order));

	List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
	String[] labels = { "Java", "SQL", "JSP", "HTML" };
	for (int i = 0; i < labels.length; i++) {
		Map<String, Object> option = new HashMap<String, Object>();
		option.put("value", i + 1);
		option.put("text", labels[i]);
		options.add(option);
	}
	String[] chosen = request.getParameterValues("skill");
	request.setAttribute("options", options);
	request.setAttribute("chosen", chosen == null ? null : Arrays.asList((Object[]) chosen));
	StringBuilder conditions = new StringBuilder("name=" + URLEncoder.encode(name, "UTF-8") + "&order=" + URLEncoder.encode(order, "UTF-8"));
	for (int i = 0; chosen != null && i < chosen.length; i++)
		conditions.append("&skill=").append(URLEncoder.encode(chosen[i], "UTF-8"));
	request.setAttribute("conditions", conditions.toString());
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Back end example</title></head>
<body>
<form action="index.jsp">
	Name <input name="name" value="<%= Escape.xml(name) %>">
	<select name="order">
		<option value="1">asc</option>
		<option value="2" <%= "2".equals(order) ? "selected" : "" %>>desc</option>
	</select>
	<qc:checkBox name="skill" idAdd="skill" eachCount="2" oldList="${options}" newlist="${chosen}"/>
	<button>Search</button>
</form>
<pre>select * from user u where 1=1 <%= cs.getConditions() %><%= cs.getOrderSql() %>
params: <%= Escape.htmlElementContent(cs.getParams()) %></pre>
<qc:page url="index.jsp" nowPage="${empty param.page ? 1 : param.page}" sumPage="20" type="DEFAULT" conditions="${conditions}"/>
</body>
</html>
