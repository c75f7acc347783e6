/*
 * Holds one setting entry as an int id with a name and a value string, exposed through plain
 * getters and setters that apply no defaults or checks.
 */
package com.norrolor.jixiuapp.basemodule.model;

public class ThemeSetting {

	private int ColumnId;
	private String ColumnName;
	private String ColumnValue;

	public int getColumnId() {
		return ColumnId;
	}

	public void setColumnId(int ColumnId) {
		this.ColumnId = ColumnId;
	}

	public String getColumnName() {
		return ColumnName;
	}

	public void setColumnName(String ColumnName) {
		this.ColumnName = ColumnName;
	}

	public String getColumnValue() {
		return ColumnValue;
	}

	public void setColumnValue(String ColumnValue) {
		this.ColumnValue = ColumnValue;
	}
}
