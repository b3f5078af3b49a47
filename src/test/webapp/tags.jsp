<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*" %>
<%@ taglib prefix="qc" uri="urn:com.qc.util:tags" %>
<%!
	/** The comma-separated text as a list of Strings, or of Integers when ints is set. */
	static List<Object> list(String text, boolean ints) {
		List<Object> list = new ArrayList<Object>();
		for (String s : text == null || text.isEmpty() ? new String[0] : text.split(","))
			list.add(ints ? (Object) Integer.valueOf(s) : s);
		return list;
	}
%>
<%
	boolean ints = request.getParameter("int") != null;
	List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
	for (Object value : list(request.getParameter("values"), ints)) {
		Map<String, Object> option = new HashMap<String, Object>();
		option.put("value", value);
		option.put("text", "label " + value);
		options.add(option);
	}
	List<Object> chosen = list(request.getParameter("chosen"), ints);
	for (int i = 0; request.getParameter("maps") != null && i < chosen.size(); i++)
		chosen.set(i, Collections.singletonMap("value", chosen.get(i)));
	request.setAttribute("options", options);
	request.setAttribute("chosen", chosen);
%>
<qc:checkBox eachCount="${param.each}" oldList="${options}" newlist="${chosen}"/>
PAGER:<qc:page url="list" nowPage="${param.now}" sumPage="${param.sum}" type="DEFAULT"/>
