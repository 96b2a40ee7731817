/*
 * Dagger factory for GDHelper: create hands out one shared factory object, while get,
 * provideInstance and newGDHelper each construct a new GDHelper, which has no dependencies.
 */
package vip.kitkot.data.helper;

import dagger.internal.Factory;

public final class GDHelper_Factory implements Factory<GDHelper> {
  private static final GDHelper_Factory INSTANCE = new GDHelper_Factory();

  @Override
  public GDHelper get() {
    return provideInstance();
  }

  public static GDHelper provideInstance() {
    return new GDHelper();
  }

  public static GDHelper_Factory create() {
    return INSTANCE;
  }

  public static GDHelper newGDHelper() {
    return new GDHelper();
  }
}
