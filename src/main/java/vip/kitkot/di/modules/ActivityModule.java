/*
 * Supplies no bindings; an instance only has to be passed in to open an activity-level graph.
 */
package vip.kitkot.di.modules;

import dagger.Module;

@Module
public class ActivityModule {
    public ActivityModule() {
    }
}
