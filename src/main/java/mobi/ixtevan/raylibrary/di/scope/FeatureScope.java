/*
 * Declares another javax.inject scope annotation, also kept at runtime and included in generated
 * Javadoc.
 */
package mobi.ixtevan.raylibrary.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FeatureScope {
}
