/*
 * Wraps a list of entities as DataTableObject rows under aaData in input order; a null list leaves
 * aaData null.
 */
package de.norlatro.minf.core.web.controller;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DataTableList {

	public <T> DataTableList(List<T> data) {
		if (data == null) { 
			return;
		}
		this.aaData = new ArrayList<DataTableObject>(data.size());
		for (Object entity : data) {
			this.aaData.add(new DataTableObject(entity));
		}
	}

	private List<DataTableObject> aaData;

	public List<DataTableObject> getAaData() {
		return aaData;
	}

	public void setAaData(List<DataTableObject> aaData) {
		this.aaData = aaData;
	}
}
