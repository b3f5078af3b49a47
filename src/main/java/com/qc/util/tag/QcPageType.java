/*
 * Supplies the fixed labels and window size that a pager renders. No code assigns the fields after
 * the constructor, so each constant keeps its declared values. The pager checks in TagsTest show
 * the 5 as five numbered links, with « and » pointing one page past either end of that window.
 */
package com.qc.util.tag;

/**
 * 
 * 分页标签的样式：首页、上一页、下一页、尾页、左右跳页的文字，以及每次显示的页码个数
 */
public enum QcPageType {
	DEFAULT("首页","上一页","下一页","尾页","«","»",5);
	
	private String first;
	private String before;
	private String next;
	private String last;
	private String leftPageStyle;
	private String rightPageStyle;
	private int showPageCount;
	
	/**
	 * Argument order matters here: the four edge labels come first, then the left and right jump
	 * marks, then the count.
	 */
	private QcPageType(String first,String before,String next,String last,String leftPageStyle,String rightPageStyle,int showPageCount){
		this.first=first;
		this.before=before;
		this.next=next;
		this.last=last;
		this.leftPageStyle=leftPageStyle;
		this.rightPageStyle=rightPageStyle;
		this.showPageCount=showPageCount;
	}
	
	public String getFirst() {
		return first;
	}
	
	public String getBefore() {
		return before;
	}
	
	public String getNext() {
		return next;
	}
	
	public String getLast() {
		return last;
	}
	
	public String getLeftPageStyle() {
		return leftPageStyle;
	}
	
	public String getRightPageStyle() {
		return rightPageStyle;
	}
	
	public int getShowPageCount() {
		return showPageCount;
	}
}
