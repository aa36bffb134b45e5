/*
 * Mutable localization settings with Lombok accessors; the default locale starts as German and the
 * cache period as ten seconds.
 */
package de.norlatro.minf.core.web.config;

import java.util.Locale;

import lombok.Data;

@Data
public class LocalizationConfig {
	private Locale defaultLocale = Locale.GERMAN;
	private String[] baseNames;
	
	private boolean debug;
	private boolean hideMissingDynamic;
	private int cacheSeconds = 10;
	
	public void setBaseNames(String... basenames) {
		this.baseNames = basenames;
	}
}
