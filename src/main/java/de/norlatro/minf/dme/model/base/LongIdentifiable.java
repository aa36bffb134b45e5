/*
 * Marks entities with a Long id, the other id contract that DataTableList accepts.
 */
package de.norlatro.minf.dme.model.base;

public interface LongIdentifiable {
	Long getId();
}
