package com.cylezo.request;

/**
 * Connects a list screen with its data model: the model (a DataInitializer built from its class)
 * loads a page and hands the rows to listCallback.
 */
public class ListPresenter {

    ListCallback listCallback;
    private DataInitializer<ListCallback> model;

    public ListPresenter(ListCallback listCallback, Class modelClass) {
        this.listCallback = listCallback;
        try {
            this.model = (DataInitializer<ListCallback>) modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + modelClass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + modelClass.getName(), e);
        }
        this.model.setCallBackInterface(new ListCallbackProxy(this));
    }

    /** Loads page (as text) of the list. */
    public void loadData(String page) {
        model.initData(page);
    }

    public void loadPage(String page) {
        loadData(page);
    }
}
