/*
 * Starts loading the grouped brand list for the view.
 */
package com.garbedor.serviceProvider.account.certification;

public interface ChexiPresenter {
    void requestChexiList();
}
