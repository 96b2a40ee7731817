/*
 * Declares a second, separate javax.inject scope annotation that is kept at runtime, for scoping
 * injected bindings.
 */
package vip.kitkot.di.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MainActivityScope {
}
