/*
 * Marks entities with a String id, which DataTableList uses as the row id.
 */
package de.norlatro.minf.dme.model.base;

public interface Identifiable {
	String getId();
}
