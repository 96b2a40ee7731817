/*
 * Holds a presenter's view between attachView and detachView; getView returns null before
 * attaching and after detaching.
 */
package vip.kitkot.ui.base;

public class BasePresenter<ViewType extends BaseView> {

    private ViewType mView;

    public void attachView(ViewType view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public ViewType getView() {
        return mView;
    }
}
