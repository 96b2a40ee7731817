/*
 * Marker interface that views implement so they can be attached to a BasePresenter.
 */
package vip.kitkot.ui.base;

public interface BaseView {
}
