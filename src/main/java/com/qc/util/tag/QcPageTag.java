/*
 * Renders a JSP pager: first and previous links, a row of page-number links around nowPage, then
 * next and last links, all pointing at url with the page parameter and the conditions string
 * appended. setType must be called first, as it supplies the link labels and sets showPageCount to
 * one more than the type's count, which the window arithmetic uses. The current page is written as
 * plain text, and links that would lead nowhere are shown as unlinked labels.
 */
package com.qc.util.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class QcPageTag extends SimpleTagSupport{

	private String url;
	private String conditions="";//url的条件，如查询某个选项之类的：如：&s1=v1&s2=v2
	private int nowPage; //当前页码
	private int sumPage; //总页码
	private String page="page";//跳页的参数名称
	private QcPageType type;
	/**
	 * Set only by setType; the number row shows at most showPageCount-1 page numbers.
	 */
	private int showPageCount; //每次显示页码的范围，始终小于等于该数值；
	private String style="";
	
	@Override
	public void doTag() throws JspException, IOException {
		JspWriter jw =getJspContext().getOut();
		StringBuffer buf=new StringBuffer();
		// Escaped copies are used in the href attributes, leaving the fields themselves unchanged.
		String url=escapeHtml(this.url);
		String conditions=escapeHtml(this.conditions);
		String page=escapeHtml(this.page);
		//首页上一页;
		if(nowPage==1){
			// On page 1 there is nowhere to go back, so first and previous are plain text.
			buf.append(type.getFirst()+" ");
			buf.append(type.getBefore()+" ");
		}else{
			buf.append("<a href='");
			buf.append(url);
			buf.append("?"+page+"=1"+conditions);
			buf.append("' "+style+" >");
			buf.append(type.getFirst());
			buf.append("</a>  ");
			buf.append("<a href='");
			buf.append(url);
			buf.append("?"+page+"=");
			buf.append(nowPage-1);
			buf.append(conditions);
			buf.append("' "+style+" >");
			buf.append(type.getBefore());
			buf.append("</a>  ");
		}
		//页号记录
		
		if(nowPage>showPageCount/2&&sumPage>showPageCount-1){
			// Sliding window, taken when nowPage is past the first half and there are more pages
			// than fit: with showPageCount 6 and sumPage 20, nowPage 7 shows pages 5 to 9, a left
			// link to 4 and a right link to 10.
			buf.append("<a href='");
			buf.append(url);
			buf.append("?"+page+"=");
			// The left link normally jumps to nowPage minus half the window, but near the end it
			// is clamped to sumPage-(showPageCount-1); nowPage 19 of 20 with showPageCount 6 gives
			// 15.
			if(nowPage+((showPageCount-1)-(showPageCount/2))>sumPage)
				buf.append(sumPage-(showPageCount-1));
			else
				buf.append(nowPage-(showPageCount/2));
			buf.append(conditions);
			buf.append("' "+style+" >");
			buf.append(type.getLeftPageStyle());
			buf.append("</a>  ");
			if(nowPage+(showPageCount-(showPageCount/2))<=sumPage){
				for(int i=nowPage-((showPageCount/2)-1);i<=nowPage+((showPageCount-1)-(showPageCount/2));i++){
					if(nowPage==i)
						buf.append(i+"  ");
					else{
						buf.append("<a href='");
						buf.append(url);
						buf.append("?"+page+"=");
						buf.append(i);
						buf.append(conditions);
						buf.append("' "+style+" >");
						buf.append(i);
						buf.append("</a>  ");
					}
				}
				buf.append("<a href='");
				buf.append(url);
				buf.append("?"+page+"=");
				buf.append(nowPage+(showPageCount-(showPageCount/2)));
				buf.append(conditions);
				buf.append("' "+style+" >");
				buf.append(type.getRightPageStyle());
				buf.append("</a>  ");
			}else{
				// Near the end the window is pinned to the last pages, 16 to 20 in that example,
				// with no right link.
				for(int i=sumPage-(showPageCount-2);i<=sumPage;i++){
					if(nowPage==i)
						buf.append(i+"  ");
					else{
						buf.append("<a href='");
						buf.append(url);
						buf.append("?"+page+"=");
						buf.append(i);
						buf.append(conditions);
						buf.append("' "+style+" >");
						buf.append(i);
						buf.append("</a>  ");
					}
				}
			}
			
		}else if(sumPage>showPageCount-1){
			// Early pages with too many to fit: pages 1 to showPageCount-1 and a right link to
			// page showPageCount.
			for(int i=1;i<=showPageCount-1;i++){
				if(nowPage==i)
					buf.append(i+"  ");
				else{
					buf.append("<a href='");
					buf.append(url);
					buf.append("?"+page+"=");
					buf.append(i);
					buf.append(conditions);
					buf.append("' "+style+" >");
					buf.append(i);
					buf.append("</a>  ");
				}
			}
			buf.append("<a href='");
			buf.append(url);
			buf.append("?"+page+"=");
			buf.append(showPageCount);
			buf.append(conditions);
			buf.append("' "+style+" >");
			buf.append(type.getRightPageStyle());
			buf.append("</a>  ");
		}else{
			// Everything fits, so every page from 1 to sumPage is listed.
			for(int i=1;i<=sumPage;i++){
				if(nowPage==i)
					buf.append(i+"  ");
				else{
					buf.append("<a href='");
					buf.append(url);
					buf.append("?"+page+"=");
					buf.append(i);
					buf.append(conditions);
					buf.append("' "+style+" >");
					buf.append(i);
					buf.append("</a>  ");
				}
			}
		}
		//下一页
		if(sumPage<=1){
			// With zero or one page, next and last are plain text.
			buf.append(type.getNext()+" ");
			buf.append(type.getLast());
		}else if(nowPage==sumPage){
			buf.append(type.getNext()+" ");
			buf.append(type.getLast());
		}else{
			buf.append("<a href='");
			buf.append(url);
			buf.append("?"+page+"=");
			buf.append(nowPage+1);
			buf.append(conditions);
			buf.append("' "+style+" >");
			buf.append(type.getNext());
			buf.append("</a>  ");
			buf.append("<a href='");
			buf.append(url);
			buf.append("?"+page+"=");
			buf.append(sumPage);
			buf.append(conditions);
			buf.append("' "+style+" >");
			buf.append(type.getLast());
			buf.append("</a>");
		}
		
		jw.print(buf.toString());
	}
	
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
	

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getNowPage() {
		return nowPage;
	}

	public void setNowPage(int nowPage) {
		this.nowPage = nowPage;
	}

	public int getSumPage() {
		return sumPage;
	}

	public void setSumPage(int sumPage) {
		this.sumPage = sumPage;
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		// Prefixes the ampersand so conditions can be appended after the page parameter; a null or
		// blank value becomes empty.
		if(conditions!=null&&!conditions.trim().equals(""))
			conditions="&"+conditions;
		else
			conditions="";
		this.conditions = conditions;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		// Null or blank names are ignored, keeping the default parameter name.
		if(page!=null&&!page.trim().equals(""))
			this.page = page;
	}
	
	public void setType(QcPageType type) {
		this.showPageCount=type.getShowPageCount()+1;
		this.type=type;
	}


	/**
	 * @return style 获得样式
	 */
	public String getStyle() {
		return style;
	}


	/**
	 * @param style 设置样式
	 */
	public void setStyle(String style) {
		if(style!=null)
			this.style = style;
	}
}
