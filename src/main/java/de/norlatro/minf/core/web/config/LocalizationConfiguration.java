/*
 * Builds the two Spring beans that drive message lookup. One is a reloadable message source that
 * reads the bundles and cache time named by the injected LocalizationConfig. The other is a
 * resolver that takes the locale from the Accept-Language header.
 */
package de.norlatro.minf.core.web.config;

import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver;

/**
 * Hands the application's LocalizationConfig bean on to the MessageSource and the LocaleResolver.
 */
@Configuration
public class LocalizationConfiguration {
	@Bean
	public MessageSource messageSource(LocalizationConfig localizationConfig) {
		ReloadableResourceBundleMessageSource messageSource = new ReloadableResourceBundleMessageSource();
		messageSource.setBasenames(localizationConfig.getBaseNames());
		messageSource.setCacheSeconds(localizationConfig.getCacheSeconds());
		messageSource.setDefaultEncoding("UTF-8");
		// Without the system-locale fallback, an unmatched locale falls to the base bundle rather
		// than the JVM default, so output doesn't depend on the server's locale.
		messageSource.setFallbackToSystemLocale(false);
		return messageSource;
	}

	@Bean
	public LocaleResolver localeResolver(LocalizationConfig localizationConfig) {
		AcceptHeaderLocaleResolver localeResolver = new AcceptHeaderLocaleResolver();
		// Applies only when a request has no Accept-Language header; with no supported-locale list
		// set, any header's locale is used as sent.
		localeResolver.setDefaultLocale(localizationConfig.getDefaultLocale());
		return localeResolver;
	}
}
