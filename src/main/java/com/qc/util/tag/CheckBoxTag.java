/*
 * Renders a JSP tag as an HTML table of checkboxes, eachCount per row, one per map in oldList,
 * reading each box's value and label from the keys valueName and textName. Boxes whose value
 * appears in newlist are pre-checked, after initNewList has reduced a list of maps to their
 * values. Values and labels pass through escapeHtml, and a short last row is padded with empty
 * cells. Nothing is written when oldList is unset.
 */
package com.qc.util.tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class CheckBoxTag extends SimpleTagSupport {

	/**
	 * Used as a modulus for row breaks, so it must be positive.
	 */
	private int eachCount=3; //每行的个数;
	private String inputStyle="";//样式集合
	private String tableStyle="";
	private String trStyle="";
	private String tdStyle="";
	private String idAdd="qcCheckBox";//生成ID的名称
	private String name="qcCheckBox";//生成checkbox的属性名
	private String valueName="value";
	private String textName="text";
	private List<Map<String, Object>> oldList;
	/**
	 * Selected values, either plain values or maps that initNewList reduces to their valueName
	 * entry.
	 */
	private List<Object> newlist;
	
	/**
	 * 表格显示;
	 * id=idAdd+序号;
	 * name=name;
	 * table_style
	 * value=oldList.value
	 * text=oldList.text
	 * @throws JspException
	 * @throws IOException
	 */
	@Override
	public void doTag() throws JspException, IOException {
		// Must run before the loops, which compare raw values against newlist.
		initNewList();
		JspWriter jw = getJspContext().getOut();
		StringBuffer buf =new StringBuffer();
		if(oldList!=null){
			buf.append("<table "+tableStyle+" >\n");
			// One-based position of the current box, used both for the id suffix and for row
			// breaks.
			int n=1;
			if(newlist!=null){
				for(Map<String, Object> map:oldList){
					// Opens a row before positions 1, 4, 7 and so on when eachCount is 3.
					if((n-1)%eachCount==0)
						buf.append("<tr "+trStyle+" >\n");
					buf.append("<td "+tdStyle+" ><input type=\"checkbox\" name=\"");
					buf.append(name);
					buf.append("\" value=\"");
					String value=map.get(valueName)==null? "":map.get(valueName).toString();
					buf.append(escapeHtml(value));
					buf.append("\" id=\"");
					buf.append(idAdd+n);
					buf.append("\" "+inputStyle+" ");
					// newlist may hold the value as it came (an Integer 5) or its text ("5").
					if(newlist.contains(map.get(valueName))||newlist.contains(value))
						buf.append("checked=\"checked\" ");
					buf.append("/>");
					String text=map.get(textName)==null? "":map.get(textName).toString();
					buf.append(escapeHtml(text));
					buf.append("</td>\n");
					// Closes a row after every eachCount-th box.
					if(n%eachCount==0)
						buf.append("</tr>\n");
					n++;
				}
			}else{
				
				for(Map<String, Object> map:oldList){
					if((n-1)%eachCount==0)
						buf.append("<tr "+trStyle+" >\n");
					buf.append("<td "+tdStyle+" ><input type=\"checkbox\" name=\"");
					buf.append(name);
					buf.append("\" value=\"");
					buf.append(escapeHtml(map.get(valueName)==null? "":map.get(valueName).toString()));
					buf.append("\" id=\"");
					buf.append(idAdd+n);
					buf.append("\" "+inputStyle+" />");
					String text=map.get(textName)==null? "":map.get(textName).toString();
					buf.append(escapeHtml(text));
					buf.append("</td>\n");
					if(n%eachCount==0)
						buf.append("</tr>\n");
					n++;
				}
			}
			// Counts cells missing from the last row: with 7 boxes and eachCount 3, n ends at 8,
			// (8-1)%3 is 1, so re is 2 and two empty cells close it; with 6 boxes re equals
			// eachCount and nothing is padded.
			int re=eachCount-((n-1)%eachCount);
			if(re!=eachCount){
				for(int i=1;i<=re;i++)
					buf.append("<td "+tdStyle+" ></td>\n");
				buf.append("</tr>\n");
			}
			buf.append("</table>\n");
		}else
			buf.append("");
		jw.print(buf.toString());			
	}

	/**
	 * @return eachCount 获得Count
	 */
	public int getEachCount() {
		return eachCount;
	}

	/**
	 * @param eachCount 设置Count
	 */
	public void setEachCount(int eachCount) {
		this.eachCount = eachCount;
	}

	/**
	 * @return inputStyle 获得InputStyle
	 */
	public String getInputStyle() {
		return inputStyle;
	}

	/**
	 * @param inputStyle 设置InputStyle
	 */
	public void setInputStyle(String inputStyle) {
		if(inputStyle!=null)
			this.inputStyle = inputStyle;
	}

	/**
	 * @return tableStyle 获得TableStyle
	 */
	public String getTableStyle() {
		return tableStyle;
	}

	/**
	 * @param tableStyle 设置TableStyle
	 */
	public void setTableStyle(String tableStyle) {
		if(tableStyle!=null)
			this.tableStyle = tableStyle;
	}

	/**
	 * @return trStyle 获得TrStyle
	 */
	public String getTrStyle() {
		return trStyle;
	}

	/**
	 * @param trStyle 设置TrStyle
	 */
	public void setTrStyle(String trStyle) {
		if(trStyle!=null)
			this.trStyle = trStyle;
	}

	/**
	 * @return tdStyle 获得TdStyle
	 */
	public String getTdStyle() {
		return tdStyle;
	}

	/**
	 * @param tdStyle 设置TdStyle
	 */
	public void setTdStyle(String tdStyle) {
		if(tdStyle!=null)
			this.tdStyle = tdStyle;
	}

	/**
	 * @return idAdd 获得IdAdd
	 */
	public String getIdAdd() {
		return idAdd;
	}

	/**
	 * @param idAdd 设置IdAdd
	 */
	public void setIdAdd(String idAdd) {
		if(idAdd!=null)
			this.idAdd = idAdd;
	}

	/**
	 * @return name 获得Name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name 设置Name
	 */
	public void setName(String name) {
		if(name!=null)
		this.name = name;
	}

	/**
	 * @return valueName 获得ValueName
	 */
	public String getValueName() {
		return valueName;
	}

	/**
	 * @param valueName 设置ValueName
	 */
	public void setValueName(String valueName) {
		if(valueName!=null)
			this.valueName = valueName;
	}

	/**
	 * @return textName 获得TextName
	 */
	public String getTextName() {
		return textName;
	}

	/**
	 * @param textName 设置TextName
	 */
	public void setTextName(String textName) {
		if(textName!=null)
			this.textName = textName;
	}

	/**
	 * @return oldList 获得OldList
	 */
	public List<Map<String, Object>> getOldList() {
		return oldList;
	}

	/**
	 * @param oldList 设置OldList
	 */
	public void setOldList(List<Map<String, Object>> oldList) {
		// Null or empty lists are ignored, so oldList keeps any earlier value, and doTag writes
		// nothing if none was ever set.
		if(oldList!=null&&oldList.size()>0)
			this.oldList = oldList;
	}

	/**
	 * @return newlist 获得Newlist
	 */
	public List<Object> getNewlist() {
		return newlist;
	}

	/**
	 * @param newlist 设置Newlist
	 */
	public void setNewlist(List<Object> newlist) {
		// Same rule as setOldList; a non-empty list is what sends doTag into the branch that marks
		// boxes checked.
		if(newlist!=null&&newlist.size()>0)
			this.newlist = newlist;
	}
	
	/**
	 * Replaces the five characters that are special in HTML text and quoted attributes with
	 * entities, so values stay inside the quoted value attribute.
	 */
	private static String escapeHtml(String s){
		if(s==null)
			return null;
		StringBuilder sb=new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 初始化列表给予选中。
	 */
	private void initNewList(){
		if(newlist==null)
			return;
		// The first element decides the form of the whole list; if it is a Map, every element is
		// cast to Map and replaced by its valueName entry, which may be null.
		Object re=newlist.get(0);
		if(re instanceof Map){
			List<Object> list=new ArrayList<Object>();
			for(Object li:newlist){
				Map<String, Object> map=(Map<String, Object>) li;
				Object val=map.get(valueName);
				list.add(val);
			}
			newlist=list;
		}
	}
}
