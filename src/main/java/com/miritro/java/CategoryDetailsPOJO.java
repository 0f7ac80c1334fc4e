/*
 * Holds one category's name, post count and feed link as strings; the parser fills each with the
 * trimmed text of the matching child element, or an empty string when it is absent.
 */
package com.miritro.java;

public class CategoryDetailsPOJO {

	private String c_name;
	private String c_count;
	private String c_link;

	public CategoryDetailsPOJO() {
	}

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public String getC_count() {
		return c_count;
	}

	public void setC_count(String c_count) {
		this.c_count = c_count;
	}

	public String getC_link() {
		return c_link;
	}

	public void setC_link(String c_link) {
		this.c_link = c_link;
	}
}
