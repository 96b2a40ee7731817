/*
 * Two constants, HOME and FAV, with no fields or behaviour of their own.
 */
package vip.kitkot.ui.main.nav;

public enum NavItem {
    HOME,
    FAV
}
