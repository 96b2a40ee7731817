/*
 * Declares the innermost graph, scoped to the main activity; its only operation fills the
 * injectable fields of a given MainActivity.
 */
package vip.kitkot.di.components;

import dagger.Subcomponent;

import vip.kitkot.di.modules.MainActivityModule;
import vip.kitkot.di.scopes.MainActivityScope;
import vip.kitkot.ui.main.MainActivity;

@Subcomponent(modules = {MainActivityModule.class})
@MainActivityScope
public interface MainActivitySubComponent {
    void inject(MainActivity activity);
}
