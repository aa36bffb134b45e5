/*
 * Base for controllers that holds a logger named after the concrete subclass and the navigation id
 * that the subclass constructor passes in.
 */
package de.norlatro.minf.core.web.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseNavigatingController {
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	protected final String mainNavId;

	public BaseNavigatingController(String mainNavId) {
		this.mainNavId = mainNavId;
	}
}
